/*
 * Base for game-level tests. start boots a client and the mod once per JVM and records every
 * module setting's value; resetWorld restores all of it before each test. Helpers read what
 * class_286.drawn, class_332.texts and items, the sound manager's played list and the world's
 * particles recorded. A test therefore drives frames and then checks those recordings, calling
 * clearRecorded between frames when only the latest frame matters.
 */
package code.miaware;

import code.miaware.api.module.Module;
import code.miaware.api.module.setting.Setting;
import code.miaware.client.features.modules.player.FTHelperModule;
import code.miaware.client.features.modules.render.InterfaceModule;
import code.miaware.client.features.modules.render.KillEffectModule;
import code.miaware.client.features.modules.render.NimbModule;
import code.miaware.client.ui.widget.Widget;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_286;
import net.minecraft.class_293;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_5498;
import net.minecraft.class_638;
import net.minecraft.class_742;
import net.minecraft.class_746;
import net.minecraft.class_9801;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the game's client and the mod once, as the game does, and gives each test a fresh world
 * with the local player "Player", every module and widget off and every setting at its default.
 */
public abstract class GameTest {
    protected static class_310 mc;
    /**
     * Keyed by setting object and filled once in start; resetWorld writes these values back so one
     * test's changes do not leak into the next.
     */
    private static final Map<Setting<?, ?>, Object> defaults = new HashMap<>();
    /**
     * Only these four modules are reset; any other module keeps its state from one test to the
     * next.
     */
    private static final List<Module> modules = List.of(NimbModule.getInstance(), KillEffectModule.getInstance(),
            FTHelperModule.getInstance(), InterfaceModule.getInstance());
    protected class_638 world;

    @BeforeAll
    static void start() {
        // @BeforeAll runs once per test class, so without this check onInitializeClient would
        // register every callback again for each class.
        if (mc != null) return;
        mc = new class_310();
        new Miaware().onInitializeClient();
        // Captured right after start-up, before any test changes a setting.
        modules.forEach(module -> module.getSettings().forEach(s -> defaults.put(s, s.getValue())));
    }

    @BeforeEach
    @SuppressWarnings("unchecked")
    void resetWorld() {
        // Disabling unsubscribes each module's listeners before the new world exists, so old
        // subscribers do not fire in it.
        modules.forEach(module -> module.setEnabled(false));
        Miaware.getWidgets().forEach(widget -> widget.setEnabled(false));
        // The map has lost each setting's type, hence the cast; the value goes through the
        // setting's own value method, so a slider re-rounds its default.
        defaults.forEach((setting, value) -> ((Setting<Object, ?>) setting).value(value));
        world = new class_638();
        mc.field_1687 = world;
        mc.field_1724 = new class_746(class_2561.method_30163("Player"));
        mc.field_1724.method_5814(0, 64, 0);
        mc.field_1724.method_5773();
        world.method_53875(mc.field_1724);
        // No screen is open, so ContainerWidget.hudLayoutMode is false until a test opens chat.
        mc.field_1755 = null;
        mc.field_1690.method_31043(class_5498.field_26665);
        // A fixed camera position and rotation keep render output the same in every test.
        mc.field_1773.method_19418().method_19327(0, 64, -5);
        mc.field_1773.method_19418().method_19325(0, 0);
        // Drops anything recorded while the world was being built.
        clearRecorded();
    }

    protected static void clearRecorded() {
        class_286.drawn.clear();
        class_332.texts.clear();
        class_332.items.clear();
        mc.method_1483().played.clear();
        if (mc.field_1687 != null) mc.field_1687.particles.clear();
    }

    /** One frame at partial tick 0.5: the world's last render event, then the HUD. */
    protected static void frame() {
        mc.method_1523(0.5f);
    }

    /** Two frames, so a widget's show animation is under way when the second one is drawn. */
    protected static void frames() throws InterruptedException {
        frame();
        // The pause lets System.currentTimeMillis move on, so time-based animations have advanced
        // by the second frame, and the first frame's recordings are dropped.
        Thread.sleep(60);
        clearRecorded();
        frame();
    }

    protected class_742 player(String name, double x, double y, double z) {
        class_742 player = new class_742(class_2561.method_30163(name));
        player.method_5814(x, y, z);
        player.method_5773();
        world.method_53875(player);
        return player;
    }

    @SuppressWarnings("unchecked")
    protected static <T> Setting<T, ?> setting(Module module, String name) {
        // Finds a setting by display name, and an unknown name throws NoSuchElementException. T is
        // unchecked, so a wrong type fails only where the value is used.
        return (Setting<T, ?>) module.getSettings().stream().filter(s -> s.getDisplayName().equals(name)).findFirst().orElseThrow();
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Widget> T widget(Class<T> type) {
        // Returns the first widget that is an instance of type; subclasses match too.
        return (T) Miaware.getWidgets().stream().filter(type::isInstance).findFirst().orElseThrow();
    }

    protected static List<String> items() {
        return class_332.items.stream().map(class_332.Drawn::value).toList();
    }

    protected static boolean texts(String text) {
        // Exact match against any text recorded since the last clear.
        return class_332.texts.stream().anyMatch(drawn -> drawn.value().equals(text));
    }

    protected static List<class_9801> drawn(class_293.class_5596 mode) {
        // Filters recorded draws by their class_293.class_5596 mode; for example, field_27381
        // selects the triangle fans that RenderUtil submits.
        return class_286.drawn.stream().filter(draw -> draw.mode == mode).toList();
    }
}
