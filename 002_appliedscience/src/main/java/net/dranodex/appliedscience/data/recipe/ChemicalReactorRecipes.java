/*
 * Keeps two chemical reactor recipe tables, one whose records yield a fluid and one whose records
 * yield an item, plus two lookups that test a ChemicalReactorBlockEntity's current contents
 * against them. Both lookups walk their list in insertion order and return the first recipe whose
 * every item and fluid requirement is met, or null. List order therefore sets priority when
 * several recipes fit. The lookups read the entity's itemStackHandler and fluidTanks directly and
 * change neither.
 */
package net.dranodex.appliedscience.data.recipe;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.dranodex.appliedscience.block.entity.ChemicalReactorBlockEntity;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.item.ModItems;

public class ChemicalReactorRecipes {
    /**
     * Both records use the same parallel-list layout, where the count or amount at index i belongs
     * to the input at index i; they differ only in the type of output.
     */
    public record ChemicalReactorRecipe(String name, List<Item> itemInputs, List<Integer> itemCounts, List<Fluid> fluidInputs, List<Integer> fluidAmounts, Fluid fluidOutput, int outputAmount, int energyCost, int processingTime) {}
    public record ChemicalReactorItemRecipe(String name, List<Item> itemInputs, List<Integer> itemCounts, List<Fluid> fluidInputs, List<Integer> fluidAmounts, Item itemOutput, int outputAmount, int energyCost, int processingTime) {}
    public static final List<ChemicalReactorRecipe> RECIPES = new ArrayList<>();
    public static final List<ChemicalReactorItemRecipe> ITEM_RECIPES = new ArrayList<>();

    static {
        RECIPES.add(new ChemicalReactorRecipe("phosphoricAcidProduce", 
            List.of(Items.f_42499_), 
            List.of(32), 
            List.of(ModFluids.SOURCE_SULFURIC_ACID.get()), 
            List.of(1000),
            ModFluids.SOURCE_PHOSPHORIC_ACID.get(), 
            1000, 
            20, 
            240));
        // This entry is listed before sulfuricAcidProduce, which needs a subset of these inputs (4
        // of f_42403_ and 1000 of f_76193_). When 500 sulfuric acid is also present, this recipe
        // is found first.
        RECIPES.add(new ChemicalReactorRecipe("batteryAcidProduce", 
            List.of(Items.f_42403_), 
            List.of(4), 
            List.of(Fluids.f_76193_, ModFluids.SOURCE_SULFURIC_ACID.get()), 
            List.of(1000, 500),
            ModFluids.SOURCE_BATTERY_ACID.get(), 
            1000, 
            40, 
            120));
        ITEM_RECIPES.add(new ChemicalReactorItemRecipe("PlasticFromOilAndCoalAndSugar", 
            List.of(Items.f_42413_, Items.f_42501_), 
            List.of(4, 4), 
            List.of(ModFluids.SOURCE_CRUDE_OIL.get()), 
            List.of(20),
            ModItems.PLASTIC.get(), 
            2, 
            20, 
            20));
        ITEM_RECIPES.add(new ChemicalReactorItemRecipe("TitaniumIngotFromRutileAndCoalAndGasoline", 
            List.of(ModItems.RUTILE.get(), Items.f_42413_), 
            List.of(16, 16), 
            List.of(ModFluids.SOURCE_GASOLINE.get()), 
            List.of(500),
            ModItems.TITANIUM_INGOT.get(), 
            1, 
            80, 
            240));
        ITEM_RECIPES.add(new ChemicalReactorItemRecipe("ChorusPlantFromChorusJuiceAndApple", 
            List.of(Items.f_42410_), 
            List.of(1), 
            List.of(ModFluids.SOURCE_CHORUS_JUICE.get()), 
            List.of(500),
            Items.f_42002_, 
            1, 
            40, 
            40));
        RECIPES.add(new ChemicalReactorRecipe("ChorusJuiceFromAmethystSugarAndBeetrootExtract", 
            List.of(Items.f_151049_, Items.f_42501_), 
            List.of(2, 4), 
            List.of(ModFluids.SOURCE_BEETROOT_EXTRACT.get()), 
            List.of(250),
            ModFluids.SOURCE_CHORUS_JUICE.get(), 
            500, 
            20, 
            40));
        RECIPES.add(new ChemicalReactorRecipe("hydrochloricAcidProduce", 
            List.of(ModItems.SALT.get()), List.of(8), List.of(ModFluids.SOURCE_SULFURIC_ACID.get()), List.of(1000), ModFluids.SOURCE_HYDROCHLORIC_ACID.get(), 1000, 20, 240));
        RECIPES.add(new ChemicalReactorRecipe("sulfuricAcidProduce",
            List.of(Items.f_42403_),
            List.of(4),
            List.of(Fluids.f_76193_),
            List.of(1000),
            ModFluids.SOURCE_SULFURIC_ACID.get(),
            500,
            20,
            60));
        // The largest fluid demand in the table: 2000 each of phosphoric and sulfuric acid plus 2
        // of f_151000_, for 1000 of the output.
        RECIPES.add(new ChemicalReactorRecipe("fluoroantimonicAcidProduce",
            List.of(Items.f_151000_),
            List.of(2),
            List.of(ModFluids.SOURCE_PHOSPHORIC_ACID.get(),ModFluids.SOURCE_SULFURIC_ACID.get()),
            List.of(2000,2000),
            ModFluids.SOURCE_FLUORO_ACID.get(),
            1000,
            20,
            240));
    }

