package net.minecraft;

// Stand-in of the game's ShaderProgramKey for running the mod here: a shader's name.
public record class_10156(String name) {
}
