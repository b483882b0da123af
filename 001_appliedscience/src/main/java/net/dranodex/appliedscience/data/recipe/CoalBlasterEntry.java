package net.dranodex.appliedscience.data.recipe;

import net.minecraft.world.item.ItemStack;

/**
 * Represents a single fuel -> power entry within the coal blaster.
 * @param fuel The item stack that can act as fuel for the coal blaster
 * @param energyGenerated How much power the fuel generates.
 */
public record CoalBlasterEntry(ItemStack fuel, int energyGenerated) {
}
