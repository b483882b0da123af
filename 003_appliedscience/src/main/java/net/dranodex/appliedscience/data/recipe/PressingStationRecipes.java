/*
 * Holds the pressing station's item-only recipes and finds one that the block entity's slots can
 * satisfy. findMatching checks each recipe in list order. It returns the first one whose every
 * input item is present, in enough quantity, in some slot other than 0 and 4, and otherwise
 * returns null.
 */
package net.dranodex.appliedscience.data.recipe;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.dranodex.appliedscience.block.entity.PressingStationBlockEntity;
import net.dranodex.appliedscience.item.ModItems;

public class PressingStationRecipes {

    public record PressingStationRecipe (String name, List<Item> itemInputs, List<Integer> itemCounts, Item itemOutput, int outputAmount, int energyCost, int processingTime){
    }

    public static final List<PressingStationRecipe> RECIPES = new ArrayList<>();
    static {
        RECIPES.add(new PressingStationRecipe("IronPlateFromIron", List.of(Items.f_42416_), List.of(1), ModItems.IRON_PLATE.get(), 1, 20, 40));

        RECIPES.add(new PressingStationRecipe("SaltFromSand", List.of(Items.f_41830_), List.of(1), ModItems.SALT.get(), 2, 20, 80));
        RECIPES.add(new PressingStationRecipe("SaltFromRedSand", List.of(Items.f_41831_), List.of(1), ModItems.SALT.get(), 2, 20, 80));

        // The two inputs are matched independently: this needs a slot with at least 4 iron plates
        // and a slot with at least 2 of the second item.
        RECIPES.add(new PressingStationRecipe("ReinforcedIronPlateFromIronAndDiamond", List.of(ModItems.IRON_PLATE.get(), Items.f_42415_), List.of(4, 2), ModItems.REINFORCED_IRON_PLATE.get(), 1, 20, 120));

        RECIPES.add(new PressingStationRecipe("EnderDustFromEnderPearl", List.of(Items.f_42584_), List.of(1), ModItems.ENDER_DUST.get(), 2, 120, 40));

    }

    /**
     * Each input may be met by any eligible slot. Counts are checked per slot, not summed across
     * slots, so 2 plates in each of two slots does not meet a count of 4.
     */
    public static PressingStationRecipe findMatching(PressingStationBlockEntity be) {
        for (PressingStationRecipe recipe : RECIPES) {
            boolean itemsMatch = true;
            for (int i = 0; i < recipe.itemInputs().size(); i++) {
                boolean found = false;
                for (int j = 0; j < be.itemStackHandler.getSlots(); j++) {

                    if(j == 0 || j==4)continue;// Slots 0 and 4 are not recipe inputs
                    ItemStack stack = be.itemStackHandler.getStackInSlot(j);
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

            // Stops at the first full match, so an earlier entry wins when several could apply.
            if (itemsMatch) return recipe;
        }
        return null;
    }
}
