package net.minecraft;

// Stand-in of the game's VertexFormats for running the mod here.
public final class class_290 {
    public static final class_293 field_1576 = new class_293("position_color");
    public static final class_293 field_1575 = new class_293("position_texture_color");
}
