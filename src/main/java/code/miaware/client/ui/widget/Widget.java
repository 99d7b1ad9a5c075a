/*
 * Base of every HUD widget: holds a Draggable box that starts at the given place with zero size,
 * an enabled flag and the shared font. Miaware's HUD callback calls the class_332 render of each
 * enabled widget every frame. Subclasses supply the name, both renders and the input handlers.
 */
package code.miaware.client.ui.widget;

import code.miaware.api.system.interfaces.QuickImports;
import code.miaware.api.utils.render.Font;
import code.miaware.client.features.modules.render.InterfaceModule;

import lombok.Getter;
import lombok.Setter;

import net.minecraft.class_332;
import net.minecraft.class_4587;

/**
 * A HUD element at a draggable place, on by default. Its sizes go through scaled, so they follow
 * the HUD scale of the Interface module.
 */
@Getter
public abstract class Widget implements QuickImports {
    /** The game has one text renderer, so both weights draw with it. */
    private static final Font font = new Font();

    private final Draggable draggable;
    @Setter
    private boolean enabled = true;

    protected Widget(float x, float y) {
        this.draggable = new Draggable(x, y, 0, 0);
    }

    public abstract String getName();

    public abstract void render(class_332 context, int mouseX, int mouseY, float delta);

    public abstract void render(class_4587 matrixStack);

    public abstract void mouseClicked(double mouseX, double mouseY, int button);

    public abstract void mouseReleased(double mouseX, double mouseY, int button);

    public abstract void keyPressed(int keyCode, int scanCode, int modifiers);

    public abstract void mouseScrolled(double mouseX, double mouseY, double horizontalAmount, double verticalAmount);

    protected float scaled(float value) {
        // Example: at scale 1.5, a 10-unit gap becomes 15. The scale is read on every call, so a
        // change applies at once.
        return value * InterfaceModule.getInstance().getScale().getValue();
    }

    protected Font getMediumFont() {
        return font;
    }

    protected Font getSemiBoldFont() {
        return font;
    }
}
