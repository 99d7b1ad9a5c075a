/*
 * The handle that Event.subscribe returns, which Module.addEvents keeps until the module is
 * disabled.
 */
package code.miaware.api.event;

/**
 * The handle that subscribing returns; unsubscribing stops the listener being called.
 */
@FunctionalInterface
public interface EventListener {
    void unsubscribe();
}
