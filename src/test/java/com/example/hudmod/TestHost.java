/*
 * Shared set-up for the tests. The client is one static instance, so each test calls reset first
 * to replace its world, player, server, connection, screen, GUI scale and HUD flags. The mod is
 * started only once, through HudModExample.startMod, and render captures one GUI frame for the
 * assertions.
 */
package com.example.hudmod;

import com.example.hudmod.client.ClientEventHandler;
import com.example.hudmod.client.HudEditScreen;
import com.example.hudmod.client.ServerData;
import com.example.hudmod.network.ModNetworking;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import example.HudModExample;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.server.ServerLifecycleHooks;

/** Starts the mod once, the way the example does, and gives each test a fresh client at the origin. */
final class TestHost {
    static final Minecraft mc = Minecraft.m_91087_();

    static ClientLevel reset() throws Exception {
        // A null channel means the mod has not started yet. The client toml is deleted first so
        // start-up writes the fresh defaults that ServerAndNetworkTest checks.
        if (ModNetworking.CHANNEL == null) {
            Files.deleteIfExists(Path.of("config/hudmod-client.toml"));
            HudModExample.startMod();
        }
        ClientLevel world = new ClientLevel("overworld");
        mc.f_91073_ = world;
        // Each test gets a new random UUID, so no player entry left over from an earlier test
        // matches the local player.
        mc.f_91074_ = new LocalPlayer(world, UUID.randomUUID(), "Self");
        mc.singleplayerServer = null;
        mc.connection = null;
        mc.m_91152_(null);
        mc.window.guiScale = 2;
        ServerLifecycleHooks.currentServer = null;
        ServerData.players = null;
        ClientEventHandler.editMode = false;
        // ControlsTest expects opacity 0.5 to show as alpha 0x80 before any toggle.
        HudEditScreen.hudBackgroundOpacity = 0.5f;
        return world;
    }

    /** The six HUD positions: player, server and enemy x and y. */
    static List<Integer> positions() {
        return List.of(ClientEventHandler.playerHUD.x, ClientEventHandler.playerHUD.y, ClientEventHandler.serverHUD.x,
                ClientEventHandler.serverHUD.y, ClientEventHandler.enemyHUD.x, ClientEventHandler.enemyHUD.y);
    }

    static <T extends Entity> T at(T entity, double x, double y, double z) {
        entity.setPos(x, y, z);
        return entity;
    }

    static GuiGraphics graphics;

    /** Renders the GUI once and gives the texts drawn, without their positions. */
    static List<String> render() {
        // Replaced on each call so that graphics holds only the latest frame for fill checks; each
        // text's x,y prefix is cut off at the first space.
        graphics = new GuiGraphics();
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
        return graphics.texts.stream().map(text -> text.substring(text.indexOf(' ') + 1)).toList();
    }
}
