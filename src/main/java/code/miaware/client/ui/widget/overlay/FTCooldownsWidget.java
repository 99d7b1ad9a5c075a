/*
 * Draws a horizontal row of HUD slots, one for each of four tracked consumables found in the local
 * player's inventory, with a bottom-up fill for remaining cooldown and the key bound to that item.
 * getCurrentFTData scans the inventory by display name and returns an ordered map under the keys
 * "disorientation", "trap", "sugar" and "plast". render consumes that map each frame, and the same
 * keys are used by itemAnimations and getBindKeyForItem. showAnimation fades and scales the whole
 * row, and each key's animation slides its slot in. lastItemCount shifts the widget's X so the
 * right edge stays put as slots come and go. With no player in layout mode, sample entries are
 * returned so the widget can still be positioned.
 */
package code.miaware.client.ui.widget.overlay;

import code.miaware.api.module.setting.BindSetting;
import code.miaware.api.system.backend.KeyStorage;
import code.miaware.api.utils.animation.AnimationUtil;
import code.miaware.api.utils.animation.Easing;
import code.miaware.api.utils.render.RenderUtil;
import code.miaware.client.features.modules.player.FTHelperModule;
import code.miaware.client.features.modules.render.InterfaceModule;
import code.miaware.client.ui.widget.ContainerWidget;

import java.awt.Color;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1796;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_332;
import net.minecraft.class_4587;

public class FTCooldownsWidget extends ContainerWidget {

    /**
     * Whole-row visibility from 0 to 1, used both as the alpha factor and as the scale factor in
     * render.
     */
    private final AnimationUtil showAnimation = new AnimationUtil();
    /**
     * Layout-mode state from the previous frame, compared in render to detect leaving layout mode.
     */
    private boolean lastPreview;
    /**
     * One slide-in animation for each key. The insertion order set in the constructor is also the
     * update order.
     */
    private final Map<String, AnimationUtil> itemAnimations = new LinkedHashMap<>();
    /**
     * Slot count drawn on the previous frame. 0 means nothing was shown, so the next appearance
     * does not shift X.
     */
    private int lastItemCount = 0;

    /**
     * Matched with contains against the lowercased display name, so any name containing the word
     * counts. One stack can match several keywords.
     */
    private static final String DISORIENTATION_KEYWORD = "дезориентация";
    private static final String TRAP_KEYWORD = "трапка";
    private static final String SUGAR_KEYWORD = "явная пыль";
    private static final String PLAST_KEYWORD = "пласт";

    /**
     * Icons used only for the sample entries shown in layout mode when there is no player.
     */
    private static final class_1792 DISORIENTATION_ICON = class_1802.field_8449;
    private static final class_1792 TRAP_ICON = class_1802.field_22021;
    private static final class_1792 SUGAR_ICON = class_1802.field_8479;
    private static final class_1792 PLAST_ICON = class_1802.field_8551;

    /**
     * Holds a copied stack and its cooldown fraction. The fraction becomes the height of the fill
     * over the slot.
     */
    private static class CooldownEntry {
        final class_1799 itemStack;
        final float cooldownProgress;

        CooldownEntry(class_1799 itemStack, float cooldownProgress) {
            this.itemStack = itemStack;
            this.cooldownProgress = cooldownProgress;
        }
    }

    public FTCooldownsWidget() {
        super(120, 100);
        this.setEnabled(false);
        // These keys must match the ones in getCurrentFTData and getBindKeyForItem. A data key
        // missing here is drawn with animation value 1, so it gets no slide.
        itemAnimations.put("disorientation", new AnimationUtil());
        itemAnimations.put("trap", new AnimationUtil());
        itemAnimations.put("sugar", new AnimationUtil());
        itemAnimations.put("plast", new AnimationUtil());
    }

    @Override
    public String getName() {
        return "FTCooldowns";
    }

    @Override
    public void render(class_332 context, int mouseX, int mouseY, float delta) {
        render(context.method_51448());
    }

