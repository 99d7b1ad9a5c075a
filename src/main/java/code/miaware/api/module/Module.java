/*
 * Base for toggleable modules. setEnabled runs onEnable or onDisable only when the state really
 * changes, so enabling twice subscribes once. onEnable calls onEvent, where a subclass subscribes
 * and passes the handles to addEvents; onDisable unsubscribes them all.
 */
package code.miaware.api.module;

import code.miaware.api.event.EventListener;
import code.miaware.api.module.setting.Setting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lombok.Getter;

/**
 * A module named by its {@link ModuleRegister}. Enabling subscribes its listeners through
 * onEvent; disabling unsubscribes every handle that addEvents kept.
 */
@Getter
public abstract class Module {
    /**
     * Read from the class's ModuleRegister while the object is constructed, so creating a subclass
     * without that annotation throws a NullPointerException.
     */
    private final String name = getClass().getAnnotation(ModuleRegister.class).name();
    private final List<Setting<?, ?>> settings = new ArrayList<>();
    @Getter(lombok.AccessLevel.NONE)
    private final List<EventListener> events = new ArrayList<>();
    private boolean enabled;

    protected void addSettings(Setting<?, ?>... settings) {
        Collections.addAll(this.settings, settings);
    }

    protected void addEvents(EventListener... events) {
        Collections.addAll(this.events, events);
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled == enabled) return;
        this.enabled = enabled;
        if (enabled) {
            onEnable();
        } else {
            onDisable();
        }
    }

    public void toggle() {
        setEnabled(!enabled);
    }

    public void onEnable() {
        onEvent();
    }

    public void onDisable() {
        events.forEach(EventListener::unsubscribe);
        // Clearing keeps the list to the current subscription, so the next enable does not pile
        // new handles onto ones already unsubscribed.
        events.clear();
    }

    /**
     * Subscribes the module's listeners and hands their handles to addEvents.
     */
    public void onEvent() {
    }
}
