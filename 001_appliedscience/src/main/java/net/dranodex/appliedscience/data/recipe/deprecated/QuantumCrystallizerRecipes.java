/*
 * Defines the quantum crystallizer's recipe record and fills a fixed list of five recipes once, at
 * class initialization. Each entry pairs one item input with one fluid input, SOURCE_LIQUID_HELIUM
 * in every case here, and produces a single item type. Unlike the pressing table, no lookup method
 * sits beside this list.
 */
package net.dranodex.appliedscience.data.recipe.deprecated;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluid;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.item.ModItems;

public class QuantumCrystallizerRecipes {

    /**
     * The inputs form two pairs of parallel lists: itemCounts[i] belongs to itemInputs[i], and
     * fluidAmounts[j] belongs to fluidInputs[j]. Each pair must keep equal lengths.
     */
    public record QuantumCrystallizerRecipe(String name, List<Item> itemInputs, List<Integer> itemCounts,
            List<Fluid> fluidInputs, List<Integer> fluidAmounts, Item itemOutput, int outputAmount,
            int energyCost, int processingTime) implements IBaseRecipes.IBaseRecipe {}

    public static final List<QuantumCrystallizerRecipe> RECIPES = new ArrayList<>();

    static {
        // The cheapest entry: 10 helium and 100 energy over 1*20 = 20 processing time.
        RECIPES.add(new QuantumCrystallizerRecipe("DripstoneFromStone",
                List.of(Items.f_42594_),
                List.of(1),
                List.of(ModFluids.SOURCE_LIQUID_HELIUM.get()),
                List.of(10),
                Items.f_151087_,
                1,
                100,
                1*20));
        // All time crystal recipes share 1000 energy and 12*20 = 240 processing time. They differ
        // only in helium and yield: 100 for 1 crystal here and from f_151049_, 250 for 3 from
        // f_42154_, and 500 for 5 from f_150998_.
        RECIPES.add(new QuantumCrystallizerRecipe("TimeCrystalFromNetherQuartz",
                List.of(Items.f_42692_),
                List.of(1),
                List.of(ModFluids.SOURCE_LIQUID_HELIUM.get()),
                List.of(100),
                ModItems.TIME_CRYSTAL_ITEM.get(),
                1,
                1000,
                12*20));
        RECIPES.add(new QuantumCrystallizerRecipe("TimeCrystalFromNetherQuartzOre",
                List.of(Items.f_42154_),
                List.of(1),
                List.of(ModFluids.SOURCE_LIQUID_HELIUM.get()),
                List.of(250),
                ModItems.TIME_CRYSTAL_ITEM.get(),
                3,
                1000,
                12*20));
        RECIPES.add(new QuantumCrystallizerRecipe("TimeCrystalFromAmethyst",
                List.of(Items.f_151049_),
                List.of(1),
                List.of(ModFluids.SOURCE_LIQUID_HELIUM.get()),
                List.of(100),
                ModItems.TIME_CRYSTAL_ITEM.get(),
                1,
                1000,
                12*20));
        RECIPES.add(new QuantumCrystallizerRecipe("TimeCrystalFromAmethystBlock",
                List.of(Items.f_150998_),
                List.of(1),
                List.of(ModFluids.SOURCE_LIQUID_HELIUM.get()),
                List.of(500),
                ModItems.TIME_CRYSTAL_ITEM.get(),
                5,
                1000,
                12*20));
    }
}
