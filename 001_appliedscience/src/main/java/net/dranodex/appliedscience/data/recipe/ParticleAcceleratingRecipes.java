/*
 * Builds the particle accelerator recipe table once at class initialization. Its two entries share
 * the same fluid inputs, 1000 each of liquid helium and positron, plus energy 100 and processing
 * time 400. One entry produces antimatter fluid and the other produces an item, and the other
 * output slot of each entry is filled with a zero amount.
 */
package net.dranodex.appliedscience.data.recipe;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.item.ModItems;

public class ParticleAcceleratingRecipes {
    private static final int processingTime = 400;
    private static final int energy = 100;
    public static final List<ParticleAcceleratingRecipe> RECIPES = new ArrayList<>();

    static {
        // Yields 250 of SOURCE_ANTIMATTER. Each concept extracting recipe consumes 500, so two of
        // these runs are needed to feed one extraction.
        RECIPES.add(new ParticleAcceleratingRecipe(
                "Antimatter",
                List.of(ModItems.PENNING_TRAP.get(), ModItems.HYDROGEN_PELLET.get()),
                List.of(1, 1),
                List.of(ModFluids.SOURCE_LIQUID_HELIUM.get(), ModFluids.SOURCE_POSITRON.get()),
                List.of(1000, 1000),
                ModFluids.SOURCE_ANTIMATTER.get(), 250,
                Items.f_41852_, 0,
                energy,
                processingTime
        ));

        // The fluid output is Fluids.f_76191_ at 0, and the actual result is one DEGENERATE_MATTER
        // item.
        RECIPES.add(new ParticleAcceleratingRecipe(
                "DegenerateMatter",
                List.of(Items.f_42418_, Items.f_41999_),
                List.of(1, 1),
                List.of(ModFluids.SOURCE_LIQUID_HELIUM.get(), ModFluids.SOURCE_POSITRON.get()),
                List.of(1000, 1000),
                Fluids.f_76191_, 0,
                ModItems.DEGENERATE_MATTER.get(), 1,
                energy,
                processingTime
        ));
    }

    /**
     * Uses the same component order as ConceptExtractingRecipe, so outputAmount is the fluid
     * amount and itemOutputAmount counts the item.
     */
    public record ParticleAcceleratingRecipe(String name,
                                             List<Item> itemInputs,
                                             List<Integer> itemCounts,
                                             List<Fluid> fluidInputs,
                                             List<Integer> fluidAmounts,
                                             Fluid fluidOutput,
                                             int outputAmount,
                                             Item itemOutput,
                                             int itemOutputAmount,
                                             int energyCost,
                                             int processingTime) implements IBaseRecipes.IBaseRecipe {}
}
