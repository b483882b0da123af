// Stand-in for Minecraft's BoneMealItem: bone meal, told apart by its class.
package net.minecraft.world.item;

public class BoneMealItem extends Item {
    public BoneMealItem(Item.Properties properties) {
        super(properties);
    }
}
