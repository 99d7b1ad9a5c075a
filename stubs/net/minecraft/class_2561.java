package net.minecraft;

// Stand-in of the game's Text for running the mod here: a plain string.
@FunctionalInterface
public interface class_2561 {
    String getString();

    static class_2561 method_30163(String text) {
        return () -> text;
    }
}
