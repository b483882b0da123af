/*
 * Holds three lists for a drill: allowed coolant stacks, allowed drill-head stacks and possible
 * output stacks.
 */
package net.dranodex.appliedscience.data.recipe;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;

public record DrillRecipe(List<FluidStack> validCoolants, List<ItemStack> validDrillHeads, List<ItemStack> possibleOutputs) {}
