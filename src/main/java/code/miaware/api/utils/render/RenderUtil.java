/*
 * Shared 2D drawing objects. Rect fills a rounded box with one colour, and TextureRect maps the
 * face of a player's skin into one. Both build a triangle fan through roundedShape, which clamps
 * the radius and writes every point through vertex, then submit the buffer with
 * class_286.method_43433.
 */
package code.miaware.api.utils.render;

import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Color;

import net.minecraft.class_10142;
import net.minecraft.class_1657;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_4587;
import net.minecraft.class_742;

import org.joml.Matrix4f;

/**
 * Rounded rectangles drawn as triangle fans. A radius of 0 gives square corners.
 */
public final class RenderUtil {
    public static final Rect RECT = new Rect();
    /** The same shape as RECT; blurring what lies behind it is the renderer's part. */
    public static final Rect BLUR_RECT = new Rect();
    public static final TextureRect TEXTURE_RECT = new TextureRect();

    /** The face on a 64 x 64 skin: u and v from 8 to 16. */
    private static final float[] FACE_UV = {8 / 64f, 8 / 64f, 16 / 64f, 16 / 64f};
    /**
     * Segments per quarter circle. Each corner adds CORNER_STEPS + 1 rim points, so a rounded box
     * has 1 + 4 * 9 + 1 = 38 vertices and a square one has 1 + 4 + 1 = 6.
     */
    private static final int CORNER_STEPS = 8;

    public static class Rect {
        public void draw(class_4587 matrices, float x, float y, float width, float height, float radius, Color color) {
            // Blend is on only for this draw so the colour's alpha takes effect, and it is turned
            // off again after the submit.
            RenderSystem.enableBlend();
            RenderSystem.setShader(class_10142.field_53876);
            class_287 buffer = class_289.method_1348().method_60827(class_293.class_5596.field_27381, class_290.field_1576);
            // A null uv means vertex writes no texture coordinates for this buffer.
            roundedShape(buffer, matrices.method_23760().method_23761(), x, y, width, height, radius, color, null);
            class_286.method_43433(buffer.method_60800());
            RenderSystem.disableBlend();
        }
    }

    public static class TextureRect {
        /**
         * Draws the face of the player's skin inside the box, inset by padding on every side.
         */
        public void drawHead(class_4587 matrices, class_1657 player, float x, float y, float width, float height, float padding, float radius, Color color) {
            RenderSystem.setShader(class_10142.field_53880);
            // Casts the player to class_742, so a class_1657 that is not one throws
            // ClassCastException.
            RenderSystem.setShaderTexture(0, ((class_742) player).method_52814().comp_1626());
            class_287 buffer = class_289.method_1348().method_60827(class_293.class_5596.field_27381, class_290.field_1575);
            // The inset shrinks each side by twice the padding; for example, a 20 x 20 box with
            // padding 2 draws the face as 16 x 16 at x + 2, y + 2.
            roundedShape(buffer, matrices.method_23760().method_23761(), x + padding, y + padding,
                    width - padding * 2, height - padding * 2, radius, color, FACE_UV);
            class_286.method_43433(buffer.method_60800());
        }
    }

    /**
     * The centre, then each corner's arc clockwise from the top right, then the first rim point
     * again to close the fan. uv (u0, v0, u1, v1), when given, is spread over the box.
     */
    private static void roundedShape(class_287 buffer, Matrix4f matrix, float x, float y, float width, float height, float radius, Color color, float[] uv) {
        // The radius is clamped to between 0 and half the shorter side, so arcs never overlap; for
        // example, a 10 x 30 box with radius 8 uses 5.
        float r = Math.max(0, Math.min(radius, Math.min(width, height) / 2));
        // With r = 0, each corner gives one rim point at its own corner, which makes a square.
        int steps = r > 0 ? CORNER_STEPS : 0;
        // Each entry is an arc centre inset by r, plus the arc's start angle in degrees. Screen y
        // grows downward, so -90 points up and the arcs run clockwise on screen.
        float[][] corners = {{x + width - r, y + r, -90}, {x + width - r, y + height - r, 0}, {x + r, y + height - r, 90}, {x + r, y + r, 180}};

        vertex(buffer, matrix, x, y, width, height, x + width / 2, y + height / 2, color, uv);
        // Example with 8 steps: i 0 to 8 sweep the top-right arc from -90 to 0 degrees in
        // 11.25-degree steps, i 9 to 17 sweep the bottom-right arc from 0 to 90, and i 36 maps
        // back to corner 0 at -90.
        for (int i = 0; i <= corners.length * (steps + 1); i++) {
            float[] corner = corners[i / (steps + 1) % corners.length];
            // With 0 steps, the angle offset is skipped, which also avoids dividing by zero.
            double angle = Math.toRadians(corner[2] + (steps == 0 ? 0 : 90.0 * (i % (steps + 1)) / steps));
            vertex(buffer, matrix, x, y, width, height, corner[0] + (float) Math.cos(angle) * r, corner[1] + (float) Math.sin(angle) * r, color, uv);
        }
    }

    private static void vertex(class_287 buffer, Matrix4f matrix, float x, float y, float width, float height, float px, float py, Color color, float[] uv) {
        buffer.method_22918(matrix, px, py, 0);
        if (uv != null) {
            // Maps the position linearly into the uv box; for example, the centre of the box gets
            // the middle of FACE_UV, 12/64 on both axes.
            buffer.method_22913(uv[0] + (px - x) / width * (uv[2] - uv[0]), uv[1] + (py - y) / height * (uv[3] - uv[1]));
        }
        buffer.method_1336(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
    }
}
