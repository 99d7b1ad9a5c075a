package net.minecraft;

// Stand-in of the game's ClientPlayerEntity (the local player) for running the mod here.
public class class_746 extends class_742 {
    public class_746(class_2561 name) {
        super(name);
    }
}
