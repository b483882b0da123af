/*
 * Builds the farming station recipe table once at class initialization. The table has eight base
 * recipes, each taking one of each of two items, 10 of bonemeal fluid and 100 of Fluids.f_76193_,
 * and giving one output item. After the base entries it may append the farmersdelight recipes
 * through FarmersDelightFarmerCompat, so the base entries always occupy the first eight positions
 * of RECIPES. The shared energy and processingTime constants go into every entry, the compat ones
 * included.
 */
package net.dranodex.appliedscience.data.recipe;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.fml.ModList;
import net.dranodex.appliedscience.fluid.ModFluids;

public class FarmingStationRecipes {
    /**
     * Stored in each recipe's processingTime and energyCost, and passed on to the compat recipes,
     * so those also get 20 and 25.
     */
    private static final int processingTime = 20;
    private static final int energy = 25;
    /**
     * Public mutable list that the static block fills. The compat register call adds to this same
     * instance.
     */
    public static final List<FarmingStationRecipe> RECIPES = new ArrayList<>();

    static {
        RECIPES.add(new FarmingStationRecipe(
                "Wheat",
                List.of(Items.f_42404_, Items.f_42276_),
                List.of(1, 1),
                List.of(ModFluids.SOURCE_BONEMEAL_FLUID.get(), Fluids.f_76193_),
                List.of(10, 100),
                Items.f_42405_, 1,
                energy,
                processingTime
        ));

        RECIPES.add(new FarmingStationRecipe(
                "Apple",
                List.of(Items.f_42799_, Items.f_42276_),
                List.of(1, 1),
                List.of(ModFluids.SOURCE_BONEMEAL_FLUID.get(), Fluids.f_76193_),
                List.of(10, 100),
                Items.f_42410_, 1,
                energy,
                processingTime
        ));

        // Carrot, like NetherWart and Cactus, gives back the same item it takes as its first
        // input, one for one.
        RECIPES.add(new FarmingStationRecipe(
                "Carrot",
                List.of(Items.f_42619_, Items.f_42276_),
                List.of(1, 1),
                List.of(ModFluids.SOURCE_BONEMEAL_FLUID.get(), Fluids.f_76193_),
                List.of(10, 100),
                Items.f_42619_, 1,
                energy,
                processingTime
        ));

        RECIPES.add(new FarmingStationRecipe(
                "Pumpkin",
                List.of(Items.f_42577_, Items.f_42276_),
                List.of(1, 1),
                List.of(ModFluids.SOURCE_BONEMEAL_FLUID.get(), Fluids.f_76193_),
                List.of(10, 100),
                Items.f_42046_, 1,
                energy,
                processingTime
        ));

        RECIPES.add(new FarmingStationRecipe(
                "Watermelon",
                List.of(Items.f_42578_, Items.f_42276_),
                List.of(1, 1),
                List.of(ModFluids.SOURCE_BONEMEAL_FLUID.get(), Fluids.f_76193_),
                List.of(10, 100),
                Items.f_42028_, 1,
                energy,
                processingTime
        ));

        // From here on, the second input item differs per recipe and is no longer Items.f_42276_.
        RECIPES.add(new FarmingStationRecipe(
                "NetherWart",
                List.of(Items.f_42588_, Items.f_42050_),
                List.of(1, 1),
                List.of(ModFluids.SOURCE_BONEMEAL_FLUID.get(), Fluids.f_76193_),
                List.of(10, 100),
                Items.f_42588_, 1,
                energy,
                processingTime
        ));

        RECIPES.add(new FarmingStationRecipe(
                "Chorus",
                List.of(Items.f_42002_, Items.f_42102_),
                List.of(1, 1),
                List.of(ModFluids.SOURCE_BONEMEAL_FLUID.get(), Fluids.f_76193_),
                List.of(10, 100),
                Items.f_42730_, 1,
                energy,
                processingTime
        ));

        RECIPES.add(new FarmingStationRecipe(
                "Cactus",
                List.of(Items.f_41982_, Items.f_41830_),
                List.of(1, 1),
                List.of(ModFluids.SOURCE_BONEMEAL_FLUID.get(), Fluids.f_76193_),
                List.of(10, 100),
                Items.f_41982_, 1,
                energy,
                processingTime
        ));

        // Runs last, so any compat entries follow the eight base ones. Because of the ModList
        // check, the farmersdelight registry lookups run only when that mod is loaded.
        if (ModList.get().isLoaded("farmersdelight"))
            FarmersDelightFarmerCompat.register(RECIPES, ModFluids.SOURCE_BONEMEAL_FLUID.get(), energy, processingTime);
    }

    /**
     * Unlike the other recipe records, it has only an item output and no fluid-output fields.
     */
    public record FarmingStationRecipe(String name,
                                       List<Item> itemInputs,
                                       List<Integer> itemCounts,
                                       List<Fluid> fluidInputs,
                                       List<Integer> fluidAmounts,
                                       Item itemOutput,
                                       int itemOutputAmount,
                                       int energyCost,
                                       int processingTime) implements IBaseRecipes.IBaseRecipe {}
}
