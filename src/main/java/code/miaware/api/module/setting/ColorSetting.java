/*
 * Setting that holds an AWT Color, null until value sets one.
 */
package code.miaware.api.module.setting;

import java.awt.Color;

public class ColorSetting extends Setting<Color, ColorSetting> {
    public ColorSetting(String displayName) {
        super(displayName);
    }
}
