/*
 * Singleton event that Miaware fires with null data, so subscribers must ignore the argument.
 */
package code.miaware.api.event.events.player.other;

import code.miaware.api.event.Event;

import lombok.Getter;

/**
 * Called at the end of each client tick while the player exists. It carries no data.
 */
public class UpdateEvent extends Event<Void> {
    @Getter
    private static final UpdateEvent instance = new UpdateEvent();
}
