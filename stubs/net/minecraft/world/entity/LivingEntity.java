// Stand-in of the host (Minecraft): an entity with health and attributes.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public float health = 20;
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();

    public LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    public void setAttribute(Attribute attribute, double value) {
        attributes.put(attribute, new AttributeInstance(value));
    }

    public float m_21223_() {
        return health;
    }

    /** The entity's instance of the attribute, or null when it has none. */
    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }
}
