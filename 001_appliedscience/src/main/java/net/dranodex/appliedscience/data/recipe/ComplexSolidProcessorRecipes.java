/*
 * Builds an ordered list of solid-processor recipes once, at class load. Each recipe takes item
 * inputs, with counts matched to them by index, and gives one item type in a set amount. None uses
 * fluids. One recipe needs four mod items, one of each. The other sixteen are all named
 * "Concrete". They share the same first two inputs and counts, and differ only in the third input
 * and the output item.
 */
package net.dranodex.appliedscience.data.recipe;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluid;
import net.dranodex.appliedscience.item.ModItems;

/**
 * Central registry of all Solid Processor recipes for items that require a bit more "chemistry" or general processing
 */
public class ComplexSolidProcessorRecipes {
    /**
     * Public and mutable, and ordered by the adds in the static block. It comes before the speed
     * constants, but those are compile-time constants, so the static block still reads 80 and 160.
     */
    public static final List<ComplexSolidProcessorRecipe> RECIPES = new ArrayList<>();
    /**
     * The processingTime of every Concrete variant, half of PenningTrap's 160.
     */
    private static final int OPTIONAL_RECIPE_SPEED = 80;
    /**
     * Only PenningTrap uses this.
     */
    private static final int MANDATORY_RECIPE_SPEED = 160;

