package net.minecraft;

// Stand-in of the game's SimpleParticleType for running the mod here: a named particle.
public class class_2400 implements class_2394 {
    private final String id;

    public class_2400(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
