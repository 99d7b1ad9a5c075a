/*
 * Checks that getBind strips the GLFW_KEY_ prefix from key names and returns an empty string for a
 * code that has no key constant.
 */
package code.miaware.api.system.backend;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class KeyStorageTest {
    @Test
    void namesKeysAfterGlfw() {
        assertEquals("R", KeyStorage.getBind(82));
        assertEquals("F1", KeyStorage.getBind(290));
        assertEquals("MENU", KeyStorage.getBind(348));
        assertEquals("", KeyStorage.getBind(5000));
    }
}
