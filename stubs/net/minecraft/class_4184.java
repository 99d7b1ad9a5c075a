package net.minecraft;

// Stand-in of the game's Camera for running the mod here: a position and a yaw.
public class class_4184 {
    private class_243 pos = new class_243(0, 0, 0);
    private float yaw;

    public class_243 method_19326() {
        return pos;
    }

    public float method_19330() {
        return yaw;
    }

    public void method_19327(double x, double y, double z) {
        pos = new class_243(x, y, z);
    }

    /**
     * Pitch is dropped here, unlike the game's camera, which keeps it and turns its rotation too.
     */
    public void method_19325(float yaw, float pitch) {
        this.yaw = yaw;
    }
}
