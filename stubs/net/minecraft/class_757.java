package net.minecraft;

// Stand-in of the game's GameRenderer for running the mod here: it holds the camera.
public class class_757 {
    private final class_4184 camera = new class_4184();

    public class_4184 method_19418() {
        return camera;
    }
}
