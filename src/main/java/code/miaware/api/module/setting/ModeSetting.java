/*
 * String choice setting: values lists the options, and is compares the current value with equals,
 * so is returns false for a mode that was never set.
 */
package code.miaware.api.module.setting;

import java.util.List;

public class ModeSetting extends Setting<String, ModeSetting> {
    private List<String> values = List.of();

    public ModeSetting(String displayName) {
        super(displayName);
    }

    public ModeSetting values(String... values) {
        this.values = List.of(values);
        return this;
    }

    public boolean is(String mode) {
        return mode.equals(getValue());
    }
}