    @Override
    public void render(class_4587 matrixStack) {
        Map<String, CooldownEntry> data = getCurrentFTData();
        boolean hasData = !data.isEmpty();
        boolean preview = hudLayoutMode();

        showAnimation.update();
        // When layout mode ends with nothing real to show, the row is zeroed at once instead of
        // fading, so the sample slots vanish immediately.
        if (!preview && lastPreview && !hasData) {
            showAnimation.setValue(0.0);
        } else {
            showAnimation.run(!hasData && !preview ? 0.0 : 1.0, 220, Easing.QUINT_OUT);
        }
        lastPreview = preview;

        float anim = (float) showAnimation.getValue();
        // An almost invisible row reports zero size and resets lastItemCount.
        if (anim <= 0.01f) {
            getDraggable().setWidth(0);
            getDraggable().setHeight(0);
            lastItemCount = 0;
            return;
        }

        float x = getDraggable().getX();
        float y = getDraggable().getY();

        float itemSize = scaled(24);
        float itemGap = scaled(3);
        float round = InterfaceModule.getStyle().isStrict() ? 0 : scaled(4.35f);
        float outlineWidth = 0.45f;

        int itemCount = data.size();
        if (itemCount == 0) {
            getDraggable().setWidth(0);
            getDraggable().setHeight(0);
            lastItemCount = 0;
            return;
        }

        // Example at scale 1 with 3 items: 24*3 + 3*2 = 78 wide and 24 high.
        float totalWidth = (itemSize * itemCount) + (itemGap * Math.max(0, itemCount - 1));
        float totalHeight = itemSize;

        // Keep the right edge in place when the number of items changes
        if (itemCount != lastItemCount && lastItemCount > 0) {
            // Example: going from 2 slots (51) to 3 (78) gives widthDiff 27, so X moves left by
            // 27. x was read above, so the shift shows from the next frame.
            float oldWidth = (itemSize * lastItemCount) + (itemGap * Math.max(0, lastItemCount - 1));
            float widthDiff = totalWidth - oldWidth;
            float currentX = getDraggable().getX();
            getDraggable().setX(currentX - widthDiff);
        }
        lastItemCount = itemCount;

        float centerX = x + totalWidth * 0.5f;
        float centerY = y + totalHeight * 0.5f;
        // The row sits up to 12 scaled units to the right while fading in and reaches 0 at full
        // visibility.
        float slideX = scaled(12) * (1.0f - anim);

        // Translate to the centre, scale, then translate back, so the row scales about its middle
        // instead of its corner.
        matrixStack.method_22903();
        matrixStack.method_46416(centerX + slideX, centerY, 0f);
        matrixStack.method_22905(anim, anim, 1f);
        matrixStack.method_46416(-centerX, -centerY, 0f);

        // Every known key is advanced each frame. Absent keys head toward 0, so an item that
        // returns slides in again from the right.
        for (String key : itemAnimations.keySet()) {
            AnimationUtil itemAnim = itemAnimations.get(key);
            itemAnim.update();
            boolean hasItem = data.containsKey(key);
            itemAnim.run(hasItem ? 1.0 : 0.0, 300, Easing.EXPO_OUT);
        }

        int index = 0;
        for (var entry : data.entrySet()) {
            String itemKey = entry.getKey();
            CooldownEntry cooldownEntry = entry.getValue();
            class_1799 itemStack = cooldownEntry.itemStack;
            float cooldownProgress = cooldownEntry.cooldownProgress;

            AnimationUtil itemAnim = itemAnimations.get(itemKey);
            float itemAnimValue = itemAnim != null ? (float) itemAnim.getValue() : 1.0f;

            // Placement uses the running index, so present slots pack to the left with no hole for
            // a missing item.
            float itemX = x + (itemSize + itemGap) * index;
            float itemY = y;

            float slideOffset = scaled(30) * (1.0f - itemAnimValue);
            itemX += slideOffset;

            float itemAlpha = itemAnimValue;
            // Slot alpha is the product of the row and slot animations, capped at 255.
            Color itemBgColor = new Color(30, 30, 36, Math.min(255, (int)(255 * anim * itemAlpha)));
            Color itemOutlineColor = new Color(80, 80, 90, Math.min(255, (int)(200 * anim * itemAlpha)));

            // The outline is a slightly larger, more rounded rectangle drawn first, so the blurred
            // background covers all but a 0.45 rim.
            RenderUtil.RECT.draw(matrixStack,
                    itemX - outlineWidth,
                    itemY - outlineWidth,
                    itemSize + outlineWidth * 2.0f,
                    itemSize + outlineWidth * 2.0f,
                    round + outlineWidth,
                    itemOutlineColor);

            RenderUtil.BLUR_RECT.draw(matrixStack, itemX, itemY, itemSize, itemSize, round, itemBgColor);

            // The fill grows from the bottom. For example, progress 0.5 with itemSize 24 gives
            // height 12 starting at itemY + 12.
            if (cooldownProgress > 0.01f) {
                float progressHeight = itemSize * cooldownProgress;
                float progressY = itemY + itemSize - progressHeight;
                Color cooldownColor = new Color(60, 60, 70, Math.min(255, (int)(200 * anim * itemAlpha)));
                RenderUtil.BLUR_RECT.draw(matrixStack, itemX, progressY, itemSize, progressHeight, round, cooldownColor);
            }

            float iconSize = scaled(16);
            float iconX = itemX + (itemSize - iconSize) / 2.0f;
            float iconY = itemY + (itemSize - iconSize) / 2.0f;

            if (itemStack != null && !itemStack.method_7960()) {
                matrixStack.method_22903();
                matrixStack.method_46416(iconX, iconY, 0f);
                float scale = iconSize / 16.0f;
                matrixStack.method_22905(scale, scale, 1f);
                // A separate context is built from the buffer builders. Its matrix stack is loaded
                // with the current transform, so the item lands at the icon's position and scale.
                // method_51452 then completes that context's drawing.
                class_332 itemContext = new class_332(
                        mc,
                        mc.method_22940().method_23000()
                );
                itemContext.method_51448().method_22903();
                itemContext.method_51448().method_34425(matrixStack.method_23760().method_23761());
                itemContext.method_51427(itemStack, 0, 0);
                itemContext.method_51448().method_22909();
                itemContext.method_51452();
                matrixStack.method_22909();
            }

            // An empty string, meaning the module is off or there is no bind, skips the label.
            String bindKey = getBindKeyForItem(itemKey);
            if (bindKey != null && !bindKey.isEmpty()) {
                float bindFontSize = scaled(6.5f);
                float bindWidth = getMediumFont().getWidth(bindKey, bindFontSize);
                float bindX = itemX + itemSize - bindWidth - scaled(2);
                float bindY = itemY + itemSize - bindFontSize - scaled(2);
                getMediumFont().drawText(matrixStack, bindKey, bindX, bindY, bindFontSize,
                        new Color(255, 255, 255, (int)(255 * anim * itemAlpha)));
            }

            index++;
        }

        matrixStack.method_22909();

        getDraggable().setWidth(totalWidth);
        getDraggable().setHeight(totalHeight);
    }

