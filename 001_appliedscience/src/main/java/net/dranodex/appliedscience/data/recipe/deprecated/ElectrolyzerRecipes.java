/*
 * Builds a list of electrolyzer entries in a static block. Each entry consumes one fluid and fills
 * two fluid output slots and one item output slot. Slots an entry does not use hold
 * Fluids.f_76191_ or Items.f_41852_ with amount 0. The first two entries share an energy cost and
 * time of 20, while the third uses its own locals.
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
import net.dranodex.appliedscience.item.ModItems;

/**
 * Container for the ElectrolyzerRecipe type and its RECIPES list; all of its content is static.
 */
public class ElectrolyzerRecipes {
    
    /**
     * Same slot layout as the cryogenic distiller record: two fluid outputs and one item output,
     * each paired with its own amount.
     */
    public record ElectrolyzerRecipe(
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
     * Filled only by the static block, in the order the entries are written.
     */
    public static final List<ElectrolyzerRecipe> RECIPES = new ArrayList<>();
    
    static {
        /*
         * ElectrolyzerRecipe to convert HYDROGEN_SULFIDE to sulfur dust and hydrogen
         */
        int eDefault = 20;
        int tDefault = 20;
        // s1Default (100) is the hydrogen amount below: 200 hydrogen sulfide gives 100 hydrogen
        // plus 1 sulfur dust, half the fluid volume.
        int s1Default = 100;
        // Uses the first fluid slot and the item slot, and leaves the second fluid slot at amount
        // 0.
        RECIPES.add(new ElectrolyzerRecipe(
                "SulfurAndHydrogenFromHydrogenSulfide", // RecipeName
                List.of(
                        // No item requirements
                ),
                List.of(
                        // No item counts
                ),
                List.of(
                        ModFluids.SOURCE_HYDROGEN_SULFIDE.get() // FluidInputs
                ),
                List.of(
                        200 // FluidAmounts
                ),
                ModFluids.SOURCE_HYDROGEN.get(), // FluidOutput
                s1Default, // OutputAmount
                Fluids.f_76191_, // Fluid2Output
                0, // Output2Amount
                ModItems.SULFUR_DUST.get(), // ItemOutput
                1, // ItemOutputAmount
                eDefault, // EnergyCost
                tDefault // ProcessingTime
        ));
        
        /*
         * ElectrolyzerRecipe to convert FLUORO_ACID back to fluorine
         */
        int f2Default = 75;
        // Puts fluorine in the second fluid slot and leaves the first at amount 0, so any code
        // reading outputs must check both slots. Here 100 fluoro acid gives f2Default = 75
        // fluorine, reusing the 20 energy and time.
        RECIPES.add(new ElectrolyzerRecipe(
                "FluorineFromFluoroAcid", // RecipeName
                List.of(
                        // No item requirements
                ),
                List.of(
                        // No item counts
                ),
                List.of(
                        ModFluids.SOURCE_FLUORO_ACID.get() // FluidInputs
                ),
                List.of(
                        100 // FluidAmounts
                ),
                Fluids.f_76191_, // FluidOutput
                0, // OutputAmount
                ModFluids.SOURCE_FLUORINE.get(), // Fluid2Output
                f2Default, // Output2Amount
                Items.f_41852_, // ItemOutput
                0, // ItemOutputAmount
                eDefault, // EnergyCost
                tDefault // ProcessingTime
        ));
        
        /*
         * ElectrolyzerRecipe to convert LAVA to titanium nuggets
         */
        int eTitaniumLavaDefault = 20;
        // Time of 80, four times the 20 of the other entries, while energy stays at 20.
        int tTitaniumLavaDefault = 80;
        // One titanium nugget per run.
        int tTitaniumAmount = 1;
        // Consumes 1000 of Fluids.f_76195_ with no item input. Both fluid output slots are at
        // amount 0, leaving the nugget as the only output.
        RECIPES.add(new ElectrolyzerRecipe(
                "TitaniumNuggetFromLava", // RecipeName
                List.of(
                        // No item requirements
                ),
                List.of(
                        // No item counts
                ),
                List.of(
                        Fluids.f_76195_
                ),
                List.of(
                        1000
                ),
                Fluids.f_76191_, // FluidOutput
                0, // OutputAmount
                Fluids.f_76191_, // Fluid2Output
                0, // Output2Amount
                ModItems.TITANIUM_NUGGET_ITEM.get(), // ItemOutput
                tTitaniumAmount, // ItemOutputAmount
                eTitaniumLavaDefault, // EnergyCost
                tTitaniumLavaDefault // ProcessingTime
        ));
    }
}
