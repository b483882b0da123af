package net.dranodex.appliedscience.data.recipe.deprecated;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.item.ModItems;

/**
 * Cracking Chamber recipes.
 * Converts fluids into hydrocarbon gases and other products using high energy.
 */
public class CrackingChamberRecipes {
    
    /**
     * The list pairs are matched by index, and both recipes below leave the item lists empty. The
     * record always carries both a fluid output and an item output, so each recipe must give both.
     */
    public record CrackingChamberRecipe(
        String name,
        List<Item> itemInputs,
        List<Integer> itemCounts,
        List<Fluid> fluidInputs,
        List<Integer> fluidAmounts,
        Fluid fluidOutput,
        int outputAmount,
        Item itemOutput,
        int itemOutputAmount,
        int energyCost,
        int processingTime
    ) implements IBaseRecipes.IBaseRecipe {}
    
    /**
     * This list is filled once by the static block, in the order shown.
     */
    public static final List<CrackingChamberRecipe> RECIPES = new ArrayList<>();
    
    static {
        /*
         * CrackingChamberRecipe to convert NAPHTHA to ETHYLENE
         */
        int eDefault = 5000;
        // This and eDefault (5000, above) are shared by both recipes, so changing either one
        // retunes both.
        int tDefault = 20;
        // 10 naphtha gives 10 ethylene, a 1:1 ratio. The item output is given with amount 0, so
        // only the fluid output has a nonzero amount.
        RECIPES.add(new CrackingChamberRecipe(
                "EthyleneFromNaphtha", // RecipeName
                List.of(
                        // No item requirements
                ),
                List.of(
                        // No item counts
                ),
                List.of(
                        ModFluids.SOURCE_NAPHTHA.get() // FluidInputs
                ),
                List.of(
                        10 // FluidAmounts
                ),
                ModFluids.SOURCE_ETHYLENE.get(), // FluidOutput
                10, // OutputAmount
                Items.f_41852_, // ItemOutput
                0, // ItemOutputAmount
                eDefault, // EnergyCost
                tDefault // ProcessingTime
        ));
        
        /*
         * CrackingChamberRecipe to convert METHANE_GAS to CARBON_BLACK dust
         */
        RECIPES.add(new CrackingChamberRecipe(
                "CarbonBlackFromMethane", // RecipeName
                List.of(
                        // No item requirements
                ),
                List.of(
                        // No item counts
                ),
                List.of(
                        ModFluids.SOURCE_METHANE_GAS.get() // FluidInputs
                ),
                List.of(
                        100 // FluidAmounts
                ),
                Fluids.f_76191_, // FluidOutput
                10, // OutputAmount
                ModItems.CARBON_BLACK.get(), // ItemOutput
                2, // ItemOutputAmount
                eDefault, // EnergyCost
                tDefault // ProcessingTime
        ));
    }
}
