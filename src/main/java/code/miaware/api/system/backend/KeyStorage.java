/*
 * At class load, reflects over GLFW's public fields and maps each key constant's code to its name
 * with the GLFW_KEY_ prefix dropped. getBind then only looks codes up in that map.
 */
package code.miaware.api.system.backend;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.lwjgl.glfw.GLFW;

/**
 * Names GLFW key codes after GLFW's own key constants, e.g. 82 is "R" and 290 is "F1".
 */
public final class KeyStorage {
    private static final Map<Integer, String> names = new HashMap<>();

    static {
        for (Field field : GLFW.class.getFields()) {
            // GLFW_KEY_LAST only repeats the code of the last real key.
            if (!field.getName().startsWith("GLFW_KEY_") || field.getName().equals("GLFW_KEY_LAST")) continue;
            try {
                names.put(field.getInt(null), field.getName().substring("GLFW_KEY_".length()));
            } catch (IllegalAccessException e) {
                // A field that cannot be read fails class initialisation, so KeyStorage cannot be
                // used with some names silently missing.
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Returns "" for a code that is no key.
     */
    public static String getBind(int code) {
        return names.getOrDefault(code, "");
    }
}
