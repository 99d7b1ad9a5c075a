/*
 * Key-bind setting holding a GLFW code, which KeyStorage.getBind can turn into a display name.
 */
package code.miaware.api.module.setting;

/**
 * A GLFW key code; -999 means not bound.
 */
public class BindSetting extends Setting<Integer, BindSetting> {
    public BindSetting(String displayName) {
        super(displayName);
        value(-999);
    }
}
