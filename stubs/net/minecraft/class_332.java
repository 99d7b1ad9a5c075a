package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

// Stand-in of the game's DrawContext for running the mod here: items and texts drawn are recorded in
// plain lists, at their position after the context's matrix.
public class class_332 {
    public static final List<Drawn> items = new ArrayList<>();
    public static final List<Drawn> texts = new ArrayList<>();

    private final class_4587 matrices = new class_4587();

    /**
     * Both arguments are ignored here, unlike the game's context, which draws through them.
     */
    public class_332(class_310 client, class_4597.class_4598 vertexConsumers) {
    }

    public class_4587 method_51448() {
        return matrices;
    }

    public void method_51427(class_1799 stack, int x, int y) {
        items.add(drawn(stack.method_7909().toString(), x, y, -1));
    }

    /**
     * The shadow flag is ignored and not recorded, unlike the game, which draws the shadow.
     */
    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        texts.add(drawn(text, x, y, color));
        return x + textRenderer.method_1727(text);
    }

    /** Draws what was buffered: here everything is recorded at once, so nothing is left. */
    public void method_51452() {
    }

    private Drawn drawn(String value, int x, int y, int color) {
        Vector3f pos = matrices.method_23760().method_23761().transformPosition(new Vector3f(x, y, 0));
        Vector3f scale = matrices.method_23760().method_23761().getScale(new Vector3f());
        return new Drawn(value, pos.x, pos.y, scale.y, color);
    }

    /** What was drawn, where, at what scale and in what ARGB colour. */
    public record Drawn(String value, float x, float y, float scale, int color) {
    }
}
