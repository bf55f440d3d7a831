// Stand-in of the host (Minecraft): a kind of entity, its display name and category. Only the four types
// the mod names are built in; other types are made by whoever needs them.
package net.minecraft.world.entity;

public class EntityType<T> {
    public static final EntityType<Mob> f_20453_ = new EntityType<>("Ghast", MobCategory.MONSTER);
    public static final EntityType<Mob> f_20551_ = new EntityType<>("Shulker", MobCategory.MONSTER);
    public static final EntityType<Mob> f_20524_ = new EntityType<>("Skeleton", MobCategory.MONSTER);
    public static final EntityType<Mob> f_20496_ = new EntityType<>("Blaze", MobCategory.MONSTER);

    public final String name;
    private final MobCategory category;

    public EntityType(String name, MobCategory category) {
        this.name = name;
        this.category = category;
    }

    public MobCategory m_20674_() {
        return category;
    }
}
