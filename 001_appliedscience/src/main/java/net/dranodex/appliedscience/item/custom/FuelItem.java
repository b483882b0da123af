/*
 * An item that burns as fuel for a fixed time set at construction. The stack and the recipe type
 * are ignored, so a FuelItem built with 1600 reports 1600 for every stack and recipe type,
 * including null.
 */
package net.dranodex.appliedscience.item.custom;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;

import org.jetbrains.annotations.Nullable;

public class FuelItem extends Item {
    private final int burnTime;

    public FuelItem(Properties properties, int burnTime) {
        super(properties);
        this.burnTime = burnTime;
    }

    @Override
    public int getBurnTime(ItemStack itemStack, @Nullable RecipeType<?> recipeType) {
        return this.burnTime;
    }
}
