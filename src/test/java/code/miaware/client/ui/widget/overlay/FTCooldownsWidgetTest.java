/*
 * Checks the overlay widget that shows one cell per tracked item found in the player's inventory.
 * It covers the order and size of the cells, growth to the left with the right edge kept, the bind
 * label taken from FTHelperModule's key setting, the cooldown fill, and the preview shown with no
 * player. Tests put custom-named stacks into inventory slots, render frames and read back the
 * drawn items, texts and rectangles. The setup enables the widget and FTHelperModule and sets
 * "Трапка" to key 82, whose label is expected as the text "R".
 */
package code.miaware.client.ui.widget.overlay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import code.miaware.GameTest;
import code.miaware.client.features.modules.player.FTHelperModule;
import code.miaware.client.features.modules.render.InterfaceModule;
import code.miaware.client.ui.widget.Draggable;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_293;
import net.minecraft.class_408;
import net.minecraft.class_9334;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FTCooldownsWidgetTest extends GameTest {
    private final FTCooldownsWidget widget = widget(FTCooldownsWidget.class);
    private final Draggable draggable = widget.getDraggable();

    @BeforeEach
    void enable() {
        widget.setEnabled(true);
        FTHelperModule.getInstance().setEnabled(true);
        setting(FTHelperModule.getInstance(), "Трапка").value(82);
    }

    private class_1799 give(int slot, class_1792 item, String name) {
        class_1799 stack = new class_1799(item);
        // Sets a custom name, formatting codes included, which the stack's name getter returns in
        // place of the item's own name.
        stack.method_57379(class_9334.field_49631, class_2561.method_30163(name));
        mc.field_1724.method_31548().method_5447(slot, stack);
        return stack;
    }

    private void giveThree() {
        // The name carries § colour codes and extra text such as "§7x2", and the item is still
        // found.
        give(0, class_1802.field_22021, "§aТРАПКА §7x2");
        give(4, class_1802.field_8479, "§fЯвная пыль");
        give(9, class_1802.field_8449, "§cДезориентация");
    }

    private static boolean bindLabelDrawn() {
        return texts("R");
    }

    @Test
    void aCellForEachTrackedItemInOrderWithTheBindLabel() throws InterruptedException {
        giveThree();
        frames();

        // Cells follow the widget's own order, not the slots; in slot order it would be
        // netherite_scrap, sugar, ender_eye.
        assertEquals(List.of("ender_eye", "netherite_scrap", "sugar"), items());
        assertTrue(bindLabelDrawn());
        // Three cells make 78 by 24. A fourth makes the width 105, so each cell adds 27.
        assertEquals(78, draggable.getWidth());
        assertEquals(24, draggable.getHeight());
    }

    @Test
    void theRightEdgeIsKeptWhenAnItemIsAdded() throws InterruptedException {
        giveThree();
        frames();
        // Kept to show that a new cell extends the widget to the left.
        float right = draggable.getX() + draggable.getWidth();

        // Slot 20 holds a fourth tracked item.
        give(20, class_1802.field_8551, "Пласт");
        frame();
        frame();
        assertEquals(105, draggable.getWidth());
        assertEquals(right, draggable.getX() + draggable.getWidth(), 1e-4);
    }

    @Test
    void noBindLabelWhenFtHelperIsOffOrTheItemIsUnbound() throws InterruptedException {
        giveThree();
        // With FTHelperModule off, no key label is drawn even though "Трапка" is bound.
        FTHelperModule.getInstance().setEnabled(false);
        frames();
        assertFalse(bindLabelDrawn());

        FTHelperModule.getInstance().setEnabled(true);
        // -999 leaves "Трапка" without a bind, so again no label is drawn.
        setting(FTHelperModule.getInstance(), "Трапка").value(-999);
        clearRecorded();
        frame();
        assertFalse(bindLabelDrawn());
    }

    @Test
    void aCooldownAddsItsFillAndStrictStyleSquaresTheCorners() throws InterruptedException {
        class_1799 trap = give(0, class_1802.field_22021, "Трапка");
        frames();
        // One tracked item with no cooldown draws two rectangles in this draw mode.
        assertEquals(2, drawn(class_293.class_5596.field_27381).size(), "outline and background");

        // Puts a 20-tick cooldown on the stack's item, starting at the cooldown manager's current
        // tick.
        mc.field_1724.method_7357().method_62835(trap, 20);
        setting(InterfaceModule.getInstance(), "Стиль").value("Строгий");
        clearRecorded();
        frame();
        assertEquals(3, drawn(class_293.class_5596.field_27381).size(), "and the cooldown fill");
        // The outline keeps its own 0.45 radius around the square background and fill.
        assertEquals(2, drawn(class_293.class_5596.field_27381).stream().filter(rect -> rect.positions.size() == 6).count());
    }

    @Test
    void collapsesWithNothingFoundAndPreviewsInLayoutMode() throws InterruptedException {
        // No tracked item is held, so the widget collapses to 0 by 0.
        frames();
        assertTrue(items().isEmpty());
        assertEquals(0, draggable.getWidth());
        assertEquals(0, draggable.getHeight());

        // With no player and a screen open, the widget previews all four items in its own order,
        // with dried_kelp last.
        mc.field_1724 = null;
        mc.field_1755 = new class_408("");
        frames();
        assertEquals(List.of("ender_eye", "netherite_scrap", "sugar", "dried_kelp"), items());
    }
}
