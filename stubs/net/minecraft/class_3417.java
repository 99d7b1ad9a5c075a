package net.minecraft;

// Stand-in of the game's SoundEvents for running the mod here: the sounds that the mod plays.
public final class class_3417 {
    public static final class_3414 field_14917 = sound("entity.firework_rocket.blast");
    public static final class_3414 field_15081 = sound("block.glass.break");
    private static final class_3414 SOUL_ESCAPE = sound("particle.soul_escape");
    public static final class_6880<class_3414> field_23060 = () -> SOUL_ESCAPE;

    private static class_3414 sound(String path) {
        return new class_3414(class_2960.method_60655("minecraft", path));
    }
}
