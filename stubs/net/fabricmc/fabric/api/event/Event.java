package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

// Stand-in of Fabric API's Event for running the mod here: the registered callbacks in a plain list,
// and an invoker that calls each of them.
public final class Event<T> {
    private final List<T> callbacks = new ArrayList<>();
    private final Function<List<T>, T> invokerFactory;

    public Event(Function<List<T>, T> invokerFactory) {
        this.invokerFactory = invokerFactory;
    }

    public void register(T callback) {
        callbacks.add(callback);
    }

    /**
     * Builds the invoker anew on each call; Fabric builds it on register and caches it.
     */
    public T invoker() {
        return invokerFactory.apply(callbacks);
    }
}
