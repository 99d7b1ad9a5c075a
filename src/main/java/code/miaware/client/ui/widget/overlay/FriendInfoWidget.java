/*
 * Shows a panel of friends currently in the world, meaning players other than the local player
 * whose name is in FriendManager. Friends are laid out in a grid of up to three per row. Each cell
 * shows the friend's head, a truncated name, HP text, a smoothed health bar, and a column of worn
 * armor with durability percentages. render collects friends every frame and drives the fade with
 * showAnim. lastFriends holds the last non-empty list so the panel keeps drawing it while fading
 * out. healthAnims keeps the eased health fraction for each name.
 */
package code.miaware.client.ui.widget.overlay;

import code.miaware.api.system.configs.FriendManager;
import code.miaware.api.utils.animation.AnimationUtil;
import code.miaware.api.utils.animation.Easing;
import code.miaware.api.utils.color.ColorUtil;
import code.miaware.api.utils.color.UIColors;
import code.miaware.api.utils.render.RenderUtil;
import code.miaware.client.features.modules.render.InterfaceModule;
import code.miaware.client.ui.widget.Widget;

import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4587;

public class FriendInfoWidget extends Widget {

    /**
     * Panel visibility from 0 to 1, used as the alpha factor for every colour.
     */
    private final AnimationUtil showAnim = new AnimationUtil();
    /**
     * Eased health fraction per player name. Entries are added on first sight and never removed.
     */
    private final Map<String, Float> healthAnims = new HashMap<>();
    /**
     * Last non-empty friend list, still drawn while the panel fades after everyone leaves.
     */
    private List<class_1657> lastFriends = new ArrayList<>();

    public FriendInfoWidget() {
        super(30, 30);
    }

    @Override
    public String getName() {
        return "Dryn";
    }

    @Override
    public void render(class_4587 matrixStack) {
        // Builds a fresh context from the buffer builders and delegates. The mouse and delta
        // arguments are passed as zero.
        render(new class_332(mc, mc.method_22940().method_23000()), 0, 0, 0);
    }

    @Override
    public void render(class_332 context, int mouseX, int mouseY, float delta) {
        if (!super.isEnabled()) {
            getDraggable().setWidth(0);
            getDraggable().setHeight(0);
            return;
        }

        showAnim.update();

        List<class_1657> friends = getNearbyFriends();
        // Updated only when friends are present, so the fade-out still has names to draw.
        if (!friends.isEmpty()) lastFriends = friends;

        showAnim.run(!friends.isEmpty() ? 1.0 : 0.0, 300, Easing.CUBIC_OUT);

        if (showAnim.getValue() <= 0.01 || lastFriends.isEmpty()) {
            getDraggable().setWidth(0);
            getDraggable().setHeight(0);
            return;
        }

        renderFriendsInfo(context, delta);
    }

