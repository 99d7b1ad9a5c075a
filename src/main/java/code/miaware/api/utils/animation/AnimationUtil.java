/*
 * Keeps the current value, its start point and target, and a start time. update turns the elapsed
 * time into a fraction and eases between start and target, so value changes only when update is
 * called.
 */
package code.miaware.api.utils.animation;

import lombok.Getter;

/**
 * A value eased toward a target over a time. run starts from the current value and is ignored
 * while the target stays the same, so it can be called every frame; update advances the value.
 */
public class AnimationUtil {
    @Getter
    private double value;
    private double from;
    private double target;
    private long startTime;
    private long duration;
    private Easing easing = Easing.CUBIC_OUT;

    public void run(double target, long duration, Easing easing) {
        // A new AnimationUtil starts with target 0, so its first run toward 0 is ignored.
        if (target == this.target) return;
        this.from = value;
        this.target = target;
        this.duration = duration;
        this.easing = easing;
        this.startTime = System.currentTimeMillis();
    }

    public void update() {
        // Example: 500 ms into a 1000 ms run from 0 to 1 with CUBIC_OUT, elapsed is 0.5 and value
        // is 1 - 0.5^3 = 0.875. A duration of 0 or less jumps straight to the target.
        double elapsed = duration <= 0 ? 1 : (System.currentTimeMillis() - startTime) / (double) duration;
        value = elapsed >= 1 ? target : from + (target - from) * easing.apply(elapsed);
    }

    /**
     * Sets the value at once and stops any animation running.
     */
    public void setValue(double value) {
        this.value = value;
        this.from = value;
        this.target = value;
    }
}
