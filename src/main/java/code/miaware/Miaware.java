/*
 * Builds the HUD widget list once and hooks four Fabric callbacks that drive the mod. The end of
 * each client tick fires UpdateEvent, the last world-render stage fires Render3DEvent, and each
 * HUD pass renders every enabled widget. Unloading a class_1309 whose method_6032 is at or below
 * zero fires EntityKillEvent. Modules and widgets never register with Fabric themselves; they only
 * see the mod's singleton events, so onInitializeClient must run before any of them can be called.
 */
package code.miaware;

import code.miaware.api.event.events.player.other.UpdateEvent;
import code.miaware.api.event.events.player.world.EntityKillEvent;
import code.miaware.api.event.events.render.Render3DEvent;
import code.miaware.client.ui.widget.Widget;
import code.miaware.client.ui.widget.overlay.FTCooldownsWidget;
import code.miaware.client.ui.widget.overlay.FriendInfoWidget;

import java.util.List;

import lombok.Getter;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientEntityEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1309;

/**
 * The client entrypoint: creates the HUD widgets and joins the mod's events to the game's.
 */
public class Miaware implements ClientModInitializer {
    @Getter
    private static List<Widget> widgets = List.of();

    @Override
    public void onInitializeClient() {
        widgets = List.of(new FTCooldownsWidget(), new FriendInfoWidget());

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // UpdateEvent listeners can rely on field_1724 being non-null, because the event is
            // skipped on ticks without it.
            if (client.field_1724 != null) UpdateEvent.getInstance().call(null);
        });
        WorldRenderEvents.LAST.register(context -> Render3DEvent.getInstance().call(new Render3DEvent.Render3DEventData(
                context.matrixStack(), context.tickCounter().method_60637(false), context.camera().method_19326())));
        HudRenderCallback.EVENT.register((drawContext, tickCounter) -> {
            for (Widget widget : widgets) {
                // The HUD pass has no mouse, so it passes 0, 0 and widgets must not rely on these
                // coordinates here.
                if (widget.isEnabled()) widget.render(drawContext, 0, 0, tickCounter.method_60637(false));
            }
        });
        ClientEntityEvents.ENTITY_UNLOAD.register((entity, world) -> {
            if (entity instanceof class_1309 living && living.method_6032() <= 0) {
                EntityKillEvent.getInstance().call(new EntityKillEvent.EntityKillEventData(living));
            }
        });
    }
}
