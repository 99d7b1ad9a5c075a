package net.minecraft;

// Stand-in of the game's DataComponentTypes for running the mod here: the custom name.
public final class class_9334 {
    public static final class_9331<class_2561> field_49631 = new class_9331<>();
}
