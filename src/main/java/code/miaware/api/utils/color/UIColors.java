/*
 * Holds the two fixed theme colours and blends between them by angle, with an alpha that the
 * caller picks.
 */
package code.miaware.api.utils.color;

import java.awt.Color;

/**
 * The client's two theme colours.
 */
public final class UIColors {
    private static final Color PRIMARY = new Color(140, 90, 255);
    private static final Color SECONDARY = new Color(60, 190, 255);

    public static Color primary() {
        return PRIMARY;
    }

    /**
     * Runs from the primary colour at 0 degrees to the secondary at 180 and back at 360, so a full
     * circle has no seam.
     */
    public static Color gradient(int angle, int alpha) {
        // t is 0 at 0 degrees, 0.5 at 90 and 1 at 180. For example, at 90 degrees red is round(140
        // + (60 - 140) * 0.5) = 100.
        float t = (float) (1 - Math.cos(Math.toRadians(angle))) / 2;
        return new Color(mix(PRIMARY.getRed(), SECONDARY.getRed(), t), mix(PRIMARY.getGreen(), SECONDARY.getGreen(), t),
                mix(PRIMARY.getBlue(), SECONDARY.getBlue(), t), alpha);
    }

    private static int mix(int from, int to, float t) {
        return Math.round(from + (to - from) * t);
    }
}
