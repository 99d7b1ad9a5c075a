package net.minecraft;

import java.util.List;

import org.joml.Vector3f;

// Stand-in of the game's BuiltBuffer for running the mod here: the vertices of one draw, and the
// shader and texture it was drawn with.
public class class_9801 {
    public final class_293.class_5596 mode;
    public final class_293 format;
    public final List<Vector3f> positions;
    /** ARGB colour of each vertex. */
    public final List<Integer> colors;
    public class_10156 shader;
    public class_2960 texture;

    public class_9801(class_293.class_5596 mode, class_293 format, List<Vector3f> positions, List<Integer> colors) {
        this.mode = mode;
        this.format = format;
        this.positions = positions;
        this.colors = colors;
    }
}
