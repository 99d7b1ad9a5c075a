package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

// Stand-in of the game's LivingEntity for running the mod here: health and worn equipment.
public class class_1309 extends class_1297 {
    private final float maxHealth;
    private float health;
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);

    public class_1309(class_2561 name, float height, float maxHealth) {
        super(name, height);
        this.maxHealth = maxHealth;
        this.health = maxHealth;
    }

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        this.health = Math.max(0, Math.min(maxHealth, health));
    }

    /**
     * Fixed at construction, unlike the game, which reads the max-health attribute that modifiers
     * can change.
     */
    public float method_6063() {
        return maxHealth;
    }

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }
}
