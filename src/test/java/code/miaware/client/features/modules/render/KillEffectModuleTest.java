/*
 * Drives the kill effect by having an entity leave the world, then checks what one rendered frame
 * records: sounds handed to the sound manager, particles added to the world and line draws. A mob
 * that leaves with zero health counts as a kill. One that leaves alive, or any that leaves while
 * the module is off, triggers nothing. Each test sets its options by their display names before
 * the mob leaves.
 */
package code.miaware.client.features.modules.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import code.miaware.GameTest;

import java.awt.Color;

import net.minecraft.class_1109;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_286;
import net.minecraft.class_293;
import net.minecraft.class_3417;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class KillEffectModuleTest extends GameTest {
    /**
     * A shared instance, so each test enables it again first; settings changed by one test are not
     * reset in this class.
     */
    private final KillEffectModule module = KillEffectModule.getInstance();

    @BeforeEach
    void enable() {
        module.setEnabled(true);
    }

    /** A mob at (2, 64, 3) that leaves the world with the given health. */
    private void unload(float health) {
        // Name, height 1.95 and maximum health 20; health starts at the maximum.
        class_1309 mob = new class_1309(class_2561.method_30163("Zombie"), 1.95f, 20);
        mob.method_5814(2, 64, 3);
        world.method_53875(mob);
        // Set after the mob is added and before it leaves. The entity clamps health to 0..20, so 0
        // is a death and 20 leaves it at full health.
        mob.method_6033(health);
        world.method_2945(mob);
    }

    private static int lines() {
        // Counts the line draws recorded so far; the default mode draws none, while "Душа" and
        // "Осколки" draw many.
        return drawn(class_293.class_5596.field_29344).size();
    }

    @Test
    void aDeathPlaysTheSoundAndSpawnsFireworkParticlesAtThePosition() {
        setting(module, "Громкость").value(1.5f);
        unload(0);
        frame();

        // The first played sound must be that event at the set volume of 1.5, so the volume
        // setting passes straight through.
        class_1109 sound = (class_1109) mc.method_1483().played.get(0);
        assertEquals(class_3417.field_14917, sound.sound());
        assertEquals(1.5f, sound.volume());
        // The default mode spawns exactly 51 particles and no lines, and the first particle sits
        // at the mob's position (2, 64, 3).
        assertEquals(51, world.particles.size());
        class_243 pos = world.particles.get(0).pos();
        assertEquals(2, pos.field_1352);
        assertEquals(64, pos.field_1351);
        assertEquals(3, pos.field_1350);
        assertEquals(0, lines());
    }

    @Test
    void soulAndShardsDrawLinesInTheirColourAndNoSoundWhenItIsOff() throws InterruptedException {
        // With "Звук" off these kills stay silent, and these two modes spawn no particles either.
        setting(module, "Звук").value(false);
        // With "Свой цвет" the lines take the "Цвет" setting, pure blue here. The last assert
        // finds it in the low 24 bits of some draw's first colour, with alpha masked off.
        setting(module, "Режим").value("Душа");
        setting(module, "Режим цвета").value("Свой цвет");
        setting(module, "Цвет").value(new Color(0, 0, 255));
        unload(0);
        // The mode is switched between the two kills, so a soul and a shards effect are live
        // together and their lines add up to more than 100.
        setting(module, "Режим").value("Осколки");
        unload(0);
        Thread.sleep(200);
        frame();

        assertTrue(mc.method_1483().played.isEmpty());
        assertTrue(world.particles.isEmpty());
        assertTrue(lines() > 100);
        assertTrue(class_286.drawn.stream().anyMatch(draw -> (draw.colors.get(0) & 0xFFFFFF) == 0x0000FF));
    }

    @Test
    void anEffectIsDroppedOnTheFirstTickAfterItsDuration() throws InterruptedException {
        setting(module, "Режим").value("Душа");
        // The 600 ms sleep outlasts a duration of 0.5, yet the next frame still draws the effect;
        // only the client tick that follows drops it.
        setting(module, "Длительность").value(0.5f);
        unload(0);
        Thread.sleep(600);
        frame();
        assertTrue(lines() > 0, "drawn at its end until a tick drops it");

        mc.method_1574();
        // Clears the earlier frame's lines so the count after the tick starts from zero.
        clearRecorded();
        frame();
        assertEquals(0, lines());
    }

    @Test
    void disablingClearsTheEffects() throws InterruptedException {
        setting(module, "Режим").value("Душа");
        unload(0);
        // Turning the module off and on again must drop the soul effect at once, so no lines are
        // drawn although its duration has not passed.
        module.setEnabled(false);
        module.setEnabled(true);
        Thread.sleep(200);
        frame();
        assertEquals(0, lines());
    }

    @Test
    void noKillWhileOffOrWhenTheEntityLeavesAlive() {
        // Full health, so the mob leaves alive and this is no kill.
        unload(20);
        module.setEnabled(false);
        // This mob dies, but the module is off, so it is ignored too.
        unload(0);
        frame();
        assertTrue(mc.method_1483().played.isEmpty());
        assertTrue(world.particles.isEmpty());
    }
}
