/*
 * Checks two Module rules through the running client: enabling is idempotent and toggle
 * unsubscribes, and a slider rounds and clamps what it is given.
 */
package code.miaware.api.module;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import code.miaware.GameTest;
import code.miaware.client.features.modules.render.KillEffectModule;
import code.miaware.client.features.modules.render.NimbModule;

import net.minecraft.class_286;

import org.junit.jupiter.api.Test;

class ModuleTest extends GameTest {
    @Test
    void enablingTwiceSubscribesOnceAndToggleUnsubscribes() {
        NimbModule nimb = NimbModule.getInstance();
        nimb.setEnabled(true);
        nimb.setEnabled(true);
        frame();
        // A second subscription would have drawn the hat twice and made the count 4.
        assertEquals(2, class_286.drawn.size(), "one hat: its fill and its rim");

        nimb.toggle();
        assertFalse(nimb.isEnabled());
        // Drops the first frame's draws, so the count covers only the frame after disabling.
        clearRecorded();
        frame();
        assertEquals(0, class_286.drawn.size());
    }

    @Test
    void aSliderKeepsItsRangeAndStep() {
        var duration = setting(KillEffectModule.getInstance(), "Длительность");
        // value returns the setting itself, so getValue reads back the result: 7 clamps down to
        // the maximum, 0.1 rises to the minimum, and 1.4 lands on the nearest step.
        assertEquals(5.0f, duration.value(7.0f).getValue());
        assertEquals(0.5f, duration.value(0.1f).getValue());
        assertEquals(1.5f, duration.value(1.4f).getValue());
    }
}
