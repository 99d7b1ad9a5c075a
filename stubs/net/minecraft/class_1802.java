package net.minecraft;

// Stand-in of the game's Items for running the mod here: the items that the mod and its example use.
public final class class_1802 {
    public static final class_1792 field_8449 = new class_1792("ender_eye", "Eye of Ender", 0);
    public static final class_1792 field_22021 = new class_1792("netherite_scrap", "Netherite Scrap", 0);
    public static final class_1792 field_8479 = new class_1792("sugar", "Sugar", 0);
    public static final class_1792 field_8551 = new class_1792("dried_kelp", "Dried Kelp", 0);
    public static final class_1792 field_8805 = new class_1792("diamond_helmet", "Diamond Helmet", 363);
    public static final class_1792 field_8058 = new class_1792("diamond_chestplate", "Diamond Chestplate", 528);
}
