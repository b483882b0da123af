/*
 * Declares the input accessors shared by the four machine recipe records, so code can read their
 * parallel item and fluid input lists the same way.
 */
package net.dranodex.appliedscience.data.recipe;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.material.Fluid;

public interface IBaseRecipes {
    public interface IBaseRecipe {
        List<Item>    itemInputs();
        List<Integer> itemCounts();
        List<Fluid>   fluidInputs();
        List<Integer> fluidAmounts();
    }
}
