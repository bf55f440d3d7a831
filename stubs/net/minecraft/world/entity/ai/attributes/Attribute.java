// Stand-in of the host (Minecraft): a kind of attribute, such as attack damage.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
}
