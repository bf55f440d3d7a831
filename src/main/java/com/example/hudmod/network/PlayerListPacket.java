/*
 * Carries a list of player records from server to client and, when it arrives, replaces the list
 * in ServerData. The wire form is an int count followed by each record in order, as written by the
 * nested PlayerInfoData. The players list type refers to this nested class, not the PlayerInfoData
 * in the data package, though both use the same field order on the wire.
 */
package com.example.hudmod.network;

import com.example.hudmod.client.ServerData;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public final class PlayerListPacket {

    /**
     * Stored by reference, so the decoded list is the same object that is handed to ServerData.
     */
    public final List<PlayerInfoData> players;

    public PlayerListPacket(List<PlayerInfoData> players) {
        this.players = players;
    }

    public static void encode(PlayerListPacket msg, FriendlyByteBuf buf) {
        // An empty list writes a count of 0 and decodes to an empty list, which still replaces the
        // previous one on the client.
        buf.writeInt(msg.players.size());
        for (PlayerInfoData data : msg.players) {
            data.encode(buf);
        }
    }

    public static PlayerListPacket decode(FriendlyByteBuf buf) {
        int size = buf.readInt();
        // The count is used as the initial capacity, so a negative count from a malformed buffer
        // makes the ArrayList constructor throw IllegalArgumentException.
        List<PlayerInfoData> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            list.add(PlayerInfoData.decode(buf));
        }
        return new PlayerListPacket(list);
    }

    public static void handle(PlayerListPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The assignment is queued with enqueueWork, while setPacketHandled below marks the packet
        // done right away without waiting for it.
        ctx.get().enqueueWork(() -> {
            ServerData.players = msg.players;
        });
        ctx.get().setPacketHandled(true);
    }

    // 内部数据类
    public static final class PlayerInfoData {
        public final UUID uuid;
        public final String name;
        public final double x, y, z;
        public final float hp;
        public final int food;
        public final double attack, defense;
        public final String dimension;

        public PlayerInfoData(UUID uuid, String name, double x, double y, double z, float hp, int food, double attack, double defense, String dimension) {
            this.uuid = uuid;
            this.name = name;
            this.x = x;
            this.y = y;
            this.z = z;
            this.hp = hp;
            this.food = food;
            this.attack = attack;
            this.defense = defense;
            this.dimension = dimension;
        }

        public void encode(FriendlyByteBuf buf) {
            buf.m_130077_(uuid);
            buf.m_130070_(name);
            buf.writeDouble(x);
            buf.writeDouble(y);
            buf.writeDouble(z);
            buf.writeFloat(hp);
            buf.writeInt(food);
            buf.writeDouble(attack);
            buf.writeDouble(defense);
            buf.m_130070_(dimension);
        }

        public static PlayerInfoData decode(FriendlyByteBuf buf) {
            UUID uuid = buf.m_130259_();
            String name = buf.m_130277_();
            double x = buf.readDouble();
            double y = buf.readDouble();
            double z = buf.readDouble();
            float hp = buf.readFloat();
            int food = buf.readInt();
            double attack = buf.readDouble();
            double defense = buf.readDouble();
            String dimension = buf.m_130277_();
            return new PlayerInfoData(uuid, name, x, y, z, hp, food, attack, defense, dimension);
        }
    }
}
