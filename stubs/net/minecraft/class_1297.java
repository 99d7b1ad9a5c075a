package net.minecraft;

// Stand-in of the game's Entity for running the mod here: a plain data holder.
public class class_1297 {
    /** Position at the last tick, which rendering interpolates from. */
    public double field_6014;
    public double field_6036;
    public double field_5969;
    private class_243 pos = new class_243(0, 0, 0);
    private final class_2561 name;
    private final float height;
    private boolean invisible;

    public class_1297(class_2561 name, float height) {
        this.name = name;
        this.height = height;
    }

    /** Ticks the entity: the last-tick position catches up with the current one. */
    public void method_5773() {
        field_6014 = pos.field_1352;
        field_6036 = pos.field_1351;
        field_5969 = pos.field_1350;
    }

    public void method_5814(double x, double y, double z) {
        pos = new class_243(x, y, z);
    }

    public class_243 method_19538() {
        return pos;
    }

    public double method_23317() {
        return pos.field_1352;
    }

    public double method_23318() {
        return pos.field_1351;
    }

    public double method_23321() {
        return pos.field_1350;
    }

    public float method_17682() {
        return height;
    }

    public boolean method_5767() {
        return invisible;
    }

    public void method_5648(boolean invisible) {
        this.invisible = invisible;
    }

    public class_2561 method_5477() {
        return name;
    }
}