    /**
     * Finds the module setting whose display name exactly equals the capitalised item name and
     * reads it as a BindSetting. A missing setting gives -1.
     */
    private String getBindKeyForItem(String itemKey) {
        FTHelperModule ftHelper = FTHelperModule.getInstance();
        if (!ftHelper.isEnabled()) return "";

        int bindCode = switch (itemKey) {
            case "disorientation" -> ftHelper.getSettings().stream()
                    .filter(s -> s.getDisplayName().equals("Дезориентация"))
                    .findFirst()
                    .map(s -> ((BindSetting) s).getValue())
                    .orElse(-1);
            case "trap" -> ftHelper.getSettings().stream()
                    .filter(s -> s.getDisplayName().equals("Трапка"))
                    .findFirst()
                    .map(s -> ((BindSetting) s).getValue())
                    .orElse(-1);
            case "sugar" -> ftHelper.getSettings().stream()
                    .filter(s -> s.getDisplayName().equals("Явная пыль"))
                    .findFirst()
                    .map(s -> ((BindSetting) s).getValue())
                    .orElse(-1);
            case "plast" -> ftHelper.getSettings().stream()
                    .filter(s -> s.getDisplayName().equals("Пласт"))
                    .findFirst()
                    .map(s -> ((BindSetting) s).getValue())
                    .orElse(-1);
            default -> -1;
        };

        // Both -1 and -999 count as unbound and produce an empty label. Any other code is turned
        // into a label by KeyStorage.
        if (bindCode == -1 || bindCode == -999) return "";
        return KeyStorage.getBind(bindCode);
    }