    private void renderFriendsInfo(class_332 context, float delta) {
        float alpha = (float) showAnim.getValue();

        class_4587 matrices = context.method_51448();

        float x = getDraggable().getX();
        float y = getDraggable().getY();

        int maxFriendsPerRow = 3;
        int actualFriendsInRow = Math.min(lastFriends.size(), maxFriendsPerRow);

        float cellWidth = scaled(45);
        float cellHeight = scaled(40);
        float gap = scaled(1.5f);
        float padding = scaled(3);
        float radius = InterfaceModule.getStyle().isStrict() ? 0 : scaled(3);
        float cellRadius = InterfaceModule.getStyle().isStrict() ? 0 : scaled(2);

        // Example with 4 friends at scale 1: 2 rows and 3 columns, so the width is 6 + 135 + 3 =
        // 144 and the height is 6 + 80 + 1.5 = 87.5.
        int rows = (int) Math.ceil((double) lastFriends.size() / maxFriendsPerRow);
        float width = padding * 2 + cellWidth * actualFriendsInRow + gap * (actualFriendsInRow - 1);
        float totalHeight = padding * 2 + cellHeight * rows + gap * (rows - 1);

        getDraggable().setWidth(width);
        getDraggable().setHeight(totalHeight);

        matrices.method_22903();
        matrices.method_46416(x, y, 0);

        Color themeColor = UIColors.primary();
        // The panel background uses the theme colour at up to alpha 40. Cells use up to 60, so
        // they stand out from the panel.
        Color bgColor = new Color(themeColor.getRed(), themeColor.getGreen(), themeColor.getBlue(), (int)(40 * alpha));
        RenderUtil.RECT.draw(matrices, 0, 0, width, totalHeight, radius, bgColor);

        for (int i = 0; i < lastFriends.size(); i++) {
            int row = i / maxFriendsPerRow;
            int col = i % maxFriendsPerRow;

            // Cell positions are relative to the panel origin, because the matrix was already
            // translated to x, y.
            float cellX = padding + col * (cellWidth + gap);
            float cellY = padding + row * (cellHeight + gap);

            renderFriendCell(context, matrices, cellX, cellY, cellWidth, cellHeight, lastFriends.get(i), alpha, cellRadius);
        }

        matrices.method_22909();
    }

    private void renderFriendCell(class_332 context, class_4587 matrices, float x, float y, float width, float height, class_1657 friend, float alpha, float cellRadius) {
        String name = friend.method_5477().getString();
        // Health is clamped at 0 and max health at 1 or more, so the division cannot divide by
        // zero.
        float health = Math.max(0, friend.method_6032());
        float maxHealth = Math.max(1, friend.method_6063());
        float healthPercent = health / maxHealth;

        // A new name starts at its real value. After that it moves 10% toward the target each
        // frame, so 1.0 heading to 0.5 becomes 0.95.
        float currentHealthAnim = healthAnims.getOrDefault(name, healthPercent);
        currentHealthAnim = class_3532.method_16439(0.1f, currentHealthAnim, healthPercent);
        healthAnims.put(name, currentHealthAnim);

        matrices.method_22903();
        matrices.method_46416(x, y, 0);

        Color themeColor = UIColors.primary();
        Color cellBg = new Color(themeColor.getRed(), themeColor.getGreen(), themeColor.getBlue(), (int)(60 * alpha));
        RenderUtil.RECT.draw(matrices, 0, 0, width, height, cellRadius, cellBg);

        float headSize = scaled(14);
        float headX = scaled(2);
        float headY = scaled(2);

        RenderSystem.enableBlend();
        RenderUtil.TEXTURE_RECT.drawHead(
                matrices,
                friend,
                headX,
                headY,
                headSize,
                headSize,
                scaled(1),
                headSize * 0.16f,
                ColorUtil.setAlpha(Color.WHITE, (int)(255 * alpha))
        );
        RenderSystem.disableBlend();

        // Names longer than 11 characters are cut to 11 and given "...".
        String displayName = name.length() > 11 ? name.substring(0, 11) + "..." : name;
        float nameSize = scaled(4.5f);
        float nameX = headX;
        float nameY = headY + headSize + scaled(1);

        getSemiBoldFont().drawText(matrices, displayName, nameX, nameY, nameSize,
                new Color(120, 255, 120, (int)(255 * alpha)));

        float nameWidth = getSemiBoldFont().getWidth(displayName, nameSize);

        String hpText = String.format("%.0f/%.0f", health, maxHealth);
        float hpSize = scaled(4);
        float hpX = headX;
        float hpY = nameY + scaled(5.5f);

        getSemiBoldFont().drawText(matrices, hpText, hpX, hpY, hpSize,
                new Color(255, 255, 255, (int)(255 * alpha)));

        float barX = scaled(2);
        float barY = height - scaled(3.5f);
        float barWidth = width - scaled(4);
        float barHeight = scaled(2);
        float barRadius = InterfaceModule.getStyle().isStrict() ? 0 : barHeight / 2;

        RenderUtil.RECT.draw(matrices, barX, barY, barWidth, barHeight, barRadius,
                new Color(30, 30, 35, (int)(200 * alpha)));

        // The bar colour follows the real health fraction, while the bar width above uses the
        // eased one.
        Color healthColor = getHealthColor(healthPercent);
        healthColor = new Color(healthColor.getRed(), healthColor.getGreen(), healthColor.getBlue(), (int)(255 * alpha));
        RenderUtil.RECT.draw(matrices, barX, barY, barWidth * currentHealthAnim,
                barHeight, barRadius, healthColor);

        // The armor column begins just right of the drawn name, so longer names push it further
        // right.
        float armorX = nameX + nameWidth + scaled(5);
        renderArmorMini(context, matrices, armorX, headY, friend, alpha);

        matrices.method_22909();
    }

