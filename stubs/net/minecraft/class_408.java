package net.minecraft;

// Stand-in of the game's ChatScreen for running the mod here.
public class class_408 extends class_437 {
    /**
     * The text is ignored here, unlike the game's chat screen, which opens with it typed in.
     */
    public class_408(String originalChatText) {
    }
}
