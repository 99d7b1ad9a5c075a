package net.minecraft;

// Stand-in of the game's SoundEvent for running the mod here: a sound's id.
public record class_3414(class_2960 id) {
}
