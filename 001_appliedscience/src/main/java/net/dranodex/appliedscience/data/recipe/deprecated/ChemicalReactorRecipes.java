/*
 * Holds two chemical reactor recipe lists, one with fluid outputs and one with item outputs, each
 * built once in the static block. Two lookups scan a ChemicalReactorBlockEntity's item slots and
 * fluid tanks for a recipe whose inputs are all present. Each lookup walks its list in insertion
 * order and returns the first full match or null, so the order of the add calls decides which
 * recipe wins when more than one could run. Slots 0, 2 and 5 and the last tank are never searched.
 */
package net.dranodex.appliedscience.data.recipe.deprecated;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.dranodex.appliedscience.block.ModBlocks;
import net.dranodex.appliedscience.block.entity.ChemicalReactorBlockEntity;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.item.ModItems;

public class ChemicalReactorRecipes {
    /**
     * This fluid-output shape, like the item shape below, implements no interface.
     */
    public record ChemicalReactorRecipe(
            String name,
            List<Item> itemInputs,
            List<Integer> itemCounts,
            List<Fluid> fluidInputs,
            List<Integer> fluidAmounts,
            Fluid fluidOutput,
            int outputAmount,
            int energyCost,
            int processingTime
    ) {}

    /**
     * Takes the same inputs as the fluid shape, but the output is an Item with outputAmount as its
     * count.
     */
    public record ChemicalReactorItemRecipe(
            String name,
            List<Item> itemInputs,
            List<Integer> itemCounts,
            List<Fluid> fluidInputs,
            List<Integer> fluidAmounts,
            Item itemOutput,
            int outputAmount,
            int energyCost,
            int processingTime
    ) {}

    /**
     * Entries added later in the static block, such as the chorus juice and acid entries, land
     * after batteryAcidProduce and are checked after it.
     */
    public static final List<ChemicalReactorRecipe> RECIPES = new ArrayList<>();
    public static final List<ChemicalReactorItemRecipe> ITEM_RECIPES = new ArrayList<>();

