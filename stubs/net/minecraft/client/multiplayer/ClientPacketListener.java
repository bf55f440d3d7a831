// Stand-in of the host (Minecraft): the client's connection and its server list by player uuid.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ClientPacketListener {
    public final Map<UUID, PlayerInfo> playerInfos = new HashMap<>();

    public PlayerInfo m_104949_(UUID uuid) {
        return playerInfos.get(uuid);
    }
}