    static {
        // Register the Recipes
        RECIPES.add(new ComplexSolidProcessorRecipe(
                "PenningTrap",
                List.of(
                        ModItems.REINFORCED_TITANIUM.get(),
                        ModItems.COPPER_WIRE_ITEM.get(),
                        ModItems.MAGNESIUM.get(),
                        ModItems.CIRCUIT_BOARD_ITEM.get()
                ),
                List.of(
                        1, 1, 1, 1
                ),
                List.of(),
                List.of(),
                ModItems.PENNING_TRAP.get(),
                1,
                100,
                MANDATORY_RECIPE_SPEED));
        // Concrete powder: 4 gravel, 4 sand and 1 dye of the matching colour
        RECIPES.add(new ComplexSolidProcessorRecipe(
                "Concrete",
                List.of(
                Items.f_41832_,
                Items.f_41830_,
                Items.f_42535_
                ),
                List.of(
                        4, 4, 1
                ),
                List.of(),
                List.of(),
                Items.f_42315_,
                8,
                10,
                OPTIONAL_RECIPE_SPEED
        ));
        // Its name equals the previous entry's, so the name alone does not pick this variant.
        // Third input f_42498_ gives output f_42278_.
        RECIPES.add(new ComplexSolidProcessorRecipe(
                "Concrete",
                List.of(
                        Items.f_41832_,
                        Items.f_41830_,
                        Items.f_42498_
                ),
                List.of(
                        4, 4, 1
                ),
                List.of(),
                List.of(),
                Items.f_42278_,
                8,
                10,
                OPTIONAL_RECIPE_SPEED
        ));
        // Third input f_42494_ gives f_42326_. Each run takes 4 + 4 + 1 = 9 items and returns 8.
        RECIPES.add(new ComplexSolidProcessorRecipe(
                "Concrete",
                List.of(
                        Items.f_41832_,
                        Items.f_41830_,
                        Items.f_42494_
                ),
                List.of(
                        4, 4, 1
                ),
                List.of(),
                List.of(),
                Items.f_42326_,
                8,
                10,
                OPTIONAL_RECIPE_SPEED
        ));
        // Third input f_42492_ gives f_42324_, at energy 10 against PenningTrap's 100.
        RECIPES.add(new ComplexSolidProcessorRecipe(
                "Concrete",
                List.of(
                        Items.f_41832_,
                        Items.f_41830_,
                        Items.f_42492_
                ),
                List.of(
                        4, 4, 1
                ),
                List.of(),
                List.of(),
                Items.f_42324_,
                8,
                10,
                OPTIONAL_RECIPE_SPEED
        ));
        // Third input f_42495_ gives f_42327_; the counts 4, 4, 1 pair with the inputs by index.
        RECIPES.add(new ComplexSolidProcessorRecipe(
                "Concrete",
                List.of(
                        Items.f_41832_,
                        Items.f_41830_,
                        Items.f_42495_
                ),
                List.of(
                        4, 4, 1
                ),
                List.of(),
                List.of(),
                Items.f_42327_,
                8,
                10,
                OPTIONAL_RECIPE_SPEED
        ));
        // Third input f_42490_ gives f_42322_.
        RECIPES.add(new ComplexSolidProcessorRecipe(
                "Concrete",
                List.of(
                        Items.f_41832_,
                        Items.f_41830_,
                        Items.f_42490_
                ),
                List.of(
                        4, 4, 1
                ),
                List.of(),
                List.of(),
                Items.f_42322_,
                8,
                10,
                OPTIONAL_RECIPE_SPEED
        ));
        // Third input f_42496_ gives f_42328_.
        RECIPES.add(new ComplexSolidProcessorRecipe(
                "Concrete",
                List.of(
                        Items.f_41832_,
                        Items.f_41830_,
                        Items.f_42496_
                ),
                List.of(
                        4, 4, 1
                ),
                List.of(),
                List.of(),
                Items.f_42328_,
                8,
                10,
                OPTIONAL_RECIPE_SPEED
        ));
        // Third input f_42540_ gives f_42320_.
        RECIPES.add(new ComplexSolidProcessorRecipe(
                "Concrete",
                List.of(
                        Items.f_41832_,
                        Items.f_41830_,
                        Items.f_42540_
                ),
                List.of(
                        4, 4, 1
                ),
                List.of(),
                List.of(),
                Items.f_42320_,
                8,
                10,
                OPTIONAL_RECIPE_SPEED
        ));
        // Third input f_42537_ gives f_42317_.
        RECIPES.add(new ComplexSolidProcessorRecipe(
                "Concrete",
                List.of(
                        Items.f_41832_,
                        Items.f_41830_,
                        Items.f_42537_
                ),
                List.of(
                        4, 4, 1
                ),
                List.of(),
                List.of(),
                Items.f_42317_,
                8,
                10,
                OPTIONAL_RECIPE_SPEED
        ));
        // Third input f_42536_ gives f_42316_.
        RECIPES.add(new ComplexSolidProcessorRecipe(
                "Concrete",
                List.of(
                        Items.f_41832_,
                        Items.f_41830_,
                        Items.f_42536_
                ),
                List.of(
                        4, 4, 1
                ),
                List.of(),
                List.of(),
                Items.f_42316_,
                8,
                10,
                OPTIONAL_RECIPE_SPEED
        ));
        // Third input f_42489_ gives f_42321_.
        RECIPES.add(new ComplexSolidProcessorRecipe(
                "Concrete",
                List.of(
                        Items.f_41832_,
                        Items.f_41830_,
                        Items.f_42489_
                ),
                List.of(
                        4, 4, 1
                ),
                List.of(),
                List.of(),
                Items.f_42321_,
                8,
                10,
                OPTIONAL_RECIPE_SPEED
        ));
        // Third input f_42493_ gives f_42325_.
        RECIPES.add(new ComplexSolidProcessorRecipe(
                "Concrete",
                List.of(
                        Items.f_41832_,
                        Items.f_41830_,
                        Items.f_42493_
                ),
                List.of(
                        4, 4, 1
                ),
                List.of(),
                List.of(),
                Items.f_42325_,
                8,
                10,
                OPTIONAL_RECIPE_SPEED
        ));
        // Third input f_42497_ gives f_42277_.
        RECIPES.add(new ComplexSolidProcessorRecipe(
                "Concrete",
                List.of(
                        Items.f_41832_,
                        Items.f_41830_,
                        Items.f_42497_
                ),
                List.of(
                        4, 4, 1
                ),
                List.of(),
                List.of(),
                Items.f_42277_,
                8,
                10,
                OPTIONAL_RECIPE_SPEED
        ));
        // Third input f_42539_ gives f_42319_.
        RECIPES.add(new ComplexSolidProcessorRecipe(
                "Concrete",
                List.of(
                        Items.f_41832_,
                        Items.f_41830_,
                        Items.f_42539_
                ),
                List.of(
                        4, 4, 1
                ),
                List.of(),
                List.of(),
                Items.f_42319_,
                8,
                10,
                OPTIONAL_RECIPE_SPEED
        ));
        // Third input f_42538_ gives f_42318_.
        RECIPES.add(new ComplexSolidProcessorRecipe(
                "Concrete",
                List.of(
                        Items.f_41832_,
                        Items.f_41830_,
                        Items.f_42538_
                ),
                List.of(
                        4, 4, 1
                ),
                List.of(),
                List.of(),
                Items.f_42318_,
                8,
                10,
                OPTIONAL_RECIPE_SPEED
        ));
        // Third input f_42491_ gives f_42323_. This is the last add, so RECIPES holds 17 entries.
        // No third input or output repeats among the sixteen variants.
        RECIPES.add(new ComplexSolidProcessorRecipe(
                "Concrete",
                List.of(
                        Items.f_41832_,
                        Items.f_41830_,
                        Items.f_42491_
                ),
                List.of(
                        4, 4, 1
                ),
                List.of(),
                List.of(),
                Items.f_42323_,
                8,
                10,
                OPTIONAL_RECIPE_SPEED
        ));
    }

    /**
     * itemCounts is read against itemInputs by index, and fluidAmounts against fluidInputs. In
     * every entry here, each pair of lists has equal length. Unlike the chemical reactor record,
     * this one has no fluid output.
     */
    public record ComplexSolidProcessorRecipe(String name, List<Item> itemInputs, List<Integer> itemCounts,
                                              List<Fluid> fluidInputs, List<Integer> fluidAmounts, Item itemOutput,
                                              int outputAmount, int energyCost, int processingTime) implements IBaseRecipes.IBaseRecipe {
    }
}
