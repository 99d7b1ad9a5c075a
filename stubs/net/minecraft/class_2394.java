package net.minecraft;

// Stand-in of the game's ParticleEffect for running the mod here.
public interface class_2394 {
}
