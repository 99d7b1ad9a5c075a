package net.minecraft;

// Stand-in of the game's TextRenderer for running the mod here: 9 units tall, 6 wide a character.
public class class_327 {
    public final int field_2000 = 9;

    public int method_1727(String text) {
        // Every character counts 6 here, formatting codes too, unlike the game, which measures
        // each glyph and gives codes no width.
        return text.length() * 6;
    }
}
