/*
 * Base of every setting: a display name fixed at construction, a value that starts null, and a
 * visibility supplier that starts as always true. S is the concrete subclass, so the unchecked
 * casts return the same object typed as itself.
 */
package code.miaware.api.module.setting;

import java.util.function.Supplier;

import lombok.Getter;

/**
 * A named value of a module. value and setVisible return the setting's own type, so a setting can
 * be built in one chain.
 */
@Getter
public abstract class Setting<T, S extends Setting<T, S>> {
    private final String displayName;
    private T value;
    private Supplier<Boolean> visible = () -> true;

    protected Setting(String displayName) {
        this.displayName = displayName;
    }

    @SuppressWarnings("unchecked")
    public S value(T value) {
        this.value = value;
        return (S) this;
    }

    @SuppressWarnings("unchecked")
    public S setVisible(Supplier<Boolean> visible) {
        this.visible = visible;
        return (S) this;
    }
}
