package net.minecraft;

// Stand-in of the game's Item for running the mod here: an id, a name and a durability.
public class class_1792 {
    private final String id;
    final class_2561 name;
    final int maxDamage;

    public class_1792(String id, String name, int maxDamage) {
        this.id = id;
        this.name = class_2561.method_30163(name);
        this.maxDamage = maxDamage;
    }

    @Override
    public String toString() {
        return id;
    }
}
