package net.minecraft;

// Stand-in of the game's Screen for running the mod here.
public class class_437 {
}
