// Stand-in of the host (Minecraft): what the client knows of a player on the server list.
package net.minecraft.client.multiplayer;

public class PlayerInfo {
    private final int latency;

    public PlayerInfo(int latency) {
        this.latency = latency;
    }

    public int m_105330_() {
        return latency;
    }
}
