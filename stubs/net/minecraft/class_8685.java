package net.minecraft;

// Stand-in of the game's SkinTextures for running the mod here: the skin's texture.
public record class_8685(class_2960 comp_1626) {
}
