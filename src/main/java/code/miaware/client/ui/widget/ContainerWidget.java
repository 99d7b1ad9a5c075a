/*
 * Base for widgets that list text entries; subclasses supply getCurrentData, mapping a string key
 * to a text and its colour.
 */
package code.miaware.client.ui.widget;

import java.awt.Color;
import java.util.Map;

import net.minecraft.class_408;

/**
 * A widget that shows a list of coloured strings.
 */
public abstract class ContainerWidget extends Widget {
    protected ContainerWidget(float x, float y) {
        super(x, y);
    }

    /**
     * True while the chat screen is open, where HUD widgets are placed.
     */
    protected boolean hudLayoutMode() {
        // Any other screen, or no screen, gives false.
        return mc.field_1755 instanceof class_408;
    }

    protected abstract Map<String, ContainerElement.ColoredString> getCurrentData();

    public static class ContainerElement {
        public record ColoredString(String text, Color color) {
        }
    }
}
