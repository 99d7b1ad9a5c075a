package net.minecraft;

// Stand-in of the game's ShaderProgramKeys for running the mod here.
public final class class_10142 {
    public static final class_10156 field_53876 = new class_10156("position_color");
    public static final class_10156 field_53880 = new class_10156("position_tex_color");
}
