/*
 * Singleton kill event; Miaware fires it from the entity-unload callback, wrapping the unloaded
 * entity in EntityKillEventData.
 */
package code.miaware.api.event.events.player.world;

import code.miaware.api.event.Event;

import lombok.Getter;

import net.minecraft.class_1309;

/**
 * Called when a living entity leaves the world dead.
 */
public class EntityKillEvent extends Event<EntityKillEvent.EntityKillEventData> {
    @Getter
    private static final EntityKillEvent instance = new EntityKillEvent();

    public record EntityKillEventData(class_1309 killedEntity) {
    }
}
