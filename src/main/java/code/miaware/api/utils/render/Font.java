/*
 * Measures and draws text at a pixel size by scaling the game's text renderer against its line
 * height field_2000. getWidth and drawText use the same factor, so measured and drawn widths
 * agree.
 */
package code.miaware.api.utils.render;

import code.miaware.api.system.interfaces.QuickImports;

import java.awt.Color;

import net.minecraft.class_332;
import net.minecraft.class_4587;

/**
 * Text at a given size, drawn through the game's text renderer scaled from its line height.
 */
public class Font implements QuickImports {
    public float getWidth(String text, float size) {
        return mc.field_1772.method_1727(text) * size / mc.field_1772.field_2000;
    }

    public void drawText(class_4587 matrices, String text, float x, float y, float size, Color color) {
        // Each call builds a fresh class_332 and finishes it with method_51452, so nothing is
        // carried between calls.
        class_332 context = new class_332(mc, mc.method_22940().method_23000());
        class_4587 stack = context.method_51448();
        stack.method_34425(matrices.method_23760().method_23761());
        stack.method_46416(x, y, 0);
        // Example: size 18 against a line height of 9 gives a scale of 2, so the text is twice the
        // renderer's native size.
        float scale = size / mc.field_1772.field_2000;
        stack.method_22905(scale, scale, 1);
        context.method_51433(mc.field_1772, text, 0, 0, color.getRGB(), false);
        context.method_51452();
    }
}