    static {
        // 32 of the input item and 1000 units of sulfuric acid give 1000 units of phosphoric acid;
        // at 240 it is one of the slowest entries.
        RECIPES.add(new ChemicalReactorRecipe( //Phosphoric Acid Production
                "phosphoricAcidProduce",
                List.of(Items.f_42499_),
                List.of(32),
                List.of(ModFluids.SOURCE_SULFURIC_ACID.get()),
                List.of(1000),
                ModFluids.SOURCE_PHOSPHORIC_ACID.get(),
                1000,
                20,
                240
        ));

        // The two fluids, 1000 and 500 units, are each searched for across the tanks on their own,
        // so they can sit in different tanks.
        RECIPES.add(new ChemicalReactorRecipe( //Battery Acid Production
                "batteryAcidProduce",
                List.of(Items.f_42403_),
                List.of(4),
                List.of(Fluids.f_76193_, ModFluids.SOURCE_SULFURIC_ACID.get()),
                List.of(1000,  500),
                ModFluids.SOURCE_BATTERY_ACID.get(),
                1000,
                40,
                120
        ));


        ITEM_RECIPES.add(new ChemicalReactorItemRecipe( //Titanium Ingot From Rutile (Sand or Item)
                "TitaniumIngotFromRutileAndCoalAndGasoline",
                List.of(ModItems.RUTILE.get(), Items.f_42413_),
                List.of(1, 1),
                List.of(ModFluids.SOURCE_GASOLINE.get()),
                List.of(250),
                ModItems.TITANIUM_INGOT.get(),
                1,
                20*4,
                240
        ));
        // Same as the entry above, except that the first input is the value the rutile sand block
        // returns from m_5456_, which must be an Item to fit this list and the identity comparison
        // in the lookup.
        ITEM_RECIPES.add(new ChemicalReactorItemRecipe(
                "TitaniumIngotFromRutileSandAndCoalAndGasoline",
                List.of(ModBlocks.RUTILE_SAND_BLOCK.get().m_5456_(), Items.f_42413_), //Rutile sand block
                List.of(1, 1),
                List.of(ModFluids.SOURCE_GASOLINE.get()),
                List.of(250),
                ModItems.TITANIUM_INGOT.get(),
                1,
                20*4,
                240
        ));

        ITEM_RECIPES.add(new ChemicalReactorItemRecipe( //Silica Gel Item
                "SilicaGelItemFromSiliconAndWaterAndHydrochloric",
                List.of(ModItems.SILICON.get()),
                List.of(1),
                List.of(Fluids.f_76193_, ModFluids.SOURCE_HYDROCHLORIC_ACID.get()),
                List.of(1000, 100),
                ModItems.SILICA_GEL_ITEM.get(),
                1,
                20*4,
                40
        ));

        ITEM_RECIPES.add(new ChemicalReactorItemRecipe( //Chorus Plant
                "ChorusPlantFromChorusJuiceAndApple",
                List.of(Items.f_42410_),
                List.of(1),
                List.of(ModFluids.SOURCE_CHORUS_JUICE.get()),
                List.of(500),
                Items.f_42002_,
                1,
                20*2,
                40
        ));

        // The fluid input list is empty, so the fluid check loop never runs and the lone 0 in
        // fluidAmounts is never read; only the two items, one of each, are needed.
        ITEM_RECIPES.add(new ChemicalReactorItemRecipe( //Silicon
                "SiliconFromSandAndCoal",
                List.of(Items.f_42413_, Items.f_41830_),
                List.of(1, 1),
                List.of(),
                List.of(0),
                ModItems.SILICON.get(),
                1,
                20*2,
                20
        ));

        // Two kinds of item, 2 and 4 of them, with 250 units of beetroot extract give 500 units of
        // chorus juice.
        RECIPES.add(new ChemicalReactorRecipe( //Chorus Juice
                "ChorusJuiceFromAmethystSugarAndBeetrootExtract",
                List.of(Items.f_151049_, Items.f_42501_),
                List.of(2, 4),
                List.of(ModFluids.SOURCE_BEETROOT_EXTRACT.get()),
                List.of(250),
                ModFluids.SOURCE_CHORUS_JUICE.get(),
                500,
                20,
                40
        ));

        RECIPES.add(new ChemicalReactorRecipe( //Hydrochloric Acid Production
                "hydrochloricAcidProduce",
                List.of(ModItems.SALT.get()),
                List.of(8),
                List.of(ModFluids.SOURCE_SULFURIC_ACID.get()),
                List.of(1000),
                ModFluids.SOURCE_HYDROCHLORIC_ACID.get(),
                1000,
                20,
                240
        ));

        // Uses sulfuric acid, like phosphoricAcidProduce, which comes first: a reactor holding
        // 1000 sulfuric acid, 32 of the phosphoric input item and one f_151049_ gets the
        // phosphoric recipe back.
        RECIPES.add(new ChemicalReactorRecipe( //Fluorosulfuric Acid Production
                "fluoAcidProduce",
                List.of(Items.f_151049_),
                List.of(1),
                List.of(ModFluids.SOURCE_SULFURIC_ACID.get()),
                List.of(500),
                ModFluids.SOURCE_FLUORO_ACID.get(),
                250,
                20,
                240
        ));
    }

