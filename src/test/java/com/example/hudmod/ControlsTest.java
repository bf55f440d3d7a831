/*
 * Tests the mod's controls on the shared client: F8 edit mode with its titles and red border,
 * dragging a HUD with a scaled mouse, the position file and its defaults, and the F9 settings
 * screen with its three buttons. Each test starts with no position file and freshly initialised
 * HUDs, so the defaults are written and loaded again before the test body runs.
 */
package com.example.hudmod;

import static org.junit.jupiter.api.Assertions.*;

import com.example.hudmod.client.ClientEventHandler;
import com.example.hudmod.client.HudEditScreen;
import com.example.hudmod.client.PlayerHUD;
import com.example.hudmod.config.HudPositionManager;

import java.io.FileReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import java.util.stream.Stream;

import net.minecraft.client.gui.components.Button;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ControlsTest {
    private static final Path FILE = Path.of("config/hudmod_hud.properties");

    @BeforeEach
    void reset() throws Exception {
        TestHost.reset();
        Files.deleteIfExists(FILE);
        // Run after the delete, init finds no position file, which is how the defaults test gets a
        // freshly written one.
        ClientEventHandler.init();
    }

    /** The values the position file holds for the given keys. */
    private static List<String> saved(String... keys) throws Exception {
        Properties props = new Properties();
        try (FileReader in = new FileReader(FILE.toFile())) {
            props.load(in);
        }
        return Stream.of(keys).map(props::getProperty).toList();
    }

    /**
     * Takes GUI units and turns them into window pixels with the current GUI scale, then presses
     * the left button, moves, lets a client tick end apply the move, and releases.
     */
    private static void drag(int fromX, int fromY, int toX, int toY) {
        int scale = (int) TestHost.mc.window.guiScale;
        TestHost.mc.f_91067_.xpos = fromX * scale;
        TestHost.mc.f_91067_.ypos = fromY * scale;
        MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton(0, 1));
        TestHost.mc.f_91067_.xpos = toX * scale;
        TestHost.mc.f_91067_.ypos = toY * scale;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton(0, 0));
    }

    @Test
    void f8TogglesEditModeTitlesAndBorder() {
        TestHost.mc.pressKey(GLFW.GLFW_KEY_F8);
        assertTrue(TestHost.render().containsAll(List.of("PlayerHUD [Edit Mode]", "ServerHUD [Edit Mode]", "Enemy HUD [Edit Mode]")));
        // 0xFFFF0000 is the opaque red fill of the edit-mode border; the second half checks it is
        // gone once F8 turns edit mode off.
        assertTrue(TestHost.graphics.fills.stream().anyMatch(fill -> fill[4] == 0xFFFF0000));

        TestHost.mc.pressKey(GLFW.GLFW_KEY_F8);
        assertTrue(TestHost.render().contains("PlayerHUD"));
        assertFalse(TestHost.graphics.fills.stream().anyMatch(fill -> fill[4] == 0xFFFF0000));
    }

    @Test
    void dragInEditModeFollowsTheScaledMouseWithItsGrabOffsetAndSaves() throws Exception {
        // With scale 3 the drag goes through pixel conversion: (20, 30) becomes (60, 90) in pixels
        // and has to come back as (20, 30) in GUI units.
        TestHost.mc.window.guiScale = 3;
        PlayerHUD hud = ClientEventHandler.playerHUD;
        // Outside edit mode the same drag leaves the HUD at its default (10, 10).
        drag(20, 30, 120, 90);
        assertEquals(List.of(10, 10), List.of(hud.x, hud.y));

        ClientEventHandler.editMode = true;
        // In edit mode the grab at (20, 30) is (10, 20) from the HUD's corner; moving to (120, 90)
        // keeps that offset, giving (110, 70).
        drag(20, 30, 120, 90);
        assertEquals(List.of(110, 70), List.of(hud.x, hud.y));
        assertEquals(List.of("110", "70", "10", "220"), saved("playerHUDX", "playerHUDY", "enemyHUDX", "enemyHUDY"));
    }

    @Test
    void missingFileGetsDefaultsAndSavedPositionsStartTheHudsNextTime() throws Exception {
        // The defaults in x, y order for the player, server and enemy HUDs.
        assertEquals(List.of("10", "10", "10", "100", "10", "220"), saved("playerHUDX", "playerHUDY", "serverHUDX", "serverHUDY", "enemyHUDX", "enemyHUDY"));

        HudPositionManager.savePositions(1, 2, 3, 4, 5, 6);
        assertEquals(List.of("6"), saved("enemyHUDY"));
        // Initialising again has to read the six saved values back into the HUDs.
        ClientEventHandler.init();
        assertEquals(List.of(1, 2, 3, 4, 5, 6), TestHost.positions());
    }

    @Test
    void f9SettingsScreenTogglesOpacityResetsAllHudsAndCloses() throws Exception {
        TestHost.mc.pressKey(GLFW.GLFW_KEY_F9);
        assertInstanceOf(HudEditScreen.class, TestHost.mc.screen);
        List<Button> buttons = TestHost.mc.screen.buttons;

        buttons.get(0).press();
        assertEquals("Toggle Background Opacity (Current: 0.8)", buttons.get(0).getMessage().getString());
        TestHost.render();
        // The three HUD backgrounds at 0.8 opacity carry alpha 0xCC; a second press returns to
        // 0.5, which is alpha 0x80.
        assertEquals(3, TestHost.graphics.fills.stream().filter(fill -> fill[4] == 0xCC000000).count());
        buttons.get(0).press();
        TestHost.render();
        assertEquals(3, TestHost.graphics.fills.stream().filter(fill -> fill[4] == 0x80000000).count());

        HudPositionManager.savePositions(50, 60, 70, 80, 90, 95);
        ClientEventHandler.init();
        // The reset button moves every HUD back to its default and saves at once, overwriting the
        // 90, 95 written above.
        buttons.get(1).press();
        assertEquals(List.of(10, 10, 10, 100, 10, 220), TestHost.positions());
        assertEquals(List.of("10", "220"), saved("enemyHUDX", "enemyHUDY"));

        buttons.get(2).press();
        assertNull(TestHost.mc.screen);
    }
}
