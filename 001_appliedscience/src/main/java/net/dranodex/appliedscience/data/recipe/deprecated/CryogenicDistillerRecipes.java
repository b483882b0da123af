/*
 * Builds a list of cryogenic distiller entries that each take one fluid and fill a first fluid
 * output, a second fluid output and an item output. Slots an entry does not use still get a value:
 * Fluids.f_76191_ or Items.f_41852_, with an amount of 0. Energy cost, processing time and the
 * first output amount are 20 in both entries through shared locals.
 */
package net.dranodex.appliedscience.data.recipe.deprecated;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.fluid.ModFluids;

/**
 * Cryogenic Distiller recipes.
 * Yields gases as by-products.
 */
public class CryogenicDistillerRecipes {
    
    /**
     * Three output slots, each a value plus an amount: fluidOutput with outputAmount, fluid2Output
     * with output2Amount, and itemOutput with itemOutputAmount. An entry that does not use a slot
     * still fills it, with amount 0.
     */
    public record CryogenicDistillerRecipe(
        String name,
        List<Item> itemInputs,
        List<Integer> itemCounts,
        List<Fluid> fluidInputs,
        List<Integer> fluidAmounts,
        Fluid fluidOutput,
        int outputAmount,
        Fluid fluid2Output,
        int output2Amount,
        Item itemOutput,
        int itemOutputAmount,
        int energyCost,
        int processingTime
    ) implements IBaseRecipes.IBaseRecipe {}
    
    /**
     * Filled only by the static block below, in the order written.
     */
    public static final List<CryogenicDistillerRecipe> RECIPES = new ArrayList<>();
    
    static {
        /*
         * CryogenicDistillerRecipe to make NAPHTHA from CRUDE_OIL
         */
        int eDefault = 20;
        // eDefault, tDefault and the next line's nDefault are all 20. They feed energy cost, time
        // and the first fluid output respectively, so changing one leaves the others as they are.
        int tDefault = 20;
        int nDefault = 20;
        // 10 crude oil gives 20 naphtha (nDefault), doubling the volume. The second fluid and item
        // slots carry amount 0.
        RECIPES.add(new CryogenicDistillerRecipe(
                "NaphthaFromCrudeOil", // RecipeName
                List.of(
                        // No item requirements
                ),
                List.of(
                        // No item counts
                ),
                List.of(
                        ModFluids.SOURCE_CRUDE_OIL.get() // FluidInputs
                ),
                List.of(
                        10 // FluidAmounts
                ),
                ModFluids.SOURCE_NAPHTHA.get(), // FluidOutput
                nDefault, // OutputAmount
                Fluids.f_76191_, // Fluid2Output
                0, // Output2Amount
                Items.f_41852_, // ItemOutput
                0, // ItemOutputAmount
                eDefault, // EnergyCost
                tDefault // ProcessingTime
        ));
        
        /*
         * CryogenicDistillerRecipe to make METHANE_GAS and HELIUM from BRINE
         */
        int hDefault = 25;
        // 50 brine yields 20 methane through nDefault in the first slot and 25 helium through
        // hDefault in the second slot, 45 out for 50 in. The item slot stays at 0.
        RECIPES.add(new CryogenicDistillerRecipe(
                "MethaneAndHeliumFromNaturalGas", // RecipeName
                List.of(
                        // No item requirements
                ),
                List.of(
                        // No item counts
                ),
                List.of(
                        ModFluids.SOURCE_BRINE.get() // FluidInputs
                ),
                List.of(
                        50 // FluidAmounts
                ),
                ModFluids.SOURCE_METHANE_GAS.get(), // FluidOutput
                nDefault, // OutputAmount
                ModFluids.SOURCE_HELIUM.get(), // Fluid2Output
                hDefault, // Output2Amount
                Items.f_41852_, // ItemOutput
                0, // ItemOutputAmount
                eDefault, // EnergyCost
                tDefault // ProcessingTime
        ));
    }
}
