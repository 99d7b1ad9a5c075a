package net.minecraft;

// Stand-in of the game's ComponentType for running the mod here: a key of an item stack's data.
public class class_9331<T> {
}