    /**
     * Returns the first RECIPES entry whose item and fluid inputs are all available, or null when
     * none is. Items are checked before fluids, and a recipe is dropped at its first missing
     * input. Nothing is removed from slots or tanks here.
     */
    public static ChemicalReactorRecipe findMatching(ChemicalReactorBlockEntity be) {
        for (var recipe : RECIPES) {
            // Check items
            boolean itemsMatch = true;
            // Each input item needs a single slot holding that exact item, compared by identity,
            // with a stack size of at least the required count. For example, needing 32 with
            // stacks of 20 and 12 in two slots fails, because stacks are not summed.
            for (int i = 0; i < recipe.itemInputs().size(); i++) {
                boolean foundMatch = false;
                // Check if we have this item in our input slots (skipping slots 0, 2 and 5)
                for (int slot = 0; slot < be.itemStackHandler.getSlots(); slot++) {
                    // Slots 0, 2 and 5 never count as inputs, whatever they hold.
                    if (slot == 0 || slot == 2 || slot == 5) {
                        continue;
                    }

                    var slotItem = be.itemStackHandler.getStackInSlot(slot);
                    if (slotItem.m_41720_() == recipe.itemInputs().get(i) &&
                            slotItem.m_41613_() >= recipe.itemCounts().get(i)) {
                        foundMatch = true;
                        break;
                    }
                }
                if (!foundMatch) {
                    itemsMatch = false;
                    break;
                }
            }
            if (!itemsMatch) continue;

            // Check all fluids in tank
            boolean fluidsMatch = true;
            // Amounts come from fluidAmounts at the same index, so that list must be at least as
            // long as fluidInputs or get throws.
            for (int i = 0; i < recipe.fluidInputs().size(); i++) {
                boolean foundMatch = false;
                // The loop stops at length-1, so the last tank is never searched; with two tanks,
                // only tank 0 is checked.
                for (int tank = 0; tank < be.fluidTanks.length-1; tank++) { //except exit tank
                    var tankFluid = be.fluidTanks[tank];
                    // Empty tanks are skipped before the fluid comparison. The tank's fluid must
                    // pass m_6212_ against the recipe fluid and hold at least the required amount,
                    // so 400 units against a 500 requirement fails.
                    if (!tankFluid.isEmpty() &&
                            tankFluid.getFluid().getFluid().m_6212_(recipe.fluidInputs().get(i)) &&
                            tankFluid.getFluidAmount() >= recipe.fluidAmounts().get(i)) {
                        foundMatch = true;
                        break;
                    }
                }
                if (!foundMatch) {
                    fluidsMatch = false;
                    break;
                }
            }
            if (!fluidsMatch) continue;

            return recipe;
        }
        return null;
    }

    /**
     * Runs the same scan as findMatching over ITEM_RECIPES, returning the first item-output recipe
     * whose inputs are all present, or null.
     */
    public static ChemicalReactorItemRecipe findMatchingItemRecipe(ChemicalReactorBlockEntity be) {
        for (var recipe : ITEM_RECIPES) {
            // Check items
            boolean itemsMatch = true;
            for (int i = 0; i < recipe.itemInputs().size(); i++) {
                boolean foundMatch = false;
                // Check if we have this item in our input slots (skipping slots 0, 2 and 5)
                for (int slot = 0; slot < be.itemStackHandler.getSlots(); slot++) {
                    // As in findMatching, slots 0, 2 and 5 are left out of the input search.
                    if (slot == 0 || slot == 2 || slot == 5) {
                        continue;
                    }

                    var slotItem = be.itemStackHandler.getStackInSlot(slot);
                    if (slotItem.m_41720_() == recipe.itemInputs().get(i) &&
                            slotItem.m_41613_() >= recipe.itemCounts().get(i)) {
                        foundMatch = true;
                        break;
                    }
                }
                if (!foundMatch) {
                    itemsMatch = false;
                    break;
                }
            }
            if (!itemsMatch) continue;

            // Check all fluids in tank
            boolean fluidsMatch = true;
            for (int i = 0; i < recipe.fluidInputs().size(); i++) {
                boolean foundMatch = false;
                for (int tank = 0; tank < be.fluidTanks.length-1; tank++) { //except exit tank
                    var tankFluid = be.fluidTanks[tank];
                    if (!tankFluid.isEmpty() &&
                            tankFluid.getFluid().getFluid().m_6212_(recipe.fluidInputs().get(i)) &&
                            tankFluid.getFluidAmount() >= recipe.fluidAmounts().get(i)) {
                        foundMatch = true;
                        break;
                    }
                }
                if (!foundMatch) {
                    fluidsMatch = false;
                    break;
                }
            }
            if (!fluidsMatch) continue;

            return recipe;
        }
        return null;
    }
}
