/*
 * Module holding the HUD style choice and scale slider; Widget.scaled multiplies by the scale, and
 * getStyle reports whether the strict mode is selected.
 */
package code.miaware.client.features.modules.render;

import code.miaware.api.module.Category;
import code.miaware.api.module.Module;
import code.miaware.api.module.ModuleRegister;
import code.miaware.api.module.setting.ModeSetting;
import code.miaware.api.module.setting.SliderSetting;

import lombok.Getter;

@ModuleRegister(name = "Interface", category = Category.RENDER, description = "Вид интерфейса")
public class InterfaceModule extends Module {
    @Getter
    private static final InterfaceModule instance = new InterfaceModule();

    /**
     * is compares the stored string exactly, so the default and the checked names must match the
     * listed options character for character.
     */
    private final ModeSetting style = new ModeSetting("Стиль").value("Мягкий").values("Мягкий", "Строгий");
    @Getter
    private final SliderSetting scale = new SliderSetting("Масштаб").value(1.0F).range(0.5F, 2.0F).step(0.05F);

    public InterfaceModule() {
        addSettings(style, scale);
    }

    public static Style getStyle() {
        // Returns a live view: each isStrict call reads the current mode, so a Style that a widget
        // keeps follows later changes.
        return () -> instance.style.is("Строгий");
    }

    /**
     * A strict style draws square corners.
     */
    public interface Style {
        boolean isStrict();
    }
}
