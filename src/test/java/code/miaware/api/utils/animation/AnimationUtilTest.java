/*
 * Walks one AnimationUtil through a run with real sleeps: partway, then an identical run call,
 * then completion, then setValue.
 */
package code.miaware.api.utils.animation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class AnimationUtilTest {
    @Test
    void easesToItsTargetWithoutRestartingAndSetValueStopsIt() throws InterruptedException {
        AnimationUtil animation = new AnimationUtil();
        animation.run(1, 1000, Easing.CUBIC_OUT);
        Thread.sleep(50);
        animation.update();
        double midway = animation.getValue();
        assertTrue(midway > 0 && midway < 1, "under way: " + midway);

        // The target is the same, so run returns early and the clock is not reset; the value can
        // only have grown.
        animation.run(1, 1000, Easing.CUBIC_OUT);
        animation.update();
        assertTrue(animation.getValue() >= midway, "the same target does not start again");

        Thread.sleep(1000);
        animation.update();
        assertEquals(1, animation.getValue());

        // setValue sets the target too, so update keeps 0.3 instead of easing back toward 1.
        animation.setValue(0.3);
        animation.update();
        assertEquals(0.3, animation.getValue());
    }
}
