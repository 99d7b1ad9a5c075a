package net.minecraft;

// Stand-in of the game's GameOptions for running the mod here: the camera perspective.
public class class_315 {
    private class_5498 perspective = class_5498.field_26664;

    public class_5498 method_31044() {
        return perspective;
    }

    public void method_31043(class_5498 perspective) {
        this.perspective = perspective;
    }
}
