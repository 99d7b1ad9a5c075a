package net.minecraft;

// Stand-in of the game's SoundInstance for running the mod here.
public interface class_1113 {
}
