/*
 * Pairs a fluid stack with an energy amount for the gasoline generator table.
 */
package net.dranodex.appliedscience.data.recipe;

import net.minecraftforge.fluids.FluidStack;

public record GasolineGeneratorEntry(FluidStack fluid, int energyGenerated) {}
