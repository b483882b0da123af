/*
 * Holds a fixed, ordered table of pressing recipes and picks the first one whose item inputs are
 * present in a pressing station's inventory. The static block fills RECIPES once, when the class
 * is initialized. findMatching then walks that list in order and checks each recipe's inputs
 * against the station's slots, skipping slots 2 and 4. Each recipe carries parallel lists of input
 * items and counts, plus an output item, output amount, energy cost and processing time, and the
 * matching record is returned as is.
 */
package net.dranodex.appliedscience.data.recipe.deprecated;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.dranodex.appliedscience.block.entity.PressingStationBlockEntity;
import net.dranodex.appliedscience.item.ModItems;

public class PressingStationRecipes {

    /**
     * itemInputs and itemCounts are parallel: the count at index i is the minimum stack size
     * needed for the item at index i, so both lists need the same length. The processingTime
     * values below are written as products of 20, e.g. 2*20 = 40 and 6*20 = 120.
     */
    public record PressingStationRecipe(String name, List<Item> itemInputs, List<Integer> itemCounts,
            Item itemOutput, int outputAmount, int energyCost, int processingTime) {}

    /**
     * Public and mutable, and its order is the match priority in findMatching: when several
     * recipes fit the same inventory, the entry added earlier wins.
     */
    public static final List<PressingStationRecipe> RECIPES = new ArrayList<>();

    static {
        // Listed before ReinforcedIronPlateFromIronAndDiamond. If f_42416_ sits in a searched slot
        // alongside two iron plates and f_42415_, findMatching returns this recipe, not the
        // reinforced one.
        RECIPES.add(new PressingStationRecipe("IronPlateFromIron",
                List.of(Items.f_42416_),
                List.of(1),
                ModItems.IRON_PLATE.get(),
                1,
                20,
                2*20));
        // Two inputs. A stack of at least 2 iron plates and a stack of at least 1 f_42415_ must
        // each be found in some searched slot.
        RECIPES.add(new PressingStationRecipe("ReinforcedIronPlateFromIronAndDiamond",
                List.of(
                        ModItems.IRON_PLATE.get(),
                        Items.f_42415_
                ),
                List.of(
                        2,
                        1
                ),
                ModItems.REINFORCED_IRON_PLATE.get(),
                1,
                20,
                6*20));
        RECIPES.add(new PressingStationRecipe("SiliconWaferFromSilicon",
                List.of(
                        ModItems.SILICON.get()
                ),
                List.of(
                        1
                ),
                ModItems.SILICON_WAFER_ITEM.get(),
                1,
                20,
                2*20));
        RECIPES.add(new PressingStationRecipe("GoldPlateFromGold",
                List.of(
                        Items.f_42417_
                ),
                List.of(
                        1
                ),
                ModItems.GOLD_PLATE_ITEM.get(),
                1,
                20,
                2*20));
        RECIPES.add(new PressingStationRecipe("TitaniumPlateFromTitanium",
                List.of(
                        ModItems.TITANIUM_INGOT.get()
                ),
                List.of(
                        1
                ),
                ModItems.TITANIUM_PLATE_ITEM.get(),
                1,
                20,
                2*20));
        RECIPES.add(new PressingStationRecipe("CopperPlateFromCopper",
                List.of(
                        Items.f_151052_
                ),
                List.of(
                        1
                ),
                ModItems.COPPER_PLATE_ITEM.get(),
                1,
                20,
                2*20));
        // Gives 2 salt per craft from 1 input. SaltFromRedSand repeats the same output with
        // f_41831_ as the input.
        RECIPES.add(new PressingStationRecipe("SaltFromSand",
                List.of(
                        Items.f_41830_
                ),
                List.of(
                        1
                ),
                ModItems.SALT.get(),
                2,
                20,
                4*20));
        RECIPES.add(new PressingStationRecipe("SaltFromRedSand",
                List.of(
                        Items.f_41831_
                ),
                List.of(
                        1
                ),
                ModItems.SALT.get(),
                2,
                20,
                4*20));
        // The two ender dust recipes cost 120 energy rather than the 20 used by the rest of this
        // table. This one turns 1 input into 2 dust, while the chorus entry below needs 2 input
        // for 1 dust.
        RECIPES.add(new PressingStationRecipe("EnderDustFromEnderPearl",
                List.of(
                        Items.f_42584_
                ),
                List.of(
                        1
                ),
                ModItems.ENDER_DUST.get(),
                2,
                120,
                2*20));
        RECIPES.add(new PressingStationRecipe("EnderDustFromChorusFruit",
                List.of(
                        Items.f_42730_
                ),
                List.of(
                        2
                ),
                ModItems.ENDER_DUST.get(),
                1,
                120,
                2*20));
        RECIPES.add(new PressingStationRecipe("SugarFromSugarCane",
                List.of(
                        Items.f_41909_
                ),
                List.of(
                        2
                ),
                Items.f_42501_,
                2,
                20,
                1*20));
        // Needs 4 dust in one stack. Counts are compared per slot and never summed, so 2 dust in
        // slot 0 plus 2 in slot 1 does not match.
        RECIPES.add(new PressingStationRecipe("CalciteFromCalciteDust",
                List.of(
                        ModItems.CALCITE_DUST.get()
                ),
                List.of(
                        4
                ),
                Items.f_151047_,
                1,
                20,
                2*20));
        RECIPES.add(new PressingStationRecipe("BlazePowderFromBlazeRod",
                List.of(
                        Items.f_42585_
                ),
                List.of(
                        1
                ),
                Items.f_42593_,
                4,
                20,
                2*20));
        RECIPES.add(new PressingStationRecipe("AmethystShardFromAmethyst",
                List.of(
                        Items.f_150998_
                ),
                List.of(
                        1
                ),
                Items.f_151049_,
                4,
                20,
                2*20));
        RECIPES.add(new PressingStationRecipe("GunpowderFromGravel",
                List.of(
                        Items.f_41832_
                ),
                List.of(
                        1
                ),
                Items.f_42403_,
                1,
                20,
                2*20));
        RECIPES.add(new PressingStationRecipe("IceToGoldNugget",
                List.of(
                        Items.f_41980_
                ),
                List.of(
                        1
                ),
                Items.f_42587_,
                1,
                20,
                2*20));
    }

