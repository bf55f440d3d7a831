// Stand-in of the host (Minecraft): a player, named and identified by its profile, with a food level.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public static final EntityType<Player> TYPE = new EntityType<>("Player", MobCategory.MISC);
    private final String name;
    public final FoodData foodData = new FoodData();

    /**
     * This takes the uuid and name directly, where Minecraft's Player takes a position, a rotation
     * and a game profile.
     */
    public Player(Level level, UUID uuid, String name) {
        super(TYPE, level);
        this.uuid = uuid;
        this.name = name;
    }

    @Override
    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    public FoodData m_36324_() {
        return foodData;
    }
}
