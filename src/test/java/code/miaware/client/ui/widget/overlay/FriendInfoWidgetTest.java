/*
 * Checks the overlay that lists nearby friends in a grid, each with a name, a health bar coloured
 * by health and the durability of worn armour, and how it fades out and collapses. Friends are
 * added to FriendManager and spawned at (2, 64, 2) with a given health. The non-friend "Steve" and
 * the local player, "Player", must stay out of the list. Bar colours are found through the first
 * vertex colour of each recorded draw.
 */
package code.miaware.client.ui.widget.overlay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import code.miaware.GameTest;
import code.miaware.api.system.configs.FriendManager;
import code.miaware.client.ui.widget.Draggable;

import java.util.List;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_286;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_742;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FriendInfoWidgetTest extends GameTest {
    private final FriendInfoWidget widget = widget(FriendInfoWidget.class);
    private final Draggable draggable = widget.getDraggable();

    @BeforeEach
    void enable() {
        widget.setEnabled(true);
    }

    private class_742 friend(String name, float health) {
        FriendManager.getInstance().add(name);
        class_742 friend = player(name, 2, 64, 2);
        friend.method_6033(health);
        return friend;
    }

    private static boolean filled(int rgb) {
        // Compares only the low 24 bits, so a faded alpha still matches.
        return class_286.drawn.stream().anyMatch(draw -> (draw.colors.get(0) & 0xFFFFFF) == rgb);
    }

    @Test
    void aGridOfFriendsWithNameHealthBarAndArmour() throws InterruptedException {
        class_742 alex = friend("Alex", 20);
        friend("Bob", 15);
        friend("Carl", 10);
        // This long name is cut to "AlexanderTh...": eleven characters and an ellipsis.
        friend("AlexanderTheGreat", 5);
        player("Steve", 1, 64, 1);
        class_1799 helmet = new class_1799(class_1802.field_8805);
        // Damage of 90 out of the helmet's 363 leaves 273, about 75 percent, shown as "75"; the
        // undamaged chestplate shows "100".
        helmet.method_7974(90);
        alex.method_5673(class_1304.field_6169, helmet);
        alex.method_5673(class_1304.field_6174, new class_1799(class_1802.field_8058));
        frames();

        // Four friends give a grid of 144 by 87.5.
        assertEquals(144, draggable.getWidth());
        assertEquals(87.5f, draggable.getHeight());
        assertTrue(texts("Alex") && texts("AlexanderTh...") && texts("15/20") && !texts("Steve") && !texts("Player"));
        // Health values of 20, 15, 10 and 5 each give a different bar colour, and all four must
        // appear.
        assertTrue(filled(0x64FF64) && filled(0xFFFF64) && filled(0xFF963C) && filled(0xFF5050), "bar colour per health");
        assertTrue(texts("75") && texts("100"), "durability of the helmet and the chestplate");
        List<class_332.Drawn> armour = class_332.items;
        assertEquals(List.of("diamond_helmet", "diamond_chestplate"), items());
        // The helmet is drawn above the chestplate.
        assertTrue(armour.get(0).y() < armour.get(1).y());
    }

    @Test
    void fadesOutAndCollapsesOnceNoFriendIsNear() throws InterruptedException {
        class_742 alex = friend("Alex", 20);
        frames();
        // Removing the friend starts a fade-out, and the next frame still draws the name.
        world.method_2945(alex);
        clearRecorded();
        frame();
        assertTrue(texts("Alex"), "still fading out");

        // 350 ms later, a frame draws no text and the widget is 0 by 0.
        Thread.sleep(350);
        clearRecorded();
        frame();
        assertTrue(class_332.texts.isEmpty());
        assertEquals(0, draggable.getWidth());
        assertEquals(0, draggable.getHeight());
    }

    @Test
    void collapsesAtOnceWhenOff() throws InterruptedException {
        friend("Alex", 20);
        frames();
        // Once disabled, a direct render call collapses the widget at once, without the fade-out.
        widget.setEnabled(false);
        widget.render(new class_4587());
        assertEquals(0, draggable.getWidth());
    }
}
