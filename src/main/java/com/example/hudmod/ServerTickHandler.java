/*
 * On every second server tick end, copies values from each online player into
 * PlayerListPacket.PlayerInfoData records and broadcasts the list. It then broadcasts a
 * ServerStatusPacket built from ServerPerformanceTracker's TPS and MSPT plus two strings read from
 * the server. Both packets go out through ModNetworking.sendToAll.
 */
package com.example.hudmod;

import com.example.hudmod.network.ModNetworking;
import com.example.hudmod.network.PlayerListPacket;
import com.example.hudmod.network.ServerStatusPacket;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = "hudmod")
public class ServerTickHandler {
    /**
     * Counts END-phase ticks since the last broadcast and is reset to 0 once it reaches 2.
     */
    private static int tickCount = 0;

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase counts, so each server tick advances tickCount exactly once.
        if (event.phase != TickEvent.Phase.END) return;

        tickCount++;

        // cập nhật danh sách player mỗi 2 tick (0.1 giây với TPS 20)
        if (tickCount >= 2) {
            tickCount = 0;
            sendPlayerList();
        }
    }

    private static void sendPlayerList() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // With no running server nothing is sent; the counter has already been reset, so the next
        // attempt comes two ticks later.
        if (server == null) return;

        // ----- Gói 1: PlayerListPacket (dữ liệu tức thời) -----
        List<PlayerListPacket.PlayerInfoData> list = server.m_6846_().m_11314_().stream()
                .map(player -> new PlayerListPacket.PlayerInfoData(
                        player.m_20148_(),
                        player.m_7755_().getString(),
                        player.m_20185_(),
                        player.m_20186_(),
                        player.m_20189_(),
                        player.m_21223_(),
                        player.m_36324_().m_38702_(),
                        player.m_21051_(Attributes.f_22281_).m_22135_(),
                        player.m_21051_(Attributes.f_22284_).m_22135_(),
                        player.m_9236_().m_46472_().m_135782_().toString()
                ))
                .collect(Collectors.toList());

        // The list holds one record per player, and the argument order above must match the
        // PlayerInfoData constructor. PlayerHUD reads the fields uuid, name, hp, food, attack,
        // defense, x, y, z and dimension, and compares dimension against a string built with the
        // same call chain on the client. An empty list is still sent.
        ModNetworking.sendToAll(new PlayerListPacket(list));

        // ----- Gói 2: ServerStatusPacket (thông tin hiệu năng & mô tả) -----
        float tps = ServerPerformanceTracker.getAverageTps();   // TPS trung bình
        float mspt = ServerPerformanceTracker.getAverageMspt(); // thời gian xử lý tick trung bình (ms)
        String motd = server.m_129916_();                       // lấy Message of the Day từ server
        String version = server.getServerModName();              // tên mod của server

        // The status values are whatever the tracker computed most recently, so they can lag by up
        // to one tick.
        ModNetworking.sendToAll(new ServerStatusPacket(tps, mspt, motd, version));
    }
}
