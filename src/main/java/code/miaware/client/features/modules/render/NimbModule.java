/*
 * Draws a colored shape above players' heads on each 3D render event, chosen by the "Стиль"
 * setting and shown for the local player, friends or others according to three toggles. The
 * listener in onEvent picks the players, and renderChinaHat positions the matrix stack and sets GL
 * state for each one. It then hands off to one of three shape builders, each of which fills a
 * vertex buffer from a circle or star outline with colors taken from getColor. Each builder
 * assumes renderChinaHat has already pushed the matrix and set the shader, blend and line state.
 */
package code.miaware.client.features.modules.render;

import code.miaware.api.event.EventListener;
import code.miaware.api.event.Listener;
import code.miaware.api.event.events.render.Render3DEvent;
import code.miaware.api.module.Category;
import code.miaware.api.module.Module;
import code.miaware.api.module.ModuleRegister;
import code.miaware.api.module.setting.BooleanSetting;
import code.miaware.api.module.setting.ModeSetting;
import code.miaware.api.system.configs.FriendManager;
import code.miaware.api.system.interfaces.QuickImports;
import code.miaware.api.utils.color.UIColors;

import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Color;

import lombok.Getter;

import net.minecraft.class_10142;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_7833;

import org.joml.Matrix4f;
import org.lwjgl.opengl.GL11;

@ModuleRegister(name = "Nimb", category = Category.RENDER, description = "Нимб над головой")
public class NimbModule extends Module implements QuickImports {
    /**
     * Single shared instance, exposed through the Lombok-generated static getter.
     */
    @Getter
    private static final NimbModule instance = new NimbModule();

    /**
     * The switch in renderChinaHat matches these exact strings; any other value falls back to the
     * classic shape.
     */
    private final ModeSetting style = new ModeSetting("Стиль").value("Классика").values("Классика", "Нимб", "Звезда");
    private final BooleanSetting showOnSelf = new BooleanSetting("На себе").value(true);
    private final BooleanSetting showOnFriends = new BooleanSetting("На друзьях").value(true);
    private final BooleanSetting showOnOthers = new BooleanSetting("На других").value(false);

    public NimbModule() {
        addSettings(style, showOnSelf, showOnFriends, showOnOthers);
    }

    @Override
    public void onEvent() {
        // The listener only takes effect once it is passed to addEvents below.
        EventListener render3DEvent = Render3DEvent.getInstance()
                .subscribe(new Listener<>(event -> {
                    // With no local player or world there is nothing to draw on or iterate.
                    if (mc.field_1724 == null || mc.field_1687 == null) return;

                    // The local player is drawn only when the camera perspective check returns
                    // false.
                    if (showOnSelf.getValue() && !mc.field_1690.method_31044().method_31034()) {
                        renderChinaHat(event.matrixStack(), event.partialTicks(), mc.field_1724);
                    }

                    // When both toggles are off, the player list is not scanned at all.
                    if (showOnFriends.getValue() || showOnOthers.getValue()) {
                        for (class_1657 player : mc.field_1687.method_18456()) {
                            // The local player was handled above under its own toggle, so it is
                            // skipped to avoid drawing it twice.
                            if (player == mc.field_1724) continue;

                            // Friends are looked up by the player's name string.
                            boolean isFriend = FriendManager.getInstance().contains(player.method_5477().getString());

                            // Since && binds tighter than ||, each player is drawn only if the
                            // toggle for its own group is on.
                            if (isFriend && showOnFriends.getValue() || !isFriend && showOnOthers.getValue()) {
                                renderChinaHat(event.matrixStack(), event.partialTicks(), player);
                            }
                        }
                    }
                }));

        addEvents(render3DEvent);
    }

    /**
     * Draws one shape above the given player in camera-relative space, wrapping the style-specific
     * drawing between a matrix push/pop and GL state setup and teardown.
     */
    private void renderChinaHat(class_4587 matrices, float partialTicks, class_1657 player) {
        // Returning here, before the push, keeps the push and pop balanced.
        if (player.method_5767()) return;

        float radius = 0.6f;

        class_4184 camera = mc.field_1773.method_19418();
        class_243 cameraPos = camera.method_19326();
        // Each coordinate is interpolated by partialTicks between the player's previous and
        // current value, so the shape moves smoothly between ticks.
        double x = class_3532.method_16436(partialTicks, player.field_6014, player.method_23317());
        double y = class_3532.method_16436(partialTicks, player.field_6036, player.method_23318());
        double z = class_3532.method_16436(partialTicks, player.field_5969, player.method_23321());

        matrices.method_22903();
        // Subtracting the camera position gives coordinates relative to the camera; the origin is
        // lifted by method_17682() plus 0.1 so the shape sits above the player.
        matrices.method_22904(x - cameraPos.field_1352, y - cameraPos.field_1351 + player.method_17682() + 0.1, z - cameraPos.field_1350);
        float yaw = camera.method_19330();
        // Turning by the negated camera yaw ties the shape's orientation and gradient start to the
        // view rather than to the player.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(-yaw));

        RenderSystem.enableBlend();
        RenderSystem.enableDepthTest();
        RenderSystem.depthFunc(GL11.GL_LEQUAL);
        RenderSystem.depthMask(true);
        // Culling is off so the filled surface shows from above and below.
        RenderSystem.disableCull();

        RenderSystem.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        RenderSystem.setShader(class_10142.field_53876);
        GL11.glEnable(GL11.GL_LINE_SMOOTH);
        GL11.glHint(GL11.GL_LINE_SMOOTH_HINT, GL11.GL_NICEST);
        RenderSystem.lineWidth(3.0f);

        switch (style.getValue()) {
            case "Классика" -> renderClassic(matrices, radius);
            case "Нимб" -> renderNimb(matrices, radius);
            case "Звезда" -> renderStar(matrices, radius);
            default -> renderClassic(matrices, radius);
        }

        // Unlike the earlier calls, these set fixed values rather than restoring what was active
        // before.
        GL11.glHint(GL11.GL_LINE_SMOOTH_HINT, GL11.GL_DONT_CARE);
        GL11.glDisable(GL11.GL_LINE_SMOOTH);

        RenderSystem.disableBlend();
        RenderSystem.disableDepthTest();
        RenderSystem.enableCull();
        matrices.method_22909();
    }

