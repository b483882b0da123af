/*
 * Holds the hydrochloric washing station's recipes and a lookup over them. Each recipe turns item
 * inputs plus fluid amounts into an item output with an energy cost and processing time.
 * findMatching returns the first recipe, in add order, whose item inputs are all found in the
 * station's slots (other than 0 and 2) in enough quantity, or null when none are.
 */
package net.dranodex.appliedscience.data.recipe;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluid;
import net.dranodex.appliedscience.block.entity.HydrochloricWashingStationBlockEntity;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.item.ModItems;

public class HydrochloricWashingStationRecipes {

    public record HydrochloricWashingStationRecipe(String name,
                                                   List<Item> itemInputs, List<Integer> itemCounts,
                                                   List<Fluid> fluidInputs, List<Integer> fluidAmounts,
                                                   Item itemOutput, int outputAmount, int energyCost, int processingTime
    ) {}

    /**
     * Filled once by the static block below; its order decides which recipe findMatching returns
     * when more than one could match.
     */
    public static final List<HydrochloricWashingStationRecipe> RECIPES = new ArrayList<>();

    static {
        RECIPES.add(new HydrochloricWashingStationRecipe(
                "impureLithiumDustFromGravelProduce",
                List.of(Items.f_41832_),
                List.of(16),
                List.of(ModFluids.SOURCE_HYDROCHLORIC_ACID.get()),
                List.of(1000),
                ModItems.IMPURE_LITHIUM_DUST.get(), 2, 40, 240
        ));
        RECIPES.add(new HydrochloricWashingStationRecipe(
                "impureLithiumDustFromClayProduce",
                List.of(Items.f_41983_),
                List.of(16),
                List.of(ModFluids.SOURCE_HYDROCHLORIC_ACID.get()),
                List.of(1000),
                ModItems.IMPURE_LITHIUM_DUST.get(), 2, 40, 120
        ));
        // Needs just 1 of its input item and 200 of acid, and yields 16 of the output, so a single
        // item in a slot is enough to match.
        RECIPES.add(new HydrochloricWashingStationRecipe(
                "saltFromSandProduce",
                List.of(Items.f_41830_),
                List.of(1),
                List.of(ModFluids.SOURCE_HYDROCHLORIC_ACID.get()),
                List.of(200),
                ModItems.SALT.get(), 16, 40, 20
        ));
    }

    /**
     * Only item slots are examined; the recipe's fluid inputs and amounts take no part in choosing
     * it here.
     */
    public static HydrochloricWashingStationRecipe findMatching(HydrochloricWashingStationBlockEntity hydrochloricWashingStation) {
        for (HydrochloricWashingStationRecipe recipe : RECIPES) {
            boolean itemsMatch = true;
            for (int i = 0; i < recipe.itemInputs().size(); i++) {
                boolean found = false;
                for (int slot = 0; slot < hydrochloricWashingStation.itemHandler.getSlots(); slot++) {
                    // Slots 0 and 2 are skipped, so their contents never satisfy an input.
                    if (slot == 0 || slot == 2) continue;
                    ItemStack stack = hydrochloricWashingStation.itemHandler.getStackInSlot(slot);
                    if (stack.m_41720_() == recipe.itemInputs().get(i) && stack.m_41613_() >= recipe.itemCounts().get(i)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    itemsMatch = false;
                    break;
                }
            }

            // Returns the first recipe whose item inputs are all satisfied; for example, a slot
            // holding 20 of the first recipe's item passes its count of 16.
            if (itemsMatch) {
                return recipe;
            }
        }
        return null;
    }
}
