/*
 * Module that declares four key-bind settings, each starting unbound, and registers them in order.
 * It overrides no event hook, so enabling it subscribes nothing.
 */
package code.miaware.client.features.modules.player;

import code.miaware.api.module.Category;
import code.miaware.api.module.Module;
import code.miaware.api.module.ModuleRegister;
import code.miaware.api.module.setting.BindSetting;

import lombok.Getter;

@ModuleRegister(name = "FT Helper", category = Category.PLAYER, description = "Бинды на предметы")
public class FTHelperModule extends Module {
    @Getter
    private static final FTHelperModule instance = new FTHelperModule();

    private final BindSetting disorientation = new BindSetting("Дезориентация");
    private final BindSetting trap = new BindSetting("Трапка");
    private final BindSetting sugar = new BindSetting("Явная пыль");
    private final BindSetting plast = new BindSetting("Пласт");

    public FTHelperModule() {
        // The settings list keeps this order.
        addSettings(disorientation, trap, sugar, plast);
    }
}
