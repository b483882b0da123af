/*
 * Builds the blender's recipe list once, in a static block, as records that each take items with
 * per-item counts plus optional fluids and produce one fluid. Amounts are mostly written in terms
 * of FluidType.BUCKET_VOLUME, which is 1000 units in Forge, so BUCKET_VOLUME/2 is 500 and /4 is
 * 250. Energy and time are written as products: 200*2 is an energy cost of 400 and 60*2 a
 * processing time of 120.
 */
package net.dranodex.appliedscience.data.recipe.deprecated;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.fluids.FluidType;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.item.ModItems;

public class BlenderRecipes {
    /**
     * Each count or amount is read by index against its input list, so itemCounts must line up
     * with itemInputs and fluidAmounts with fluidInputs.
     */
    public record BlenderRecipe(
            String name,
            List<Item> itemInputs,
            List<Integer> itemCounts,
            List<Fluid> fluidInputs,
            List<Integer> fluidAmounts,
            Fluid fluidOutput,
            int outputAmount,
            int energyCost,
            int processingTime
    ) implements IBaseRecipes.IBaseRecipe {}

    /**
     * Entries keep insertion order; nothing here checks names for uniqueness.
     */
    public static final List<BlenderRecipe> RECIPES = new ArrayList<>();

    static {
        // One ender dust and a full 1000-unit bucket of chorus juice yield 500 units of void brine
        // for 400 energy over 120.
        RECIPES.add(new BlenderRecipe(
                "VoidBrineFromEnderDustAndChorusJuice",
                List.of(ModItems.ENDER_DUST.get()),
                List.of(1),
                List.of(ModFluids.SOURCE_CHORUS_JUICE.get()),
                List.of(FluidType.BUCKET_VOLUME),
                ModFluids.SOURCE_VOID_BRINE.get(),
                FluidType.BUCKET_VOLUME/2,
                200*2,
                60*2
        ));

        // Four of the listed item plus 1000 units of fluid give 500 units of output, at the same
        // energy and time as the entry above.
        RECIPES.add(new BlenderRecipe(
               "SoulBrineFromSoulSandAndWater",
                List.of(Items.f_42049_),
                List.of(4),
                List.of(Fluids.f_76193_),
                List.of(FluidType.BUCKET_VOLUME),
                ModFluids.SOURCE_ANTIMONY_PENTAFLUORIDE.get(),
                FluidType.BUCKET_VOLUME/2,
                200*2,
                60*2
        ));

        // Two items, one of each, with 500 units of fluid. Unlike the acid entries, this one takes
        // 400 processing time for only 200 energy.
        RECIPES.add(new BlenderRecipe(
                "LavaFromWaterAndIronAndCoal",
                List.of(Items.f_42749_, Items.f_42413_),
                List.of(1, 1),
                List.of(Fluids.f_76193_),
                List.of(FluidType.BUCKET_VOLUME/2),
                Fluids.f_76195_,
                FluidType.BUCKET_VOLUME/2,
                100*2,
                200*2
        ));

        RECIPES.add(new BlenderRecipe( //Sulfuric Acid
                "SulfuricAcidFromSulfurDustAndWater",
                List.of(ModItems.SULFUR_DUST.get()),
                List.of(1),
                List.of(Fluids.f_76193_),
                List.of(FluidType.BUCKET_VOLUME/2),
                ModFluids.SOURCE_SULFURIC_ACID.get(),
                FluidType.BUCKET_VOLUME/2,
                100*2,
                60*2
        ));

        RECIPES.add(new BlenderRecipe( //Hydrochloric Acid
                "HydrochloricAcidFromSaltAndIron",
                List.of(ModItems.SALT.get(), Items.f_42416_),
                List.of(1, 1),
                List.of(Fluids.f_76193_),
                List.of(FluidType.BUCKET_VOLUME/2),
                ModFluids.SOURCE_HYDROCHLORIC_ACID.get(),
                FluidType.BUCKET_VOLUME/2,
                100*2,
                60*2
        ));

        // Both fluid lists are empty, so the single item is the only input, and it yields 250
        // units.
        RECIPES.add(new BlenderRecipe( //Beetroot Extract
                "BeetrootExtractFromBeetroot",
                List.of(Items.f_42732_),
                List.of(1),
                List.of(),
                List.of(),
                ModFluids.SOURCE_BEETROOT_EXTRACT.get(),
                FluidType.BUCKET_VOLUME /4,
                100*2,
                60*2
        ));

        // Items only again: one of each gives 100 units, BUCKET_VOLUME/10.
        RECIPES.add(new BlenderRecipe( //Methane Gas
                "MethaneGasFromRottenFleshAndCoal",
                List.of(Items.f_42583_, Items.f_42413_),
                List.of(1, 1),
                List.of(),
                List.of(),
                ModFluids.SOURCE_METHANE_GAS.get(),
                FluidType.BUCKET_VOLUME /10,
                100*2,
                60*2
        ));
    }
}
