package net.minecraft;

// Stand-in of the game's AbstractClientPlayerEntity for running the mod here: a player with a skin.
public class class_742 extends class_1657 {
    /**
     * Every player here has this skin, unlike the game, where it comes from the player's profile.
     */
    private final class_8685 skin = new class_8685(class_2960.method_60655("minecraft", "textures/entity/player/wide/steve.png"));

    public class_742(class_2561 name) {
        super(name);
    }

    public class_8685 method_52814() {
        return skin;
    }
}
