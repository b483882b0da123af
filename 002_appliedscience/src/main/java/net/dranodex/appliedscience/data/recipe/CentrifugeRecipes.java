/*
 * Holds the centrifuge recipe table, built once when the class loads. Each record names its inputs
 * as parallel lists and gives both an item output and a fluid output with their amounts.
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

public class CentrifugeRecipes {
    /**
     * A recipe with no item product uses Items.f_41852_ with amount 0, and one with no fluid
     * product uses Fluids.f_76191_ with amount 0, so both output fields are always set.
     */
    public record CentrifugeRecipe(String name, List<Item> itemInputs, List<Integer> itemCounts, List<Fluid> fluidInputs, List<Integer> fluidAmounts, Item itemOutput, int outputAmount, Fluid fluidOutput, int fluidOutputAmount, int energyCost, int processingTime) implements IBaseRecipes.IBaseRecipe {
    }

    public static final List<CentrifugeRecipe> RECIPES = new ArrayList<>();

    static {
        // Empty List.of() pairs mean no fluid input; here 16 of Items.f_42730_ yield 250 chorus
        // juice and nothing on the item side.
        RECIPES.add(new CentrifugeRecipe("ChorusJuiceFromChorusFruit", List.of(Items.f_42730_), List.of(16), List.of(), List.of(), Items.f_41852_, 0, ModFluids.SOURCE_CHORUS_JUICE.get(), 250, 250, 40));
        RECIPES.add(new CentrifugeRecipe("SaltFromSand", List.of(Items.f_41830_), List.of(1), List.of(), List.of(), ModItems.SALT.get(), 4, Fluids.f_76191_, 0, 250, 120));
        RECIPES.add(new CentrifugeRecipe("BeetrootJuiceFromBeetroot", List.of(Items.f_42732_), List.of(1), List.of(), List.of(), Items.f_42499_, 2, ModFluids.SOURCE_BEETROOT_EXTRACT.get(), 200, 100, 20));
        // This recipe has both kinds of input: 1 of f_42410_ plus 250 chorus juice gives 1 of
        // f_42002_, with no fluid output.
        RECIPES.add(new CentrifugeRecipe("ChorusPlantFromChorusJuiceAndApple", List.of(Items.f_42410_), List.of(1), List.of(ModFluids.SOURCE_CHORUS_JUICE.get()), List.of(250), Items.f_42002_, 1, Fluids.f_76191_, 0, 100,20));
    }


}
