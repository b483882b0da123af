/*
 * Lists the single gasoline generator entry, 10 of SOURCE_GASOLINE worth 2000 energy, in an
 * unmodifiable List.of built once at class load.
 */
package net.dranodex.appliedscience.data.recipe;

import java.util.List;

import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.dranodex.appliedscience.fluid.ModFluids;

public class GasolineGeneratorRecipes {
    public static final List<GasolineGeneratorEntry> ENTRIES = List.of(
            new GasolineGeneratorEntry(new FluidStack(ModFluids.SOURCE_GASOLINE.get(), 10), 2000)
    );
}
