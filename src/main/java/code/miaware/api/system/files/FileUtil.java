/*
 * Builds class_2960 values in the "miaware" namespace for the mod's PNG textures, under textures/.
 */
package code.miaware.api.system.files;

import net.minecraft.class_2960;

public final class FileUtil {
    /**
     * The mod's texture at textures/path.png.
     */
    public static class_2960 getImage(String path) {
        return class_2960.method_60655("miaware", "textures/" + path + ".png");
    }
}
