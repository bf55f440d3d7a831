// Stand-in of the host (Minecraft): a game server, its MOTD, its mod brand and its players.
package net.minecraft.server;

import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();
    private final String motd;
    public String modName = "forge";

    public MinecraftServer(String motd) {
        this.motd = motd;
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public String m_129916_() {
        return motd;
    }

    public String getServerModName() {
        return modName;
    }
}
