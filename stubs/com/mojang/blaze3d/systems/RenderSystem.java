package com.mojang.blaze3d.systems;

import net.minecraft.class_10156;
import net.minecraft.class_2960;

import org.lwjgl.opengl.GL11;

// Stand-in of blaze3d's RenderSystem for running the mod here: state calls set the same state
// through GL11 on the client's context; the shader and texture are kept for the next draw.
public final class RenderSystem {
    private static class_10156 shader;
    private static class_2960 shaderTexture;

    public static void enableBlend() {
        GL11.glEnable(GL11.GL_BLEND);
    }

    public static void disableBlend() {
        GL11.glDisable(GL11.GL_BLEND);
    }

    public static void enableDepthTest() {
        GL11.glEnable(GL11.GL_DEPTH_TEST);
    }

    public static void disableDepthTest() {
        GL11.glDisable(GL11.GL_DEPTH_TEST);
    }

    public static void enableCull() {
        GL11.glEnable(GL11.GL_CULL_FACE);
    }

    public static void disableCull() {
        GL11.glDisable(GL11.GL_CULL_FACE);
    }

    public static void depthFunc(int func) {
        GL11.glDepthFunc(func);
    }

    public static void depthMask(boolean mask) {
        GL11.glDepthMask(mask);
    }

    public static void blendFunc(int sourceFactor, int destFactor) {
        GL11.glBlendFunc(sourceFactor, destFactor);
    }

    public static void lineWidth(float width) {
        GL11.glLineWidth(width);
    }

    public static void setShader(class_10156 key) {
        shader = key;
    }

    public static class_10156 getShader() {
        return shader;
    }

    /**
     * The unit is ignored here, so every unit shares one texture, unlike blaze3d's RenderSystem,
     * which keeps a texture per unit.
     */
    public static void setShaderTexture(int unit, class_2960 texture) {
        shaderTexture = texture;
    }

    public static class_2960 getShaderTexture(int unit) {
        return shaderTexture;
    }
}
