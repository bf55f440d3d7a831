package com.example.hudmod.client;

import com.example.hudmod.network.PlayerListPacket;

import java.util.List;

public class ServerData {
    // Lưu danh sách player nhận từ server
    public static List<PlayerListPacket.PlayerInfoData> players;

    // Thong so server (TPS, MSPT)
    public static float tps = 20f;
    /**
     * Defaults of 20 TPS and 50 ms apply until a ServerStatusPacket sets real values.
     */
    public static float mspt = 50f;
    public static String motd = "N/A";
    public static String version = "forge";
}