    /**
     * Fills a surface from a center vertex 0.3 above the rim at alpha 128, then draws the same rim
     * again at alpha 255 in the outline mode.
     */
    private void renderClassic(class_4587 matrices, float radius) {
        Matrix4f matrix = matrices.method_23760().method_23761();
        class_287 buffer = class_289.method_1348().method_60827(class_293.class_5596.field_27381, class_290.field_1576);

        Color centerColor = getColor(0, 128);
        buffer.method_22918(matrix, 0, 0.3f, 0).method_1336(centerColor.getRed(), centerColor.getGreen(), centerColor.getBlue(), centerColor.getAlpha());

        // Using i from 0 to 360 inclusive gives 361 points, so the last one lands on the first and
        // the ring closes. For example, i=0 gives (0, -0.6) and i=90 gives (0.6, 0).
        for (int i = 0; i <= 360; i++) {
            float x = class_3532.method_15374((float) Math.toRadians(i)) * radius;
            float z = -class_3532.method_15362((float) Math.toRadians(i)) * radius;
            Color color = getColor(i, 128);
            buffer.method_22918(matrix, x, 0, z).method_1336(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
        }
        class_286.method_43433(buffer.method_60800());

        buffer = class_289.method_1348().method_60827(class_293.class_5596.field_29345, class_290.field_1576);
        for (int i = 0; i <= 360; i++) {
            float x = class_3532.method_15374((float) Math.toRadians(i)) * radius;
            float z = -class_3532.method_15362((float) Math.toRadians(i)) * radius;
            Color color = getColor(i, 255);
            buffer.method_22918(matrix, x, 0, z).method_1336(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
        }
        class_286.method_43433(buffer.method_60800());
    }

    /**
     * Draws only the full-alpha ring that renderClassic uses as its outline, with no filled
     * surface.
     */
    private void renderNimb(class_4587 matrices, float radius) {
        Matrix4f matrix = matrices.method_23760().method_23761();
        class_287 buffer = class_289.method_1348().method_60827(class_293.class_5596.field_29345, class_290.field_1576);

        for (int i = 0; i <= 360; i++) {
            float x = class_3532.method_15374((float) Math.toRadians(i)) * radius;
            float z = -class_3532.method_15362((float) Math.toRadians(i)) * radius;
            Color color = getColor(i, 255);
            buffer.method_22918(matrix, x, 0, z).method_1336(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
        }
        class_286.method_43433(buffer.method_60800());
    }

    /**
     * Places ten vertices 36 degrees apart, alternating between the outer radius (0.6) and the
     * inner radius (0.3). For example, i=1 is at 36 degrees and r=0.3, giving x≈0.176 and
     * z≈-0.243, with color index 36.
     */
    private void renderStar(class_4587 matrices, float radius) {
        Matrix4f matrix = matrices.method_23760().method_23761();
        int points = 5;
        double innerRadius = radius * 0.5;
        double outerRadius = radius;
        float startAngle = 0;

        class_287 buffer = class_289.method_1348().method_60827(class_293.class_5596.field_29345, class_290.field_1576);

        for (int i = 0; i < points * 2; i++) {
            double angle = Math.toRadians(startAngle) + (Math.PI / points) * i;
            double r = (i % 2 == 0) ? outerRadius : innerRadius;
            float x = (float) (class_3532.method_15374((float) angle) * r);
            float z = (float) (-class_3532.method_15362((float) angle) * r);
            // This spreads the color index over 0 to 324 in steps of 36, so the star shares the
            // circle's degree-based gradient.
            Color color = getColor(i * 360 / (points * 2), 255);
            buffer.method_22918(matrix, x, 0.1f, z).method_1336(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
        }

        // close the outline back at the first tip
        double angle = Math.toRadians(startAngle);
        float x = (float) (class_3532.method_15374((float) angle) * outerRadius);
        float z = (float) (-class_3532.method_15362((float) angle) * outerRadius);
        Color color = getColor(0, 255);
        buffer.method_22918(matrix, x, 0.1f, z).method_1336(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());

        class_286.method_43433(buffer.method_60800());
    }

    /**
     * index is a position in degrees along the shape (0 to 360), and alpha is passed through
     * unchanged to UIColors.gradient.
     */
    private Color getColor(int index, int alpha) {
        return UIColors.gradient(index, alpha);
    }
}