    protected Map<String, CooldownEntry> getCurrentFTData() {
        Map<String, CooldownEntry> ftData = new LinkedHashMap<>();
        
        // With no player, samples are returned only in layout mode. Otherwise the map is empty and
        // the row fades out.
        if (mc.field_1724 == null) {
            if (hudLayoutMode()) {
                ftData.put("disorientation", new CooldownEntry(new class_1799(DISORIENTATION_ICON), 0.7f));
                ftData.put("trap", new CooldownEntry(new class_1799(TRAP_ICON), 0.5f));
                ftData.put("sugar", new CooldownEntry(new class_1799(SUGAR_ICON), 0.3f));
                ftData.put("plast", new CooldownEntry(new class_1799(PLAST_ICON), 0.1f));
            }
            return ftData;
        }

        // A null stack means the item was not found, so its key is left out of the result.
        class_1799 disorientationStack = null;
        float disorientationCooldown = 0;
        class_1799 trapStack = null;
        float trapCooldown = 0;
        class_1799 sugarStack = null;
        float sugarCooldown = 0;
        class_1799 plastStack = null;
        float plastCooldown = 0;

        class_1796 manager = mc.field_1724.method_7357();
        // Partial tick time is passed so cooldown progress moves smoothly between ticks.
        float tickDelta = mc.method_61966().method_60637(false);

        // Later slots overwrite earlier matches, so the last matching slot in inventory order
        // decides each entry.
        for (int i = 0; i < mc.field_1724.method_31548().method_5439(); i++) {
            class_1799 stack = mc.field_1724.method_31548().method_5438(i);
            if (stack.method_7960()) continue;

            String displayName = class_124.method_539(stack.method_7964().getString());
            if (displayName == null) continue;
            String lowerName = displayName.toLowerCase();

            if (lowerName.contains(DISORIENTATION_KEYWORD)) {
                // A copy is kept so the stored icon does not change if the inventory stack later
                // changes.
                disorientationStack = stack.method_7972();
                disorientationCooldown = manager.method_7905(stack, tickDelta);
            }

            if (lowerName.contains(TRAP_KEYWORD)) {
                trapStack = stack.method_7972();
                trapCooldown = manager.method_7905(stack, tickDelta);
            }

            if (lowerName.contains(SUGAR_KEYWORD)) {
                sugarStack = stack.method_7972();
                sugarCooldown = manager.method_7905(stack, tickDelta);
            }

            if (lowerName.contains(PLAST_KEYWORD)) {
                plastStack = stack.method_7972();
                plastCooldown = manager.method_7905(stack, tickDelta);
            }
        }

        // This fixed insertion order sets the left-to-right order of the slots.
        if (disorientationStack != null) {
            ftData.put("disorientation", new CooldownEntry(disorientationStack, disorientationCooldown));
        }
        if (trapStack != null) {
            ftData.put("trap", new CooldownEntry(trapStack, trapCooldown));
        }
        if (sugarStack != null) {
            ftData.put("sugar", new CooldownEntry(sugarStack, sugarCooldown));
        }
        if (plastStack != null) {
            ftData.put("plast", new CooldownEntry(plastStack, plastCooldown));
        }

        return ftData;
    }

    /**
     * Returns no text rows, because this widget draws its own slot layout in render.
     */
    @Override
    protected Map<String, ContainerWidget.ContainerElement.ColoredString> getCurrentData() {
        return new LinkedHashMap<>();
    }

    @Override
    public void mouseClicked(double mouseX, double mouseY, int button) {
    }

    @Override
    public void mouseReleased(double mouseX, double mouseY, int button) {
    }

    @Override
    public void keyPressed(int keyCode, int scanCode, int modifiers) {
    }

    @Override
    public void mouseScrolled(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
    }
}
