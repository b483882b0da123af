/*
 * Defines the chemical reactor's two recipe tables, one for fluid outputs and one for item
 * outputs, both filled once when the class initializes. It also defines two lookups that scan a
 * reactor block entity for the first recipe it can run. A lookup scans the item slots (skipping
 * slots 0 and 2) for the recipe's item inputs, then every fluid tank for its fluid inputs. It
 * returns the first recipe whose inputs are all present in at least the required quantities, or
 * null if none are. Because the first hit wins, the order of the add calls decides which recipe
 * runs when several could.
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
     * Fluid-output recipes, searched by findMatching in the order they are added below.
     */
    public static final List<ChemicalReactorRecipe> RECIPES = new ArrayList<>();
    /**
     * Item-output recipes, searched by findMatchingItemRecipe; this list is kept apart from
     * RECIPES, so the two lookups never see each other's entries.
     */
    public static final List<ChemicalReactorItemRecipe> ITEM_RECIPES = new ArrayList<>();

    /**
     * itemInputs pairs with itemCounts, and fluidInputs with fluidAmounts, by index, so each pair
     * of lists must have the same length.
     */
    public record ChemicalReactorRecipe(String name,
                                        List<Item> itemInputs, List<Integer> itemCounts,
                                        List<Fluid> fluidInputs, List<Integer> fluidAmounts,
                                        Fluid fluidOutput, int outputAmount, int energyCost, int processingTime
    ) {}
    static {
        ///  === Fluid recipes === ///
        RECIPES.add(new ChemicalReactorRecipe("phosphoricAcidProduce",
                List.of(Items.f_42499_),
                List.of(32),
                List.of(ModFluids.SOURCE_SULFURIC_ACID.get()),
                List.of(1000),
                ModFluids.SOURCE_PHOSPHORIC_ACID.get(), 1000, 20, 240
        ));
        // This recipe comes before sulfuricAcidProduce and needs the same item and the same first
        // fluid, plus 400 of sulfuric acid. With 4 of that item, 1000 of that fluid and 400
        // sulfuric acid present, findMatching returns this recipe. Without the sulfuric acid, it
        // falls through to sulfuricAcidProduce.
        RECIPES.add(new ChemicalReactorRecipe("batteryAcidProduce",
                List.of(Items.f_42403_),
                List.of(4),
                List.of(Fluids.f_76193_, ModFluids.SOURCE_SULFURIC_ACID.get()),
                List.of(1000, 400),
                ModFluids.SOURCE_BATTERY_ACID.get(), 1000, 40, 120
        ));

        ///  === Item recipes === ///
        ITEM_RECIPES.add(new ChemicalReactorItemRecipe("PlasticFromOilAndCoalAndSugar",
                List.of(Items.f_42413_, Items.f_42501_),
                List.of(4, 4),
                List.of(ModFluids.SOURCE_CRUDE_OIL.get()),
                List.of(20),
                ModItems.PLASTIC.get(), 2, 20, 20
        ));
        ITEM_RECIPES.add(new ChemicalReactorItemRecipe("TitaniumIngotFromRutileAndCoalAndGasoline",
                List.of(ModItems.RUTILE.get(), Items.f_42413_),
                List.of(16, 16),
                List.of(ModFluids.SOURCE_GASOLINE.get()),
                List.of(500),
                ModItems.TITANIUM_INGOT.get(), 1, 80, 240
        ));

        ///  === Acids ===
        RECIPES.add(new ChemicalReactorRecipe("hydrochloricAcidProduce",
                List.of(ModItems.SALT.get()),
                List.of(8),
                List.of(ModFluids.SOURCE_SULFURIC_ACID.get()),
                List.of(1000),
                ModFluids.SOURCE_HYDROCHLORIC_ACID.get(), 1000, 20, 240
        ));
        // Reached only when every earlier entry in RECIPES fails to match, for example when
        // batteryAcidProduce lacks its sulfuric acid input.
        RECIPES.add(new ChemicalReactorRecipe("sulfuricAcidProduce",
                List.of(Items.f_42403_),
                List.of(4),
                List.of(Fluids.f_76193_),
                List.of(1000),
                ModFluids.SOURCE_SULFURIC_ACID.get(), 400, 20, 60
        ));
        RECIPES.add(new ChemicalReactorRecipe("fluoroantimonicAcidProduce",
                List.of(Items.f_151000_),
                List.of(2),
                List.of(ModFluids.SOURCE_PHOSPHORIC_ACID.get(), ModFluids.SOURCE_SULFURIC_ACID.get()),
                List.of(2000, 2000),
                ModFluids.SOURCE_FLUORO_ACID.get(), 1000, 20, 240
        ));
    }

    /**
     * Declared after the static block that fills ITEM_RECIPES; a nested record can be used before
     * its declaration, so this order is legal.
     */
    public record ChemicalReactorItemRecipe(String name,
                                            List<Item> itemInputs, List<Integer> itemCounts,
                                            List<Fluid> fluidInputs, List<Integer> fluidAmounts,
                                            Item itemOutput, int outputAmount, int energyCost, int processingTime
    ) {}

    /**
     * Checks each recipe's inputs one at a time: each item input must sit in some non-skipped slot
     * in enough quantity, and each fluid input must be in some tank in enough quantity. Each input
     * is searched for on its own, so the same slot or tank can satisfy more than one input.
     */
    public static ChemicalReactorItemRecipe findMatchingItemRecipe(ChemicalReactorBlockEntity chemicalReactor) {
        for (ChemicalReactorItemRecipe recipe : ITEM_RECIPES) {
            boolean itemsMatch = true;
            for (int i = 0; i < recipe.itemInputs().size(); i++) {
                boolean found = false;
                for (int slot = 0; slot < chemicalReactor.itemStackHandler.getSlots(); slot++) {
                    // Slots 0 and 2 are never looked at for inputs, so an item there does not
                    // count toward any recipe.
                    if (slot == 0 || slot == 2) continue;
                    ItemStack stack = chemicalReactor.itemStackHandler.getStackInSlot(slot);
                    // The stack must hold the recipe's item in at least the listed count; with a
                    // count of 4, a stack of 5 passes and a stack of 3 does not.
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
                boolean fluidFound = false;
                // An empty tank is rejected before its fluid is compared, so a fluid is matched
                // only in a tank that actually holds some.
                for (FluidTank tank : chemicalReactor.fluidTanks) {
                    if (!tank.isEmpty() && tank.getFluid().getFluid() == recipe.fluidInputs().get(i) &&
                            tank.getFluidAmount() >= recipe.fluidAmounts().get(i)) {
                        fluidFound = true;
                        break;
                    }
                }
                if (!fluidFound) {
                    fluidsMatch = false;
                    break;
                }
            }

            // The first recipe in list order whose items and fluids both pass is returned at once;
            // reaching the end of the list gives null.
            if (itemsMatch && fluidsMatch) {
                return recipe;
            }
        }
        return null;
    }

    /**
     * Same matching as findMatchingItemRecipe, run over RECIPES instead of ITEM_RECIPES. With no
     * recipe satisfied, the caller gets null.
     */
    public static ChemicalReactorRecipe findMatching(ChemicalReactorBlockEntity chemicalReactor) {
        for (ChemicalReactorRecipe recipe : RECIPES) {
            boolean itemsMatch = true;
            for (int i = 0; i < recipe.itemInputs().size(); i++) {
                boolean found = false;
                for (int slot = 0; slot < chemicalReactor.itemStackHandler.getSlots(); slot++) {
                    if (slot == 0 || slot == 2) continue;
                    ItemStack stack = chemicalReactor.itemStackHandler.getStackInSlot(slot);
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
                boolean fluidFound = false;
                for (FluidTank tank : chemicalReactor.fluidTanks) {
                    if (!tank.isEmpty() && tank.getFluid().getFluid() == recipe.fluidInputs().get(i) &&
                            tank.getFluidAmount() >= recipe.fluidAmounts().get(i)) {
                        fluidFound = true;
                        break;
                    }
                }
                if (!fluidFound) {
                    fluidsMatch = false;
                    break;
                }
            }

            if (itemsMatch && fluidsMatch) {
                return recipe;
            }
        }
        return null;
    }
}
