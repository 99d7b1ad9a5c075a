/*
 * Adapts a Consumer so an Event can call it; call only forwards the data to the handler.
 */
package code.miaware.api.event;

import java.util.function.Consumer;

import lombok.RequiredArgsConstructor;

/**
 * Wraps a handler of one event's data.
 */
@RequiredArgsConstructor
public class Listener<T> {
    private final Consumer<T> handler;

    public void call(T data) {
        handler.accept(data);
    }
}