    /**
     * Returns the first RECIPES entry whose requirements all hold, or null when none does; an
     * empty machine always gives null, since every entry lists items.
     */
    public static ChemicalReactorRecipe findMatching(ChemicalReactorBlockEntity be) {
        for (ChemicalReactorRecipe recipe : RECIPES) {
            boolean itemsMatch = true;
            // Each required item must sit in full count in one single slot, so a count of 4 split
            // 2+2 across two slots does not match. Each requirement is checked on its own, so one
            // stack could satisfy two entries for the same item.
            for (int i = 0; i < recipe.itemInputs().size(); i++) {
                boolean found = false;
                for (int s = 0; s < be.itemStackHandler.getSlots(); s++) {
                	// Slots 0, 2 and 5 are never searched for inputs.
                	if(s==0||s==2||s==5)continue;
                    ItemStack stack = be.itemStackHandler.getStackInSlot(s);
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
            boolean fluidsMatch = true;
            for (int i = 0; i < recipe.fluidInputs().size(); i++) {
                boolean found = false;
                // Every tank except the last is searched, and empty tanks are skipped. A tank
                // matches when its fluid passes m_6212_ against the required fluid and holds at
                // least the required amount. For fluoroantimonicAcidProduce, 2000 phosphoric acid
                // in one tank and 2000 sulfuric acid in another satisfy both entries.
                for (int t = 0; t < be.fluidTanks.length - 1; t++) {
                    FluidTank tank = be.fluidTanks[t];
                    if (!tank.isEmpty() && tank.getFluid().getFluid().m_6212_(recipe.fluidInputs().get(i))
                            && tank.getFluidAmount() >= recipe.fluidAmounts().get(i)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    fluidsMatch = false;
                    break;
                }
            }
            // A recipe is returned only if both checks passed; otherwise the scan moves on to the
            // next entry in list order.
            if (itemsMatch && fluidsMatch) {
                return recipe;
            }
        }
        return null;
    }
    
    /**
     * Finds a matching item-based recipe for the given machine state.
     * 
     * @param be The ChemicalReactorBlockEntity to check for matching recipes
     * @return The matching ChemicalReactorItemRecipe or null if none found
     */
    public static ChemicalReactorItemRecipe findMatchingItemRecipe(ChemicalReactorBlockEntity be) {
        // Uses the same slot and tank rules as findMatching, applied to ITEM_RECIPES. For example,
        // plastic needs 4 of f_42413_ in one searched slot, 4 of f_42501_ in one searched slot,
        // and 20 crude oil in a tank other than the last.
        for (ChemicalReactorItemRecipe recipe : ITEM_RECIPES) {
            boolean itemsMatch = true;
            for (int i = 0; i < recipe.itemInputs().size(); i++) {
                boolean found = false;
                for (int s = 0; s < be.itemStackHandler.getSlots(); s++) {
                    if (s == 0 || s == 2 || s == 5) continue;
                    ItemStack stack = be.itemStackHandler.getStackInSlot(s);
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
            boolean fluidsMatch = true;
            for (int i = 0; i < recipe.fluidInputs().size(); i++) {
                boolean found = false;
                for (int t = 0; t < be.fluidTanks.length - 1; t++) {
                    FluidTank tank = be.fluidTanks[t];
                    if (!tank.isEmpty() && tank.getFluid().getFluid().m_6212_(recipe.fluidInputs().get(i))
                            && tank.getFluidAmount() >= recipe.fluidAmounts().get(i)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    fluidsMatch = false;
                    break;
                }
            }
            // ChorusPlantFromChorusJuiceAndApple is third in the list, so it is returned only when
            // neither of the first two item recipes fits.
            if (itemsMatch && fluidsMatch) {
                return recipe;
            }
        }
        return null;
    }
}
