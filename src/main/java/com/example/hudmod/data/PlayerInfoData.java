/*
 * Holds one player's position, health, food, attack, defense and dimension, and writes or reads
 * them in a fixed order on a FriendlyByteBuf. decode must read the fields in exactly the order
 * encode writes them, so any change to one side needs the same change on the other.
 */
package com.example.hudmod.data;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;

public class PlayerInfoData {
    public final UUID uuid;
    public final String name;
    public final double x, y, z;
    public final float hp;
    public final int food;
    public final double attack, defense;
    /**
     * Unlike the other fields, dimension is not final and can be reassigned after construction.
     */
    public String dimension;

    public PlayerInfoData(UUID uuid, String name, double x, double y, double z, float hp, int food, double attack, double defense, String dimension) {
        this.uuid = uuid;
        this.name = name;
        this.x = x; this.y = y; this.z = z;
        this.hp = hp;
        this.food = food;
        this.attack = attack;
        this.defense = defense;
        this.dimension = dimension;
    }

    // 编码
    public void encode(FriendlyByteBuf buf) {
        // After the UUID and name comes a fixed-width part of three doubles, a float, an int and
        // two doubles, 24 + 4 + 4 + 16 = 48 bytes, then the dimension string.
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

    // 解码
    public static PlayerInfoData decode(FriendlyByteBuf buf) {
        // Reads the same sequence that encode writes, field for field.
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
