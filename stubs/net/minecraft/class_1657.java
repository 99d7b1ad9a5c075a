package net.minecraft;

// Stand-in of the game's PlayerEntity for running the mod here: inventory and item cooldowns.
public class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661();
    private final class_1796 cooldowns = new class_1796();

    public class_1657(class_2561 name) {
        super(name, 1.8f, 20);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        cooldowns.method_7903();
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1796 method_7357() {
        return cooldowns;
    }
}
