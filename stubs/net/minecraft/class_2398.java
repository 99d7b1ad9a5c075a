package net.minecraft;

// Stand-in of the game's ParticleTypes for running the mod here: the particles that the mod spawns,
// named by their intermediary field.
public final class class_2398 {
    public static final class_2400 field_11248 = new class_2400("particle_11248");
    public static final class_2400 field_22246 = new class_2400("particle_22246");
    public static final class_2400 field_11240 = new class_2400("particle_11240");
    public static final class_2400 field_11216 = new class_2400("particle_11216");
    public static final class_2400 field_11207 = new class_2400("particle_11207");
}
