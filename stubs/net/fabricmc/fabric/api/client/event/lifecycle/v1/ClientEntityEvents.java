package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1297;
import net.minecraft.class_638;

// Stand-in of Fabric API's ClientEntityEvents for running the mod here.
public final class ClientEntityEvents {
    public static final Event<Unload> ENTITY_UNLOAD = new Event<>(callbacks -> (entity, world) -> callbacks.forEach(c -> c.onUnload(entity, world)));

    @FunctionalInterface
    public interface Unload {
        void onUnload(class_1297 entity, class_638 world);
    }
}
