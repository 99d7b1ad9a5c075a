/*
 * Mutable box with Lombok getters, setters and an all-fields constructor; Widget creates one with
 * zero width and height.
 */
package code.miaware.client.ui.widget;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

/**
 * A widget's place and size on the HUD.
 */
@Getter
@Setter
@AllArgsConstructor
public class Draggable {
    private float x;
    private float y;
    private float width;
    private float height;
}
