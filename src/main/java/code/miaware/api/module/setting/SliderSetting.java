/*
 * Float setting that rounds each assigned value to its step, then clamps the result to its range.
 */
package code.miaware.api.module.setting;

/**
 * A number kept on its step and within its range.
 */
public class SliderSetting extends Setting<Float, SliderSetting> {
    private float min = -Float.MAX_VALUE;
    private float max = Float.MAX_VALUE;
    private float step;

    public SliderSetting(String displayName) {
        super(displayName);
    }

    public SliderSetting range(float min, float max) {
        this.min = min;
        this.max = max;
        return this;
    }

    public SliderSetting step(float step) {
        this.step = step;
        return this;
    }

    @Override
    public SliderSetting value(Float value) {
        // Example with step 0.5 and range 0.5 to 5: 1.4 / 0.5 = 2.8 rounds to 3, giving 1.5; 7
        // clamps to 5; 0.1 rounds to 0 and then clamps up to 0.5. A step of 0 skips rounding, and
        // the range and step only affect values set after them.
        float stepped = step > 0 ? Math.round(value / step) * step : value;
        return super.value(Math.max(min, Math.min(max, stepped)));
    }
}
