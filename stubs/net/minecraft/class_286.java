package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

// Stand-in of the game's BufferRenderer for running the mod here: the renderer is not rebuilt, so
// each draw is recorded in a plain list with the shader and texture then set.
public final class class_286 {
    public static final List<class_9801> drawn = new ArrayList<>();

    public static void method_43433(class_9801 buffer) {
        buffer.shader = RenderSystem.getShader();
        buffer.texture = RenderSystem.getShaderTexture(0);
        drawn.add(buffer);
    }
}
