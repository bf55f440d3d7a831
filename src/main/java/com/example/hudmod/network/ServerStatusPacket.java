/*
 * Sends server TPS, MSPT, MOTD and version text to the client. There, handle copies them into
 * ServerData for ServerHUD to show when no local server is present. The wire form is two floats
 * then two strings, and decode reads them back in that order.
 */
package com.example.hudmod.network;

import com.example.hudmod.client.ServerData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerStatusPacket {
    private final float tps;
    private final float mspt;
    private final String motd;
    private final String version;

    public ServerStatusPacket(float tps, float mspt, String motd, String version) {
        this.tps = tps;
        this.mspt = mspt;
        this.motd = motd;
        this.version = version;
    }

    public static void encode(ServerStatusPacket msg, FriendlyByteBuf buf) {
        buf.writeFloat(msg.tps);
        buf.writeFloat(msg.mspt);
        buf.m_130070_(msg.motd);
        buf.m_130070_(msg.version);
    }

    public static ServerStatusPacket decode(FriendlyByteBuf buf) {
        float tps = buf.readFloat();
        float mspt = buf.readFloat();
        String motd = buf.m_130277_();
        String version = buf.m_130277_();
        return new ServerStatusPacket(tps, mspt, motd, version);
    }

    public static void handle(ServerStatusPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The four values replace the previous ones in ServerData, and nothing from earlier
        // packets is kept.
        ctx.get().enqueueWork(() -> {
            ServerData.tps = msg.tps;
            ServerData.mspt = msg.mspt;
            ServerData.motd = msg.motd;
            ServerData.version = msg.version;
        });
        ctx.get().setPacketHandled(true);
    }
}
