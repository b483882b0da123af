/*
 * Defines two recipes for a machine that can output either a fluid or an item. Each entry fills
 * one of the two outputs and gives the other an amount of 0. The list is filled once, on class
 * initialization.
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

public class ParticleAcceleratorRecipes {
    public static final List<ParticleAcceleratorRecipe> RECIPES = new ArrayList<>();

    /**
     * The record carries both a fluid output with outputAmount and an item output with
     * itemOutputAmount, followed by energy cost and processing time.
     */
    public static record ParticleAcceleratorRecipe(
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

    static {
        // The two fluid inputs pair by position with amounts of 1,000 each, plus 2 of f_42417_, to
        // give 250 antimatter; the item output slot holds f_41852_ with count 0.
        RECIPES.add(new ParticleAcceleratorRecipe(
            "AntimatterFromPositronHydrogenGold",
            List.of(Items.f_42417_),
            List.of(2),
            List.of(ModFluids.SOURCE_POSITRON.get(),
                    ModFluids.SOURCE_HYDROGEN.get()),
            List.of(1_000, 1_000),
            ModFluids.SOURCE_ANTIMATTER.get(),
            250,
            Items.f_41852_,
            0,
            400,
            200
        ));

        // This mirrors the entry above: the fluid output is Fluids.f_76191_ with amount 0, and the
        // item output carries the result, 1 DEGENERATE_MATTER, at the same 400 energy and 200
        // time.
        RECIPES.add(new ParticleAcceleratorRecipe(
            "DegenerateMatterFromNetheriteAndGravity",
            List.of(Items.f_42418_),
            List.of(1),
            List.of(ModFluids.SOURCE_MATERIALIZED_GRAVITY_FLUID.get()),
            List.of(1_000),
            Fluids.f_76191_,
            0,
            ModItems.DEGENERATE_MATTER.get(),
            1,
            400,
            200
        ));
    }
}
