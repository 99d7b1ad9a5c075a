package net.minecraft;

// Stand-in of the game's RenderTickCounter for running the mod here: the partial tick of a frame.
@FunctionalInterface
public interface class_9779 {
    float method_60637(boolean ignoreFreeze);
}
