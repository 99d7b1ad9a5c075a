package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientEntityEvents;

// Stand-in of the game's ClientWorld for running the mod here: its entities, and the particles it
// is asked to spawn, recorded in a plain list.
public class class_638 {
    public final List<Particle> particles = new ArrayList<>();
    private final List<class_742> players = new ArrayList<>();
    private final List<class_1297> entities = new ArrayList<>();

    public List<class_742> method_18456() {
        return players;
    }

    public Iterable<class_1297> method_18112() {
        return entities;
    }

    /**
     * No load event fires here, unlike the game, where Fabric reports each added entity as loaded.
     */
    public void method_53875(class_1297 entity) {
        entities.add(entity);
        if (entity instanceof class_742 player) players.add(player);
    }

    /** Removes the entity from the world, which Fabric reports as an unload. */
    public void method_2945(class_1297 entity) {
        entities.remove(entity);
        players.remove(entity);
        ClientEntityEvents.ENTITY_UNLOAD.invoker().onUnload(entity, this);
    }

    public void method_8406(class_2394 particle, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        particles.add(new Particle(particle, new class_243(x, y, z), new class_243(velocityX, velocityY, velocityZ)));
    }

    public record Particle(class_2394 type, class_243 pos, class_243 velocity) {
    }
}
