package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWErrorCallback;
import org.lwjgl.opengl.GL;

// Stand-in of the game's MinecraftClient for running the mod here. Creating it opens a hidden GLFW
// window with a real OpenGL context, as the game does; a tick and a frame fire the Fabric events
// that the game fires.
public class class_310 {
    private static class_310 instance;

    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    public final class_315 field_1690 = new class_315();
    public final class_757 field_1773 = new class_757();
    public final class_327 field_1772 = new class_327();
    private final class_1144 soundManager = new class_1144();
    private final class_4599 bufferBuilders = new class_4599();
    private float tickDelta;
    /**
     * The argument is ignored, so the same partial tick comes back either way, while the game's
     * counter can differ when ticks are frozen.
     */
    private final class_9779 tickCounter = ignoreFreeze -> tickDelta;

    public class_310() {
        GLFWErrorCallback.createPrint(System.err).set();
        if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW could not start (is there a display?)");
        GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
        long window = GLFW.glfwCreateWindow(854, 480, "Minecraft 1.21.4", 0, 0);
        if (window == 0) throw new IllegalStateException("No OpenGL window could be opened");
        GLFW.glfwMakeContextCurrent(window);
        GL.createCapabilities();
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    public class_4599 method_22940() {
        return bufferBuilders;
    }

    public class_9779 method_61966() {
        return tickCounter;
    }

    /** One client tick: the world's entities tick, then the end-of-tick event fires. */
    public void method_1574() {
        if (field_1687 != null) field_1687.method_18112().forEach(class_1297::method_5773);
        // Only the end-of-tick event fires here; the game also fires START_CLIENT_TICK before its
        // tick.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** One frame at the given partial tick: the world's last render event, then the HUD. */
    public void method_1523(float tickDelta) {
        this.tickDelta = tickDelta;
        if (field_1687 != null) {
            // LAST is the only world render event fired here; the game fires the others too.
            WorldRenderEvents.LAST.invoker().onLast(new Context(new class_4587(), tickCounter, field_1773.method_19418()));
        }
        HudRenderCallback.EVENT.invoker().onHudRender(new class_332(this, bufferBuilders.method_23000()), tickCounter);
    }

    private record Context(class_4587 matrixStack, class_9779 tickCounter, class_4184 camera) implements WorldRenderContext {
    }
}
