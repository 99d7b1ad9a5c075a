package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;

// Stand-in of Fabric API's WorldRenderEvents for running the mod here.
public final class WorldRenderEvents {
    public static final Event<Last> LAST = new Event<>(callbacks -> context -> callbacks.forEach(c -> c.onLast(context)));

    @FunctionalInterface
    public interface Last {
        void onLast(WorldRenderContext context);
    }
}
