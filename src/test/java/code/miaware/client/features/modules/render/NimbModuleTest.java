/*
 * Checks the hat drawn over players' heads in the world pass: who gets one, where its vertices
 * land relative to the camera, the geometry of each style, and that GL state and the matrix stack
 * are left as found. The setup befriends "Alex" and spawns him at (3, 64, 2), spawns the
 * non-friend "Steve" at (-3, 64, 4), and enables the module. By default two hats are drawn, the
 * local player's and Alex's. Geometry is read back from the recorded draws, split by draw mode
 * into fans (the filled cone) and strips (the rim or star outline).
 */
package code.miaware.client.features.modules.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import code.miaware.GameTest;
import code.miaware.api.system.configs.FriendManager;
import code.miaware.api.utils.color.UIColors;

import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_293;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_5498;
import net.minecraft.class_742;
import net.minecraft.class_9779;
import net.minecraft.class_9801;

import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL11;

class NimbModuleTest extends GameTest {
    private class_742 friend;
    private class_742 stranger;

    @BeforeEach
    void players() {
        FriendManager.getInstance().add("Alex");
        friend = player("Alex", 3, 64, 2);
        // Neither self nor a friend, so this player gets a hat only when "На другиx" is on.
        stranger = player("Steve", -3, 64, 4);
        NimbModule.getInstance().setEnabled(true);
    }

    private static List<class_9801> fans() {
        return drawn(class_293.class_5596.field_27381);
    }

    private static List<class_9801> strips() {
        return drawn(class_293.class_5596.field_29345);
    }

    @Test
    void classicHatsOverSelfAndFriendsAtTheirInterpolatedHeadsTurnedByTheCamera() {
        // Only the current position changes, so the head is drawn between the last-tick x of 0 and
        // the new x of 1.
        mc.field_1724.method_5814(1, 64, 0);
        mc.field_1773.method_19418().method_19325(90, 0);
        frame();

        assertEquals(2, fans().size());
        assertEquals(2, strips().size());
        class_9801 fan = fans().get(0);
        // The fan is the tip followed by 361 rim points, and the strip has the same 361 points;
        // the rim is drawn both filled and as an outline.
        assertEquals(362, fan.positions.size());
        assertEquals(361, strips().get(0).positions.size());
        // Halfway from x 0 to 1, 1.8 + 0.1 + 0.3 above the feet, relative to the camera at (0, 64, -5).
        assertVector(0.5f, 2.2f, 5, fan.positions.get(0));
        // The first rim point lies 0.6 ahead of the tip; a yaw of 90 turns it onto +x.
        assertVector(0.6f, -0.3f, 0, new Vector3f(fan.positions.get(1)).sub(fan.positions.get(0)));
        assertEquals(UIColors.gradient(0, 128).getRGB(), fan.colors.get(0));
        // The rim outline is fully opaque: its alpha byte is 255.
        assertEquals(255, strips().get(0).colors.get(0) >>> 24);
        // Alex's feet at (3, 64, 2) have not moved. The tip is 2.2 above them, and subtracting the
        // camera at (0, 64, -5) gives (3, 2.2, 7).
        assertVector(3, 2.2f, 7, fans().get(1).positions.get(0));
    }

    @Test
    void whoGetsAHat() {
        // First person hides the local player's own hat, leaving only the friend's.
        mc.field_1690.method_31043(class_5498.field_26664);
        frame();
        assertEquals(1, fans().size(), "in first person only the friend");

        mc.field_1690.method_31043(class_5498.field_26665);
        setting(NimbModule.getInstance(), "На других").value(true);
        // Befriending the local player's own name, "Player", must not add a second hat over it, so
        // the count is 3 and not 4.
        FriendManager.getInstance().add("Player");
        clearRecorded();
        frame();
        assertEquals(3, fans().size(), "self once, the friend and the other player");

        // Once both other players are invisible, only the self hat remains.
        friend.method_5648(true);
        stranger.method_5648(true);
        clearRecorded();
        frame();
        assertEquals(1, fans().size(), "never over an invisible player");
    }

    @Test
    void nimbIsTheRimAlone() {
        // "Нимб" draws the rim outline alone: no fans, and the strips keep their 361 points.
        setting(NimbModule.getInstance(), "Стиль").value("Нимб");
        frame();
        assertEquals(0, fans().size());
        assertEquals(2, strips().size());
        assertEquals(361, strips().get(0).positions.size());
    }

    @Test
    void starHasTipsAndNotchesAboveTheOrigin() {
        setting(NimbModule.getInstance(), "Стиль").value("Звезда");
        frame();
        assertEquals(0, fans().size());
        List<Vector3f> star = strips().get(0).positions;
        assertEquals(11, star.size());
        // The star's centre relative to the camera at (0, 64, -5): 2.0 above the local player's
        // feet, which stand at x 0, z 0.
        Vector3f origin = new Vector3f(0, 64 + 1.9f + 0.1f - 64, 5);
        for (int i = 0; i < star.size(); i++) {
            Vector3f offset = new Vector3f(star.get(i)).sub(origin);
            assertEquals(0, offset.y, 1e-4);
            // Even points are tips at radius 0.6 and odd points are notches at 0.3, all level with
            // the centre. The 11 points are therefore five tips, five notches and the first point
            // again, which closes the outline.
            assertEquals(i % 2 == 0 ? 0.6 : 0.3, Math.hypot(offset.x, offset.z), 1e-4);
        }
        assertEquals(star.get(0), star.get(10));
    }

    @Test
    void glStateAndMatrixStackAreLeftAsNimbLeavesThem() {
        class_4587 matrices = new class_4587();
        class_4184 camera = mc.field_1773.method_19418();
        // Fires the world-render event directly with a fresh matrix stack, instead of calling
        // frame(), so the stack and GL state can be checked right after the hats are drawn.
        WorldRenderEvents.LAST.invoker().onLast(new WorldRenderContext() {
            public class_4587 matrixStack() {
                return matrices;
            }

            public class_9779 tickCounter() {
                // A partial tick of 0, whatever the freeze flag.
                return ignoreFreeze -> 0;
            }

            public class_4184 camera() {
                return camera;
            }
        });

        assertEquals(2, fans().size());
        // Every push made while drawing must be popped, so the stack is back to how it started.
        assertTrue(matrices.method_22911());
        // Blend, depth test and line smoothing must end disabled and face culling enabled,
        // whatever the drawing switched on.
        assertFalse(GL11.glIsEnabled(GL11.GL_BLEND));
        assertFalse(GL11.glIsEnabled(GL11.GL_DEPTH_TEST));
        assertFalse(GL11.glIsEnabled(GL11.GL_LINE_SMOOTH));
        assertTrue(GL11.glIsEnabled(GL11.GL_CULL_FACE));
    }

    @Test
    void disablingStopsTheDrawingAndEnablingResumesIt() {
        NimbModule.getInstance().setEnabled(false);
        frame();
        assertEquals(0, fans().size() + strips().size());

        // Re-enabling restores the two hats on the very next frame.
        NimbModule.getInstance().setEnabled(true);
        frame();
        assertEquals(2, fans().size());
    }

    /**
     * Compares each component within 1e-4, since the positions are floats from camera-relative
     * arithmetic.
     */
    private static void assertVector(float x, float y, float z, Vector3f actual) {
        assertEquals(x, actual.x, 1e-4);
        assertEquals(y, actual.y, 1e-4);
        assertEquals(z, actual.z, 1e-4);
    }
}
