/*
 * Holds a fixed, unmodifiable table of fuel stacks and the energy each gives in the coal blaster.
 */
package net.dranodex.appliedscience.data.recipe;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class CoalBlasterRecipes {
    /**
     * Two fuels give 1500 and three give 250; List.of makes the list unmodifiable.
     */
    public static final List<CoalBlasterEntry> ENTRIES = List.of(
            new CoalBlasterEntry(new ItemStack(Items.f_42413_), 250),
            new CoalBlasterEntry(new ItemStack(Items.f_42200_), 1500),
            new CoalBlasterEntry(new ItemStack(Items.f_42484_), 250),
            new CoalBlasterEntry(new ItemStack(Items.f_42448_), 1500),
            new CoalBlasterEntry(new ItemStack(Items.f_42414_), 250)
    );
}
