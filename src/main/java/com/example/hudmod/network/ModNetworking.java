/*
 * Creates the mod's SimpleChannel and registers its two server-to-client messages. init must run
 * before sendToAll, since CHANNEL stays null until then.
 */
package com.example.hudmod.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetworking {
    public static SimpleChannel CHANNEL;

    private static final String PROTOCOL_VERSION = "1";

    public static void init() {
        // Both sides accept a peer only when its version string equals "1".
        CHANNEL = NetworkRegistry.newSimpleChannel(
                new ResourceLocation("hudmodnetwork"),
                () -> PROTOCOL_VERSION,
                PROTOCOL_VERSION::equals,
                PROTOCOL_VERSION::equals
        );

        // IDs are given out in registration order, 0 for ServerStatusPacket and 1 for
        // PlayerListPacket. Both ends must register in the same order for the IDs to match.
        int id = 0;
        CHANNEL.messageBuilder(ServerStatusPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .decoder(ServerStatusPacket::decode)
                .encoder(ServerStatusPacket::encode)
                .consumerMainThread(ServerStatusPacket::handle)
                .add();

        CHANNEL.messageBuilder(PlayerListPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .decoder(PlayerListPacket::decode)
                .encoder(PlayerListPacket::encode)
                .consumerMainThread(PlayerListPacket::handle)
                .add();
    }

    public static void sendToAll(Object msg) {
        // Sends the message to every connected client.
        CHANNEL.send(PacketDistributor.ALL.noArg(), msg);
    }
}
