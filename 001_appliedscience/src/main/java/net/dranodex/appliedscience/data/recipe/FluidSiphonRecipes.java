/*
 * Holds the fluid siphon recipe table, filled once at class initialization with a single entry
 * that makes compressed air.
 */
package net.dranodex.appliedscience.data.recipe;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluid;
import net.dranodex.appliedscience.fluid.ModFluids;

public class FluidSiphonRecipes {
    private static final int time = 80;
    private static final int energy = 50;
    public static final List<FluidSiphonRecipe> RECIPES = new ArrayList<>();

    static {
        // The item-input and fluid-input lists are empty, and the item output is Items.f_41852_ at
        // 0. The recipe yields 25 of SOURCE_COMPRESSED_AIR for energyCost 50 and processingTime
        // 80.
        RECIPES.add(new FluidSiphonRecipe(
                "CompressedAir",
                List.of(), List.of(), List.of(), List.of(100),
                Items.f_41852_, 0,
                ModFluids.SOURCE_COMPRESSED_AIR.get(), 25, 50, 80
        ));
    }

    /**
     * Here outputAmount belongs to itemOutput and fluidOutputAmount to fluidOutput, the reverse of
     * the order in ConceptExtractingRecipe and ParticleAcceleratingRecipe.
     */
    public record FluidSiphonRecipe(String name,
                                          List<Item> itemInputs,
                                          List<Integer> itemCounts,
                                          List<Fluid> fluidInputs,
                                          List<Integer> fluidAmounts,
                                          Item itemOutput,
                                          int outputAmount,
                                          Fluid fluidOutput,
                                          int fluidOutputAmount,
                                          int energyCost,
                                          int processingTime) implements IBaseRecipes.IBaseRecipe {}
}
