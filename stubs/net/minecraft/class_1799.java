package net.minecraft;

import java.util.HashMap;
import java.util.Map;

// Stand-in of the game's ItemStack for running the mod here: an item, its damage and its components.
public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null);

    private final class_1792 item;
    private int damage;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1792 item) {
        this.item = item;
    }

    /**
     * Null for the empty stack, where the game gives air.
     */
    public class_1792 method_7909() {
        return item;
    }

    public boolean method_7960() {
        return item == null;
    }

    public class_2561 method_7964() {
        Object customName = components.get(class_9334.field_49631);
        return customName != null ? (class_2561) customName : item.name;
    }

    public <T> void method_57379(class_9331<T> type, T value) {
        components.put(type, value);
    }

    public class_1799 method_7972() {
        class_1799 copy = new class_1799(item);
        copy.damage = damage;
        copy.components.putAll(components);
        return copy;
    }

    public boolean method_7963() {
        return item != null && item.maxDamage > 0;
    }

    public int method_7919() {
        return damage;
    }

    /**
     * Unclamped here; the game clamps damage to 0..max.
     */
    public void method_7974(int damage) {
        this.damage = damage;
    }

    public int method_7936() {
        return item.maxDamage;
    }
}
