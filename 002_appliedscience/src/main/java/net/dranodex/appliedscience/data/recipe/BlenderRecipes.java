/*
 * Holds the blender's recipe table as a static list of records, filled once in the static
 * initialiser when the class is first loaded.
 */
package net.dranodex.appliedscience.data.recipe;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.material.Fluid;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.item.ModItems;

public class BlenderRecipes {
    /**
     * The lists are parallel: itemCounts.get(i) belongs to itemInputs.get(i), and
     * fluidAmounts.get(i) belongs to fluidInputs.get(i).
     */
    public record BlenderRecipe(String name, List<Item> itemInputs, List<Integer> itemCounts, List<Fluid> fluidInputs, List<Integer> fluidAmounts, Fluid fluidOutput, int outputAmount, int energyCost, int processingTime) implements IBaseRecipes.IBaseRecipe {
    }

    public static final List<BlenderRecipe> RECIPES = new ArrayList<>();

    static {
        // 16 ENDER_DUST with 1000 of chorus juice gives 200 void brine, at energy cost 400 and
        // processing time 240.
        RECIPES.add(new BlenderRecipe("VoidBrineFromEnderDustAndChorusJuice",List.of(ModItems.ENDER_DUST.get()),List.of(16),List.of(ModFluids.SOURCE_CHORUS_JUICE.get()),List.of(1000),ModFluids.SOURCE_VOID_BRINE.get(),200,400,240));
    }

}
