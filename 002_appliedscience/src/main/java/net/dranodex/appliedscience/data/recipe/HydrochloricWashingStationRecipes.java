/*
 * Holds the washing station's recipe table, built once at class load, and a lookup that matches
 * the station's current item against it. Every listed recipe takes a single item input and names
 * hydrochloric acid as its fluid. findMatching returns the first recipe in list order whose input
 * item and count are present in slot 1, or null.
 */
package net.dranodex.appliedscience.data.recipe;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluid;
import net.dranodex.appliedscience.block.ModBlocks;
import net.dranodex.appliedscience.block.entity.HydrochloricWashingStationBlockEntity;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.item.ModItems;

public class HydrochloricWashingStationRecipes {

    /**
     * The lists are parallel: the count or amount at index i belongs to the input at index i.
     */
    public record HydrochloricWashingStationRecipe(String name, List<Item> itemInputs, List<Integer> itemCounts, List<Fluid> fluidInputs, List<Integer> fluidAmounts, Item itemOutput, int outputAmount, int energyCost, int processingTime) { }


    public static final List<HydrochloricWashingStationRecipe> RECIPES = new ArrayList<>();

    static {
        // Needs 16 of f_41832_ in one stack for 2 IMPURE_LITHIUM_DUST; the clay variant below
        // gives the same output in 120 instead of 240.
        RECIPES.add(new HydrochloricWashingStationRecipe("impureLithiumDustFromGravelProduce",
            List.of(Items.f_41832_),
            List.of(16),
            List.of(ModFluids.SOURCE_HYDROCHLORIC_ACID.get()),
            List.of(1000),
            ModItems.IMPURE_LITHIUM_DUST.get(),
            2,
            40,
            240
        ));

        RECIPES.add(new HydrochloricWashingStationRecipe("impureLithiumDustFromClayProduce",
                List.of(Items.f_41983_),
                List.of(16),
                List.of(ModFluids.SOURCE_HYDROCHLORIC_ACID.get()),
                List.of(1000),
                ModItems.IMPURE_LITHIUM_DUST.get(),
                2,
                40,
                120
        ));
        RECIPES.add(new HydrochloricWashingStationRecipe("saltFromSandProduce", 
            List.of(Items.f_41830_), 
            List.of(1), 
            List.of(ModFluids.SOURCE_HYDROCHLORIC_ACID.get()),
            List.of(20),
            ModItems.SALT.get(), 
            8, 
            40, 
            20));
        // One f_41905_ with 25 acid gives 4 of f_42413_; the cobblestone entry that follows has
        // the same numbers for f_42594_.
        RECIPES.add(new HydrochloricWashingStationRecipe("coalFromStoneProduce", 
            List.of(Items.f_41905_), 
            List.of(1), 
            List.of(ModFluids.SOURCE_HYDROCHLORIC_ACID.get()), 
            List.of(25),
            Items.f_42413_, 
            4, 
            40,
            20));
        RECIPES.add(new HydrochloricWashingStationRecipe("coalFromCobbleStoneProduce", 
            List.of(Items.f_42594_), 
            List.of(1), 
            List.of(ModFluids.SOURCE_HYDROCHLORIC_ACID.get()), 
            List.of(25),
            Items.f_42413_, 
            4, 
            40,
            20));
        RECIPES.add(new HydrochloricWashingStationRecipe("ironFromAndesiteProduce", 
            List.of(Items.f_42170_), 
            List.of(1), 
            List.of(ModFluids.SOURCE_HYDROCHLORIC_ACID.get()), 
            List.of(25),
            Items.f_151050_, 
            1, 
            40,
            20));
        RECIPES.add(new HydrochloricWashingStationRecipe("RedstoneFromNetherrack", 
            List.of(Items.f_42048_), 
            List.of(1), 
            List.of(ModFluids.SOURCE_HYDROCHLORIC_ACID.get()), 
            List.of(20),
            Items.f_42451_, 
            4, 
            40,
            20));
        // Rutile sand is referred to through its block's m_5456_ result, the same value the next
        // recipe outputs, so Blocks.f_50135_ can be washed into rutile sand and that rutile sand
        // into f_42792_, four items at each step.
        RECIPES.add(new HydrochloricWashingStationRecipe("AncientDebrisFromRutileSand", 
            List.of(ModBlocks.RUTILE_SAND_BLOCK.get().m_5456_()), 
            List.of(4), 
            List.of(ModFluids.SOURCE_HYDROCHLORIC_ACID.get()), 
            List.of(50),
            Items.f_42792_, 
            1, 
            40,
            40));
        RECIPES.add(new HydrochloricWashingStationRecipe("RutileSandFromSoulSand", 
            List.of(Blocks.f_50135_.m_5456_()), 
            List.of(4), 
            List.of(ModFluids.SOURCE_HYDROCHLORIC_ACID.get()), 
            List.of(25),
            ModBlocks.RUTILE_SAND_BLOCK.get().m_5456_(), 
            1, 
            40,
            40));
    }

    /**
     * The match reads only slot 1, and the fluid fields play no part in this lookup; it returns
     * null when nothing fits.
     */
    public static HydrochloricWashingStationRecipe findMatching(HydrochloricWashingStationBlockEntity be) {
        for (HydrochloricWashingStationRecipe recipe : RECIPES) {
            boolean itemsMatch = true;
            // Every item input is compared with the same slot 1 stack, so a recipe with two
            // different item inputs could never match; all listed recipes have one. With 15 of
            // f_41832_ in slot 1, impureLithiumDustFromGravelProduce fails on count because it
            // needs 16, and the scan moves on.
            for (int i = 0; i < recipe.itemInputs().size(); i++) {
                ItemStack stack = be.itemHandler.getStackInSlot(1);
                if (stack.m_41720_() != recipe.itemInputs().get(i) || stack.m_41613_() < recipe.itemCounts().get(i)) {
                    itemsMatch = false;
                    break;
                }
            }
            if (itemsMatch) {
                return recipe;
            }
        }
        return null;
    }
}
