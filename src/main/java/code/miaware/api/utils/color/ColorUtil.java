/*
 * Copies a colour's red, green and blue into a new Color with the given alpha, from 0 to 255.
 */
package code.miaware.api.utils.color;

import java.awt.Color;

public final class ColorUtil {
    public static Color setAlpha(Color color, int alpha) {
        return new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha);
    }
}
