/*
 * Singleton that draws one world-space line segment per call. drawLine subtracts the camera
 * position from both ends and uses an identity matrix, so the points are placed relative to the
 * camera. It sets the blend, shader and line width around a single submit, and restores blend and
 * depth afterwards.
 */
package code.miaware.api.utils.render;

import code.miaware.api.system.interfaces.QuickImports;

import com.mojang.blaze3d.systems.RenderSystem;

import lombok.Getter;

import net.minecraft.class_10142;
import net.minecraft.class_243;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;

import org.joml.Matrix4f;

public class RenderUtil3D implements QuickImports {
    @Getter
    private static final RenderUtil3D instance = new RenderUtil3D();

    /**
     * Draws a segment between two world positions, relative to the camera. With depth off, walls
     * do not hide it.
     */
    public void drawLine(class_243 from, class_243 to, int color, float width, boolean depth) {
        // Reads the camera position from the game renderer, so a caller does not need to pass
        // Render3DEventData.
        class_243 camera = mc.field_1773.method_19418().method_19326();
        Matrix4f matrix = new Matrix4f();

        RenderSystem.enableBlend();
        // Depth testing is turned back on after the submit only when this call turned it off.
        if (!depth) RenderSystem.disableDepthTest();
        RenderSystem.setShader(class_10142.field_53876);
        RenderSystem.lineWidth(width);

        class_287 buffer = class_289.method_1348().method_60827(class_293.class_5596.field_29344, class_290.field_1576);
        for (class_243 point : new class_243[] {from.method_1020(camera), to.method_1020(camera)}) {
            buffer.method_22918(matrix, (float) point.field_1352, (float) point.field_1351, (float) point.field_1350)
                    .method_1336(color >> 16 & 255, color >> 8 & 255, color & 255, color >>> 24);
        }
        class_286.method_43433(buffer.method_60800());

        if (!depth) RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
    }
}