    /**
     * Returns the first recipe in RECIPES whose every input is satisfied, or null when none is, so
     * callers must handle null. An input matches only when m_41720_() is the very same Item
     * reference (==) and m_41613_() is at least the required count. Inputs are checked
     * independently: a slot is not reserved once it satisfies one input.
     */
    public static PressingStationRecipe findMatching(PressingStationBlockEntity be) {
        for (PressingStationRecipe recipe : RECIPES) {
            boolean itemsMatch = true;
            for (int i = 0; i < recipe.itemInputs().size(); i++) {
                boolean found = false;
                // The slot count is read from the handler on each pass, so the scan follows
                // whatever size the station's itemStackHandler reports.
                for (int slot = 0; slot < be.itemStackHandler.getSlots(); slot++) {
                    // slots 2 (battery) and 4 (output) are not searched for inputs
                    if (slot == 2 || slot == 4) continue;
                    ItemStack stack = be.itemStackHandler.getStackInSlot(slot);
                    // itemCounts().get(i) is read only after the item matches, because of the
                    // short-circuit &&.
                    if (stack.m_41720_() == recipe.itemInputs().get(i)
                            && stack.m_41613_() >= recipe.itemCounts().get(i)) {
                        found = true;
                        break;
                    }
                }
                // One missing input rejects the whole recipe. The break skips its remaining
                // inputs, and the outer loop moves on to the next recipe.
                if (!found) {
                    itemsMatch = false;
                    break;
                }
            }
            if (itemsMatch) return recipe;
        }
        return null;
    }
}
