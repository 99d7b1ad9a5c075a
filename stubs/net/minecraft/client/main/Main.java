package net.minecraft.client.main;

import code.miaware.Miaware;
import code.miaware.api.module.Module;
import code.miaware.api.module.setting.Setting;
import code.miaware.api.system.configs.FriendManager;
import code.miaware.client.features.modules.player.FTHelperModule;
import code.miaware.client.features.modules.render.KillEffectModule;
import code.miaware.client.features.modules.render.NimbModule;
import code.miaware.client.ui.widget.Widget;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_1109;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_286;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_5498;
import net.minecraft.class_638;
import net.minecraft.class_742;
import net.minecraft.class_746;
import net.minecraft.class_9334;
import net.minecraft.class_9801;

// Stand-in of the game's start, the example: it does the game's part (a client, a world with the
// local player and three others, the mod's client entrypoint, ticks and frames) and plays a short
// session as the user, printing after each frame what the stand-in recorded.
public class Main {
    /**
     * Unlike the game's main, which reads launch options and runs the client's loop until it
     * closes, this plays a fixed eight-frame session and returns.
     */
    public static void main(String[] args) throws Exception {
        class_310 client = new class_310();
        class_638 world = new class_638();
        client.field_1687 = world;
        client.field_1724 = new class_746(class_2561.method_30163("Player"));
        class_742 alex = new class_742(class_2561.method_30163("Alex"));
        class_742 steve = new class_742(class_2561.method_30163("Steve"));
        class_742 notch = new class_742(class_2561.method_30163("Notch"));
        place(client.field_1724, 0, 64, 0);
        place(alex, 3, 64, 2);
        place(steve, -3, 64, 4);
        place(notch, 1, 64, 6);
        for (class_742 player : new class_742[] {client.field_1724, alex, steve, notch}) world.method_53875(player);
        client.field_1690.method_31043(class_5498.field_26665);
        client.field_1773.method_19418().method_19327(0, 66, -4);

        // The loader starts the client entrypoint that the mod's manifest names.
        String manifest = new String(Main.class.getResourceAsStream("/fabric.mod.json").readAllBytes(), StandardCharsets.UTF_8);
        // Only the first entry of a "client" array of plain strings is found and started, unlike
        // Fabric, which starts every listed client entrypoint and also accepts entries written as
        // objects.
        Matcher entrypoint = Pattern.compile("\"client\"\\s*:\\s*\\[\\s*\"([^\"]+)\"").matcher(manifest);
        if (!entrypoint.find()) throw new IllegalStateException("fabric.mod.json names no client entrypoint");
        ((ClientModInitializer) Class.forName(entrypoint.group(1)).getConstructor().newInstance()).onInitializeClient();

        // The user's choices.
        FriendManager.getInstance().add("Alex");
        alex.method_6033(13);
        class_1799 helmet = new class_1799(class_1802.field_8805);
        helmet.method_7974(90);
        alex.method_5673(class_1304.field_6169, helmet);
        alex.method_5673(class_1304.field_6174, new class_1799(class_1802.field_8058));
        NimbModule.getInstance().toggle();
        KillEffectModule.getInstance().toggle();
        Miaware.getWidgets().forEach(widget -> widget.setEnabled(true));
        give(client, 0, class_1802.field_8449, "§cДезориентация");
        give(client, 1, class_1802.field_22021, "§aТрапка §7(x2)");
        give(client, 2, class_1802.field_8479, "§fЯвная пыль");
        client.field_1724.method_7357().method_62835(client.field_1724.method_31548().method_5438(1), 40);
        FTHelperModule.getInstance().setEnabled(true);
        setting(FTHelperModule.getInstance(), "Трапка").value(82);
        System.out.println("on: " + Stream.of(NimbModule.getInstance(), KillEffectModule.getInstance(), FTHelperModule.getInstance())
                .map(Module::getName).toList() + ", widgets " + Miaware.getWidgets().stream().map(Widget::getName).toList());

        for (int frame = 1; frame <= 8; frame++) {
            if (frame == 3) kill(world, "Zombie", 2, 64, 3);
            if (frame == 6) {
                setting(KillEffectModule.getInstance(), "Режим").value("Осколки");
                kill(world, "Skeleton", -1, 64, 5);
            }
            client.method_1574();
            // Each pass does one tick and one frame, about 120 ms apart, unlike the game, which
            // runs 20 ticks a second and draws frames between them.
            Thread.sleep(120);
            client.method_1523(0.5f);
            print(client, world, frame);
        }
    }

    private static void place(class_742 player, double x, double y, double z) {
        player.method_5814(x, y, z);
        player.method_5773();
    }

    private static void give(class_310 client, int slot, net.minecraft.class_1792 item, String name) {
        class_1799 stack = new class_1799(item);
        stack.method_57379(class_9334.field_49631, class_2561.method_30163(name));
        client.field_1724.method_31548().method_5447(slot, stack);
    }

    private static void kill(class_638 world, String name, double x, double y, double z) {
        class_1309 mob = new class_1309(class_2561.method_30163(name), 1.95f, 20);
        mob.method_5814(x, y, z);
        world.method_53875(mob);
        mob.method_6033(0);
        world.method_2945(mob);
        System.out.println(name + " dies at " + x + ", " + y + ", " + z);
    }

    @SuppressWarnings("unchecked")
    private static <T> Setting<T, ?> setting(Module module, String name) {
        return (Setting<T, ?>) module.getSettings().stream().filter(s -> s.getDisplayName().equals(name)).findFirst().orElseThrow();
    }

    private static void print(class_310 client, class_638 world, int frame) {
        System.out.println("frame " + frame);
        Map<String, Map<Integer, Integer>> draws = new TreeMap<>();
        for (class_9801 draw : class_286.drawn) {
            draws.computeIfAbsent(draw.mode.toString(), mode -> new TreeMap<>()).merge(draw.positions.size(), 1, Integer::sum);
        }
        draws.forEach((mode, counts) -> System.out.println("  draws, " + mode + " (vertices × draws): " + counts));
        class_332.texts.forEach(t -> System.out.printf("  text \"%s\" at %.1f, %.1f, size %.1f, colour %08X%n", t.value(), t.x(), t.y(), t.scale() * 9, t.color()));
        class_332.items.forEach(i -> System.out.printf("  item %s at %.1f, %.1f%n", i.value(), i.x(), i.y()));
        for (var sound : client.method_1483().played) {
            System.out.println("  sound " + ((class_1109) sound).sound().id() + ", volume " + ((class_1109) sound).volume());
        }
        Map<String, Integer> particles = new TreeMap<>();
        world.particles.forEach(p -> particles.merge(p.type().toString(), 1, Integer::sum));
        if (!particles.isEmpty()) System.out.println("  particles: " + particles);
        class_286.drawn.clear();
        class_332.texts.clear();
        class_332.items.clear();
        client.method_1483().played.clear();
        world.particles.clear();
    }
}
