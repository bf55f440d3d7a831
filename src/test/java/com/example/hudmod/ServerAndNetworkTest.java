/*
 * Tests the server side and the packets: mod start-up and its config files, tick timing averages,
 * the broadcast of players and status on server ticks, how the client stores received packets, and
 * the byte layout of player entries. Ticks are posted straight to the event bus and packets go
 * through ModNetworking.sendToAll. The results are then read back from ServerData and
 * ServerPerformanceTracker.
 */
package com.example.hudmod;

import static org.junit.jupiter.api.Assertions.*;

import com.example.hudmod.client.ClientEventHandler;
import com.example.hudmod.client.ServerData;
import com.example.hudmod.data.PlayerInfoData;
import com.example.hudmod.network.ModNetworking;
import com.example.hudmod.network.PlayerListPacket;
import com.example.hudmod.network.ServerStatusPacket;

import io.netty.buffer.Unpooled;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.server.ServerLifecycleHooks;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ServerAndNetworkTest {
    @BeforeEach
    void reset() throws Exception {
        TestHost.reset();
    }

    @Test
    void startRegistersChannelAndConfigAndClientSetupLoadsPositions() throws Exception {
        // TestHost.reset started the mod once with the client toml deleted, so the file holds
        // freshly written defaults.
        assertNotNull(ModNetworking.CHANNEL);
        String toml = Files.readString(Path.of("config/hudmod-client.toml"));
        assertTrue(toml.contains("[positions]"));
        for (String key : List.of("playerHUDX = 10", "playerHUDY = 10", "serverHUDX = 10", "serverHUDY = 100", "EnemyHUDX = 10", "EnemyHUDY = 200")) {
            assertTrue(toml.contains(key), key);
        }

        // Positions are loaded on client setup, so posting that event again picks up the values
        // just written.
        Files.writeString(Path.of("config/hudmod_hud.properties"), "playerHUDX=31\nplayerHUDY=32\nserverHUDX=33\nserverHUDY=34\nenemyHUDX=35\nenemyHUDY=36\n");
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLClientSetupEvent());
        assertEquals(List.of(31, 32, 33, 34, 35, 36), TestHost.positions());
    }

    @Test
    void tickTimingAveragesTheRingInMillisecondsWithTpsCappedAt20() throws Exception {
        // Each START to END spans at least 2 ms of sleep, so the average MSPT is at least 2; the
        // upper bound of 40 leaves room for scheduling delays.
        for (int i = 0; i < 100; i++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
            Thread.sleep(2);
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        }
        float mspt = ServerPerformanceTracker.getAverageMspt();
        assertTrue(mspt >= 2 && mspt < 40, "mspt " + mspt);
        // Ticks of a few milliseconds would give far more than 20 per second, so exactly 20 shows
        // the cap.
        assertEquals(20f, ServerPerformanceTracker.getAverageTps());
    }

    @Test
    void everySecondTickEndBroadcastsPlayersAndStatus() {
        Level nether = new Level("the_nether");
        MinecraftServer server = new MinecraftServer("Test MOTD");
        server.modName = "test-brand";
        ServerPlayer alex = TestHost.at(new ServerPlayer(nether, UUID.randomUUID(), "Alex"), 1.5, 64, -3);
        alex.health = 12.5f;
        alex.foodData.foodLevel = 7;
        alex.setAttribute(Attributes.f_22281_, 3);
        alex.setAttribute(Attributes.f_22284_, 9);
        server.m_6846_().m_11314_().add(alex);
        ServerLifecycleHooks.currentServer = server;
        // These are set to values a status packet would overwrite, so the final checks prove that
        // one arrived.
        ServerData.motd = "none";
        ServerData.mspt = -1;

        List<Integer> sentAt = new ArrayList<>();
        for (int tick = 1; tick <= 6; tick++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
            // players turning non-null marks a broadcast; it is cleared after each check so the
            // next one can be seen.
            if (ServerData.players != null) {
                sentAt.add(tick);
                PlayerListPacket.PlayerInfoData got = ServerData.players.get(0);
                assertEquals(List.of(alex.m_20148_(), "Alex", 1.5, 64.0, -3.0, 12.5f, 7, 3.0, 9.0, "minecraft:the_nether"),
                        List.of(got.uuid, got.name, got.x, got.y, got.z, got.hp, got.food, got.attack, got.defense, got.dimension));
                ServerData.players = null;
            }
        }
        // Six ticks give three broadcasts, two ticks apart, on every second tick end.
        assertEquals(3, sentAt.size());
        assertEquals(2, sentAt.get(1) - sentAt.get(0));
        // The version comes from the server's modName; TPS shows the cap of 20, and MSPT a small
        // measured value.
        assertEquals(List.of("Test MOTD", "test-brand", 20f), List.of(ServerData.motd, ServerData.version, ServerData.tps));
        assertTrue(ServerData.mspt >= 0 && ServerData.mspt < 50);
    }

    @Test
    void receivedPacketsReplaceTheListWholeAndSetTheStatus() {
        ServerData.players = new ArrayList<>(List.of(new PlayerListPacket.PlayerInfoData(UUID.randomUUID(), "Old", 0, 0, 0, 1, 1, 1, 1, "minecraft:overworld")));
        // An empty list replaces the old one outright instead of being merged into it.
        ModNetworking.sendToAll(new PlayerListPacket(List.of()));
        assertTrue(ServerData.players.isEmpty());

        ModNetworking.sendToAll(new ServerStatusPacket(12.5f, 80f, "Remote", "vanilla"));
        assertEquals(List.of(12.5f, 80f, "Remote", "vanilla"), List.of(ServerData.tps, ServerData.mspt, ServerData.motd, ServerData.version));
    }

    @Test
    void playerInfoDataRoundTripsInTheLayoutThePacketReads() {
        PlayerInfoData sent = new PlayerInfoData(UUID.randomUUID(), "Zoë", 1, 2, 3, 4.5f, 6, 7, 8, "minecraft:the_end");
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        // Two copies go into one buffer, and the second decoder starts where the first stopped, so
        // both types must read the same layout and length. The non-ASCII name checks the string
        // encoding.
        sent.encode(buf);
        sent.encode(buf);
        PlayerInfoData back = PlayerInfoData.decode(buf);
        PlayerListPacket.PlayerInfoData read = PlayerListPacket.PlayerInfoData.decode(buf);
        List<Object> fields = List.of(sent.uuid, sent.name, sent.x, sent.y, sent.z, sent.hp, sent.food, sent.attack, sent.defense, sent.dimension);
        assertEquals(fields, List.of(back.uuid, back.name, back.x, back.y, back.z, back.hp, back.food, back.attack, back.defense, back.dimension));
        assertEquals(fields, List.of(read.uuid, read.name, read.x, read.y, read.z, read.hp, read.food, read.attack, read.defense, read.dimension));
    }
}
