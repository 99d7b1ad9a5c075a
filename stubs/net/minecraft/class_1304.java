package net.minecraft;

// Stand-in of the game's EquipmentSlot for running the mod here: the armour slots.
public enum class_1304 {
    field_6169, field_6174, field_6172, field_6166
}
