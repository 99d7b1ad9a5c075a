package net.minecraft;

import java.util.HashMap;
import java.util.Map;

// Stand-in of the game's ItemCooldownManager for running the mod here: cooldowns per item, in ticks.
public class class_1796 {
    /**
     * Keyed by item; the game keys by cooldown group, which a stack's component can change.
     */
    private final Map<class_1792, int[]> entries = new HashMap<>();
    private int tick;

    public void method_62835(class_1799 stack, int duration) {
        entries.put(stack.method_7909(), new int[] {tick, tick + duration});
    }

    public void method_7903() {
        tick++;
        entries.values().removeIf(entry -> entry[1] <= tick);
    }

    /** The part of the cooldown still to run, from 1 when it starts to 0 when it ends. */
    public float method_7905(class_1799 stack, float tickDelta) {
        int[] entry = entries.get(stack.method_7909());
        if (entry == null) return 0;
        return class_3532.method_15363((entry[1] - (tick + tickDelta)) / (entry[1] - entry[0]), 0, 1);
    }
}
