/*
 * Base of the mod's singleton events: call hands the same data to each listener in turn, in
 * subscribe order, on the caller's thread.
 */
package code.miaware.api.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An event that hands its data to every subscribed listener. The list is copied on write, so a
 * listener may unsubscribe while the event is being called.
 */
public abstract class Event<T> {
    private final List<Listener<T>> listeners = new CopyOnWriteArrayList<>();

    public EventListener subscribe(Listener<T> listener) {
        listeners.add(listener);
        // List.remove drops only the first matching entry, so a listener subscribed twice needs
        // both handles to be fully removed.
        return () -> listeners.remove(listener);
    }

    public void call(T data) {
        for (Listener<T> listener : listeners) {
            listener.call(data);
        }
    }
}
