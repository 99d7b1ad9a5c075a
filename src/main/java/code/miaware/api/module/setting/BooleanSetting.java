/*
 * On/off setting; its value stays null until value is called.
 */
package code.miaware.api.module.setting;

public class BooleanSetting extends Setting<Boolean, BooleanSetting> {
    public BooleanSetting(String displayName) {
        super(displayName);
    }
}
