/*
 * Lists centrifuge recipes as records that can yield an item and a fluid together. Each entry
 * fills both output sides; where only one is wanted, the other gets a fixed item or fluid with an
 * amount of 0. Every entry takes items only, with empty fluid lists, and the list is built once in
 * the static block.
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

public class CentrifugeRecipes {
    /**
     * outputAmount counts the item output and fluidOutputAmount measures the fluid output, while
     * counts and amounts line up by index with their input lists.
     */
    public record CentrifugeRecipe(
            String name,
            List<Item> itemInputs,
            List<Integer> itemCounts,
            List<Fluid> fluidInputs,
            List<Integer> fluidAmounts,
            Item itemOutput,
            int outputAmount,
            Fluid fluidOutput,
            int fluidOutputAmount,
            int energyCost,
            int processingTime
    ) implements IBaseRecipes.IBaseRecipe {}

    public static final List<CentrifugeRecipe> RECIPES = new ArrayList<>();

    static {
        // Four of the input item give 250 units of chorus juice (BUCKET_VOLUME/4) and no item,
        // since the item side has a count of 0.
        RECIPES.add(new CentrifugeRecipe( //Chorus Juice
                "ChorusJuiceFromChorusFruit",
                List.of(Items.f_42730_),
                List.of(4),
                List.of(),
                List.of(),
                Items.f_41852_,
                0,
                ModFluids.SOURCE_CHORUS_JUICE.get(),
                FluidType.BUCKET_VOLUME/4,
                250,
                120
        ));

        RECIPES.add(new CentrifugeRecipe( //Salt Dust
                "SaltFromSand",
                List.of(Items.f_41830_),
                List.of(1),
                List.of(),
                List.of(),
                ModItems.SALT.get(),
                4,
                Fluids.f_76191_,
                0,
                250,
                120
        ));

        // This is the steepest ratio in the list: 24 input items give a single titanium nugget.
        RECIPES.add(new CentrifugeRecipe( //Titanium Nugget
                "TitaniumNuggetFromGravel",
                List.of(Items.f_41832_),
                List.of(24),
                List.of(),
                List.of(),
                ModItems.TITANIUM_NUGGET_ITEM.get(),
                1,
                Fluids.f_76191_,
                0,
                250,
                120
        ));

        // This is the only entry that uses both outputs: one input gives 2 items plus 200 units of
        // extract. It is also cheaper and faster than the rest, at 100 energy over 20.
        RECIPES.add(new CentrifugeRecipe( //Beetroot Juice
                "BeetrootJuiceFromBeetroot",
                List.of(Items.f_42732_),
                List.of(1),
                List.of(),
                List.of(),
                Items.f_42499_,
                2,
                ModFluids.SOURCE_BEETROOT_EXTRACT.get(),
                FluidType.BUCKET_VOLUME/5,
                100,
                20
        ));

        RECIPES.add(new CentrifugeRecipe( //Calcite Dust
                "CalciteDustFromDripstone",
                List.of(Items.f_151087_),
                List.of(1),
                List.of(),
                List.of(),
                ModItems.CALCITE_DUST.get(),
                4,
                Fluids.f_76191_,
                0,
                100,
                120
        ));
    }
}
