package net.minecraft;

// Stand-in of the game's PositionedSoundInstance for running the mod here: a sound with its pitch
// and volume.
public record class_1109(class_3414 sound, float pitch, float volume) implements class_1113 {
    public static class_1109 method_4757(class_3414 sound, float pitch, float volume) {
        return new class_1109(sound, pitch, volume);
    }
}
