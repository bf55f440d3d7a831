/*
 * Tests what the three HUDs and the FPS counter draw, reading the texts of one rendered frame of
 * the shared client after TestHost.reset. Player data reaches the player HUD through
 * ModNetworking.sendToAll. The server HUD takes its values either from the in-process server or
 * from ServerData. The enemy HUD reads the client world around the local player.
 */
package com.example.hudmod;

import static org.junit.jupiter.api.Assertions.*;

import com.example.hudmod.client.FpsCounter;
import com.example.hudmod.client.ServerData;
import com.example.hudmod.network.ModNetworking;
import com.example.hudmod.network.PlayerListPacket;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HudTest {
    private ClientLevel world;

    @BeforeEach
    void reset() throws Exception {
        world = TestHost.reset();
    }

    @Test
    void playerHudListsOtherPlayersNearestFirstAtMostEight() {
        // Until a player list arrives, the player HUD shows No data.
        assertTrue(TestHost.render().contains("No data"));

        List<PlayerListPacket.PlayerInfoData> players = new ArrayList<>();
        // P9 down to P1 sit at (3i, 4i, 0), so each is 5i from the origin: P1 at 5, P9 at 45. They
        // are added farthest first, so the order drawn has to come from the HUD's own sorting.
        for (int i = 9; i >= 1; i--) {
            players.add(new PlayerListPacket.PlayerInfoData(UUID.randomUUID(), "P" + i, 3 * i, 4 * i, 0, 20, 20, 1, 0, "minecraft:overworld"));
        }
        players.add(new PlayerListPacket.PlayerInfoData(TestHost.mc.f_91074_.m_20148_(), "Self", 0, 0, 0, 20, 20, 1, 0, "minecraft:overworld"));
        players.add(new PlayerListPacket.PlayerInfoData(UUID.randomUUID(), "Nether", 1, 0, 0, 9.5f, 3, 2, 4, "minecraft:the_nether"));
        ModNetworking.sendToAll(new PlayerListPacket(players));

        List<String> drawn = TestHost.render();
        // Expected: the client's own entry left out, the nether player first, then P1 to P7; P8
        // and P9 fall beyond the eight shown. Names are the first word of each text that contains
        // Food.
        assertEquals(List.of("Nether", "P1", "P2", "P3", "P4", "P5", "P6", "P7"),
                drawn.stream().filter(text -> text.contains(" Food:")).map(text -> text.split(" ")[0]).toList());
        // The nether player gets its dimension in place of a distance; P1 at (3, 4, 0) is 5.0
        // away.
        assertTrue(drawn.containsAll(List.of("Nether HP:9.5 Food:3 Atk:2.0 Def:4.0", "Coord:(1,0,0) Dim:minecraft:the_nether", "Coord:(3,4,0) Dist:5.0")));
    }

    @Test
    void serverHudTakesTheInProcessServerAndTracker() {
        MinecraftServer server = new MinecraftServer("Local MOTD");
        TestHost.mc.singleplayerServer = server;
        TestHost.mc.connection = new ClientPacketListener();
        TestHost.mc.connection.playerInfos.put(TestHost.mc.f_91074_.m_20148_(), new PlayerInfo(42));
        // The total of 5 includes the player, while the four categories count only the zombie,
        // cow, bat and squid, one each.
        world.entities.add(TestHost.mc.f_91074_);
        world.entities.add(new Monster(new EntityType<>("Zombie", MobCategory.MONSTER), world));
        world.entities.add(new Mob(new EntityType<>("Cow", MobCategory.CREATURE), world));
        world.entities.add(new Mob(new EntityType<>("Bat", MobCategory.AMBIENT), world));
        world.entities.add(new Mob(new EntityType<>("Squid", MobCategory.WATER_CREATURE), world));

        // Ping 42 is looked up by the local player's UUID in the connection set above; TPS and
        // MSPT are compared with whatever the tracker's averages are at the moment.
        assertTrue(TestHost.render().containsAll(List.of("MOTD: Local MOTD", "Version: forge",
                String.format("TPS: %.1f", ServerPerformanceTracker.getAverageTps()), String.format("MSPT: %.1f", ServerPerformanceTracker.getAverageMspt()),
                "Ping: 42", "FPS: " + FpsCounter.getCurrentFps(), "Entities: 5 ", "(Friend: 1, Hostile: 1)", "(Ambient: 1, Water: 1)")));
    }

    @Test
    void serverHudWithoutInProcessServerTakesServerDataAndShowsNoPing() {
        ServerData.tps = 12.5f;
        ServerData.mspt = 80f;
        ServerData.motd = "Remote";
        ServerData.version = "vanilla";
        // After reset there is no in-process server and no connection, so the values come from
        // ServerData and the ping reads N/A.
        assertTrue(TestHost.render().containsAll(List.of("MOTD: Remote", "Version: vanilla", String.format("TPS: %.1f", 12.5f), String.format("MSPT: %.1f", 80f), "Ping: N/A")));
    }

    @Test
    void enemyHudShowsTheFiveNearestHostiles() {
        // Distances from the origin: cow 1 (not hostile), zombie 2, creeper 7, and 3, 4, 5 and 6
        // for the rest. Only the five nearest hostiles are listed, so the creeper is dropped.
        world.entities.add(TestHost.at(new Mob(new EntityType<>("Cow", MobCategory.CREATURE), world), 1, 0, 0));
        world.entities.add(TestHost.at(new Monster(new EntityType<>("Zombie", MobCategory.MONSTER), world), 2, 0, 0));
        world.entities.add(TestHost.at(new Monster(new EntityType<>("Creeper", MobCategory.MONSTER), world), 7, 0, 0));
        world.entities.add(TestHost.at(new Mob(EntityType.f_20453_, world), 0, 3, 0));
        world.entities.add(TestHost.at(new Mob(EntityType.f_20551_, world), 0, 0, 4));
        Monster skeleton = TestHost.at(new Monster(EntityType.f_20524_, world), -5, 0, 0);
        skeleton.setAttribute(Attributes.f_22281_, 2.5);
        skeleton.setAttribute(Attributes.f_22284_, 1);
        world.entities.add(skeleton);
        world.entities.add(TestHost.at(new Monster(EntityType.f_20496_, world), 0, -6, 0));

        List<String> drawn = TestHost.render();
        // Ordered by distance, 2 to 6. Only the skeleton had attack and defence set, so the others
        // show 0.0.
        assertEquals(List.of("Zombie HP:20.0 Atk:0.0 Def:0.0 Rng:0.0", "Ghast HP:20.0 Atk:0.0 Def:0.0 Rng:6.0",
                "Shulker HP:20.0 Atk:0.0 Def:0.0 Rng:5.0", "Skeleton HP:20.0 Atk:2.5 Def:1.0 Rng:4.0", "Blaze HP:20.0 Atk:0.0 Def:0.0 Rng:8.0"),
                drawn.stream().filter(text -> text.contains(" Rng:")).toList());
        // A listed hostile also gets a coordinate and distance line, here the skeleton's.
        assertTrue(drawn.contains("Coord:(-5,0,0) Dist:5.0"));
    }

    @Test
    void fpsCounterCountsTheFramesOfEachSecond() throws Exception {
        long start = System.currentTimeMillis();
        int frames = 0;
        // About 2.2 s of frames 10 ms apart covers two full counting seconds; the counter has to
        // land within 25% of the measured rate.
        while (System.currentTimeMillis() - start < 2200) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START));
            MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.END));
            frames++;
            Thread.sleep(10);
        }
        double perSecond = frames * 1000.0 / (System.currentTimeMillis() - start);
        assertEquals(perSecond, FpsCounter.getCurrentFps(), perSecond * 0.25);
    }
}
