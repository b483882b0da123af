// Stand-in for Minecraft's ArmorItem: a wearable piece of an armour material for one body slot.
package net.minecraft.world.item;

/**
 * Unlike Minecraft's ArmorItem, gives no armour attribute modifiers.
 */
public class ArmorItem extends Item {
    protected final ArmorItem.Type f_265916_;
    private final ArmorMaterial material;

    public ArmorItem(ArmorMaterial material, ArmorItem.Type type, Item.Properties properties) {
        super(properties.maxDamage == 0 ? properties.m_41503_(material.m_266425_(type)) : properties);
        this.material = material;
        this.f_265916_ = type;
    }

    public ArmorItem.Type m_266204_() {
        return f_265916_;
    }

    public enum Type {
        HELMET, CHESTPLATE, LEGGINGS, BOOTS
    }
}
