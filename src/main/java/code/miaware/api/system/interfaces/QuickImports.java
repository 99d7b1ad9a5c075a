/*
 * mc is fetched once, when the interface is initialised, and all implementers share it.
 */
package code.miaware.api.system.interfaces;

import net.minecraft.class_310;

/**
 * Gives its implementers the game client as mc.
 */
public interface QuickImports {
    class_310 mc = class_310.method_1551();
}
