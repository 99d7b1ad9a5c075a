package net.minecraft;

// Stand-in of the game's RegistryEntry for running the mod here: a registered value.
@FunctionalInterface
public interface class_6880<T> {
    T comp_349();
}
