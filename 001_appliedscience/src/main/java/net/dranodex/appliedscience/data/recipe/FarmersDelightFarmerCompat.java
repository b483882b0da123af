/*
 * Appends four crop recipes, built from items in the farmersdelight registry namespace, to a
 * farming station list the caller supplies. It reuses the caller's bonemeal fluid, energy and
 * processing time, so these entries match the base recipes. FarmingStationRecipes calls it from
 * its static block only when that mod is loaded.
 */
package net.dranodex.appliedscience.data.recipe;

import java.util.List;
import java.util.Objects;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

public class FarmersDelightFarmerCompat {
    /**
     * Changes the given list in place and returns nothing, so calling it twice adds the four
     * entries twice. If ForgeRegistries.ITEMS is null, it returns before adding anything.
     */
    public static void register(List<FarmingStationRecipes.FarmingStationRecipe> recipes, Fluid bonemealFluid, int energy, int processingTime) {
        if (ForgeRegistries.ITEMS == null)
            return;

        recipes.add(new FarmingStationRecipes.FarmingStationRecipe(
                "Tomato",
                List.of(Objects.requireNonNull(ForgeRegistries.ITEMS.getValue(new ResourceLocation("farmersdelight", "tomato_seeds"))), Items.f_42276_),
                List.of(1, 1),
                List.of(bonemealFluid, Fluids.f_76193_),
                List.of(10, 100),
                ForgeRegistries.ITEMS.getValue(new ResourceLocation("farmersdelight", "tomato")), 1,
                energy,
                processingTime
        ));

        recipes.add(new FarmingStationRecipes.FarmingStationRecipe(
                "Onion",
                List.of(Objects.requireNonNull(ForgeRegistries.ITEMS.getValue(new ResourceLocation("farmersdelight", "onion"))), Items.f_42276_),
                List.of(1, 1),
                List.of(bonemealFluid, Fluids.f_76193_),
                List.of(10, 100),
                ForgeRegistries.ITEMS.getValue(new ResourceLocation("farmersdelight", "onion")), 1,
                energy,
                processingTime
        ));

        recipes.add(new FarmingStationRecipes.FarmingStationRecipe(
                "Rice",
                List.of(Objects.requireNonNull(ForgeRegistries.ITEMS.getValue(new ResourceLocation("farmersdelight", "rice"))), Items.f_42276_),
                List.of(1, 1),
                List.of(bonemealFluid, Fluids.f_76193_),
                List.of(10, 100),
                ForgeRegistries.ITEMS.getValue(new ResourceLocation("farmersdelight", "rice")), 1,
                energy,
                processingTime
        ));

        recipes.add(new FarmingStationRecipes.FarmingStationRecipe(
                "Cabbage",
                List.of(Objects.requireNonNull(ForgeRegistries.ITEMS.getValue(new ResourceLocation("farmersdelight", "cabbage_seeds"))), Items.f_42276_),
                List.of(1, 1),
                List.of(bonemealFluid, Fluids.f_76193_),
                List.of(10, 100),
                ForgeRegistries.ITEMS.getValue(new ResourceLocation("farmersdelight", "cabbage")), 1,
                energy,
                processingTime
        ));
    }
}