    private void renderArmorMini(class_332 context, class_4587 matrices, float startX, float startY, class_1657 friend, float alpha) {
        float iconSize = scaled(8);
        float gap = scaled(0.7f);
        float currentY = startY;

        RenderSystem.enableBlend();

        // Four equipment slots stacked downward. Empty slots are skipped before currentY advances,
        // so they leave no gap.
        class_1304[] slots = {class_1304.field_6169, class_1304.field_6174,
                class_1304.field_6172, class_1304.field_6166};

        for (class_1304 slot : slots) {
            class_1799 stack = friend.method_6118(slot);
            if (stack.method_7960()) continue;

            matrices.method_22903();
            matrices.method_46416(startX, currentY, 0);

            // Item icons are drawn at their native 16 units and scaled down to iconSize.
            float scale = iconSize / 16f;
            matrices.method_22905(scale, scale, 1f);

            context.method_51427(stack, 0, 0);

            // Durability is the share of uses left. For example, damage 100 of 400 gives "75".
            if (stack.method_7963()) {
                float durability = 1.0f - ((float)stack.method_7919() / stack.method_7936());
                String durText = String.valueOf((int)(durability * 100));
                float durSize = scaled(4);

                // The icon scale is undone so the text is drawn at its own size. Its offset then
                // sits just right of the icon and is centred on it vertically.
                matrices.method_22905(1f / scale, 1f / scale, 1f);
                getSemiBoldFont().drawText(matrices, durText, iconSize + scaled(1), iconSize / 2 - durSize / 2,
                        durSize, new Color(255, 255, 255, (int)(255 * alpha)));
            }

            matrices.method_22909();
            currentY += iconSize + gap;
        }

        RenderSystem.disableBlend();
    }

    /**
     * Bands are green above 0.75, yellow above 0.5, orange above 0.25 and red otherwise. Exactly
     * 0.75 is therefore yellow.
     */
    private Color getHealthColor(float healthPercent) {
        if (healthPercent > 0.75f) {
            return new Color(100, 255, 100);
        } else if (healthPercent > 0.5f) {
            return new Color(255, 255, 100);
        } else if (healthPercent > 0.25f) {
            return new Color(255, 150, 60);
        } else {
            return new Color(255, 80, 80);
        }
    }

    /**
     * Friends are matched by name string against FriendManager, and the local player is skipped.
     * Without a world or player the list is empty.
     */
    private List<class_1657> getNearbyFriends() {
        List<class_1657> friends = new ArrayList<>();
        if (mc.field_1687 == null || mc.field_1724 == null) return friends;

        for (class_1657 player : mc.field_1687.method_18456()) {
            if (player == mc.field_1724) continue;
            if (!FriendManager.getInstance().contains(player.method_5477().getString())) continue;
            friends.add(player);
        }
        return friends;
    }

    @Override
    public void mouseClicked(double mouseX, double mouseY, int button) {}

    @Override
    public void mouseReleased(double mouseX, double mouseY, int button) {}

    @Override
    public void keyPressed(int keyCode, int scanCode, int modifiers) {}

    @Override
    public void mouseScrolled(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {}
}
