package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

// Stand-in of the game's BufferBuilder for running the mod here: it keeps each vertex after its
// matrix, with its colour.
public class class_287 implements class_4588 {
    private final class_293.class_5596 mode;
    private final class_293 format;
    private final List<Vector3f> positions = new ArrayList<>();
    private final List<Integer> colors = new ArrayList<>();

    public class_287(class_293.class_5596 mode, class_293 format) {
        this.mode = mode;
        this.format = format;
    }

    @Override
    public class_287 method_22918(Matrix4f matrix, float x, float y, float z) {
        positions.add(matrix.transformPosition(new Vector3f(x, y, z)));
        colors.add(-1);
        return this;
    }

    @Override
    public class_287 method_1336(int red, int green, int blue, int alpha) {
        colors.set(colors.size() - 1, alpha << 24 | red << 16 | green << 8 | blue);
        return this;
    }

    /** Texture coordinates are the renderer's part and are not kept. */
    @Override
    public class_287 method_22913(float u, float v) {
        return this;
    }

    /**
     * An empty builder still gives a buffer here, unlike the game, whose end throws when no vertex
     * was added.
     */
    public class_9801 method_60800() {
        return new class_9801(mode, format, positions, colors);
    }
}
