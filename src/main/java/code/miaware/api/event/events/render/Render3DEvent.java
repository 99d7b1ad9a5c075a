/*
 * Singleton event whose data Miaware builds from the world render context: its matrix stack, the
 * tick counter's method_60637(false) and the camera's method_19326.
 */
package code.miaware.api.event.events.render;

import code.miaware.api.event.Event;

import lombok.Getter;

import net.minecraft.class_243;
import net.minecraft.class_4587;

/**
 * Called once a frame after the world is drawn, with a camera-relative matrix stack.
 */
public class Render3DEvent extends Event<Render3DEvent.Render3DEventData> {
    @Getter
    private static final Render3DEvent instance = new Render3DEvent();

    public record Render3DEventData(class_4587 matrixStack, float partialTicks, class_243 cameraPos) {
    }
}
