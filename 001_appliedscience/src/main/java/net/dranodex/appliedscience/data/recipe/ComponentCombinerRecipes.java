package net.dranodex.appliedscience.data.recipe;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluid;
import net.dranodex.appliedscience.item.ModItems;

/**
 * Central registry of all component combiner recipes.
 */
public class ComponentCombinerRecipes {

    /**
     * Both processing-time constants are 80 today, so recipes give the same time whichever one
     * they use. Changing one of them splits the two groups.
     */
    private static final int MANDATORY_PROCESSING_TIME = 80;
    /**
     * No recipe in this list uses this constant. Every entry passes MANDATORY_PROCESSING_TIME or a
     * literal value.
     */
    private static final int OPTIONAL_PROCESSING_TIME = 80;
    /**
     * This list is filled once in the static block below. Later recipes consume earlier outputs,
     * for example WiredCopperPlate, which feeds CircuitBoard.
     */
    public static final List<ComponentCombinerRecipe> RECIPES = new ArrayList<>();

    static {
        // Register the Recipes
        RECIPES.add(new ComponentCombinerRecipe(
                "ReinforcedIronPlate",
                List.of(
                        ModItems.IRON_PLATE.get(),       // 1x Iron Plate
                        ModItems.IRON_SCREW_ITEM.get() // 4x Iron Screw
                ),
                List.of(
                        1, 4                // 1 Iron Plate, 4 Iron Screws
                ),
                List.of(),                     // No fluid inputs
                List.of(),
                ModItems.REINFORCED_IRON_PLATE.get(),           // Output item: 1x Reinforced Iron Plate
                1,                             // Output amount
                50,                            // Energy cost
                MANDATORY_PROCESSING_TIME                          // Processing time in ticks
        ));
        // The output of this recipe is the second input of CircuitBoard below.
        RECIPES.add(new ComponentCombinerRecipe(
                "WiredCopperPlate",
                List.of(
                        ModItems.COPPER_PLATE_ITEM.get(), // 1x Copper Plate
                        ModItems.COPPER_WIRE_ITEM.get()   // 2x Copper Wire
                ),
                List.of(
                        1, 2                // 1 Copper Plate, 2 Copper Wires
                ),
                List.of(),                     // No fluid inputs
                List.of(),
                ModItems.WIRED_COPPER_PLATE.get(),   // Output item: 1x Wired Copper Plate
                1,                             // Output amount
                50,                            // Energy cost
                MANDATORY_PROCESSING_TIME                           // Processing time in ticks
        ));
        // This entry passes a literal 80 rather than the constant. It matches
        // MANDATORY_PROCESSING_TIME today but will not follow a change to that constant.
        RECIPES.add(new ComponentCombinerRecipe(
                "CircuitBoard",
                List.of(
                        ModItems.PLASTIC.get(),           // 1x plastic
                        ModItems.WIRED_COPPER_PLATE.get()  // 1x Wired Copper Plate
                ),
                List.of(
                        1, 1                // 1 Plastic, 1 Wired Copper Plate
                ),
                List.of(),                     // No fluid inputs
                List.of(),
                ModItems.CIRCUIT_BOARD_ITEM.get(),                   // Output item: 1x Circuit Board
                1,                             // Output amount
                50,                            // Energy cost
                80                             // Processing time in ticks
        ));
        // The output feeds UltralightPanel below and PenningTrap in ComplexSolidProcessorRecipes.
        RECIPES.add(new ComponentCombinerRecipe(
                "ReinforcedTitanium",
                List.of(
                        ModItems.TITANIUM_INGOT.get(),           // 1x Titanium Ingot
                        ModItems.CARBON_NANOTUBE.get()  // 1x Carbon Nanotube
                ),
                List.of(
                        1, 1                // 1 Titanium Ingot, 1 Carbon Nanotube
                ),
                List.of(),                     // No fluid inputs
                List.of(),
                ModItems.REINFORCED_TITANIUM.get(),                   // Output item: 1x Reinforced Titanium
                1,                             // Output amount
                50,                            // Energy cost
                MANDATORY_PROCESSING_TIME                             // Processing time in ticks
        ));
        // This is one step in a chain: ReinforcedTitanium, then UltralightPanel, then
        // DegeneratePanel, then AkashaChamber.
        RECIPES.add(new ComponentCombinerRecipe(
                "UltralightPanel",
                List.of(
                        ModItems.REINFORCED_TITANIUM.get(),           // 1x Reinforced Titanium
                        ModItems.AEROGEL.get()  // 1x Aerogel
                ),
                List.of(
                        1, 1                // 1 Reinforced Titanium, 1 Aerogel
                ),
                List.of(),                     // No fluid inputs
                List.of(),
                ModItems.ULTRALIGHT_PANEL.get(),                   // Output item: 1x Ultralight Panel
                1,                             // Output amount
                50,                            // Energy cost
                MANDATORY_PROCESSING_TIME                              // Processing time in ticks
        ));
        // This consumes the UltralightPanel made by the recipe above, one for one.
        RECIPES.add(new ComponentCombinerRecipe(
                "DegeneratePanel",
                List.of(
                        ModItems.ULTRALIGHT_PANEL.get(),           // 1x Ultralight Panel
                        ModItems.DEGENERATE_MATTER.get()  // 1x Degenerate Matter
                ),
                List.of(
                        1, 1                // 1 Ultralight Panel, 1 Degenerate Matter
                ),
                List.of(),                     // No fluid inputs
                List.of(),
                ModItems.DEGENERATE_PANEL.get(),                   // Output item: 1x Degenerate Panel
                1,                             // Output amount
                50,                            // Energy cost
                MANDATORY_PROCESSING_TIME                              // Processing time in ticks
        ));
        // This is the end of the chain. It needs one DegeneratePanel from here and one PenningTrap
        // made in ComplexSolidProcessorRecipes.
        RECIPES.add(new ComponentCombinerRecipe(
                "AkashaChamber",
                List.of(
                        ModItems.DEGENERATE_PANEL.get(),           // 1x Degenerate Panel
                        ModItems.PENNING_TRAP.get()  // 1x Penning Trap
                ),
                List.of(
                        1, 1                // 1x Degenerate Panel, 1x Penning Trap
                ),
                List.of(),                     // No fluid inputs
                List.of(),
                ModItems.EMPTY_AKASHA_CHAMBER_ITEM.get(),                   // Output item: 1x Akasha Chamber
                1,                             // Output amount
                50,                            // Energy cost
                MANDATORY_PROCESSING_TIME                                // Processing time in ticks
        ));
        // Counts are matched to inputs by position: 4 of the first item and 1 of the second.
        RECIPES.add(new ComponentCombinerRecipe(
                "Clock",
                List.of(
                        Items.f_42417_,           // 4x Gold Ingot
                        Items.f_42451_  // 1x Redstone
                ),
                List.of(
                        4, 1                // 4x Gold Ingot, 1x Redstone
                ),
                List.of(),                     // No fluid inputs
                List.of(),
                Items.f_42524_,                   // Output item: 1x Clock
                1,                             // Output amount
                50,                            // Energy cost
                MANDATORY_PROCESSING_TIME                                // Processing time in ticks
        ));
        // The sword takes 2 of the first input and 1 stick. The hoe uses the same two items with
        // counts 2 and 2.
        RECIPES.add(new ComponentCombinerRecipe(
                "IronSword",
                List.of(
                        Items.f_42416_,           // Iron Ingot
                        Items.f_42398_  // Stick
                ),
                List.of(
                        2, 1                // 2x Iron Ingot, 1x Stick
                ),
                List.of(),                     // No fluid inputs
                List.of(),
                Items.f_42383_,                   // Output item: 1x Iron Sword
                1,                             // Output amount
                50,                            // Energy cost
                MANDATORY_PROCESSING_TIME                                // Processing time in ticks
        ));
        // This has exactly the same inputs and counts as IronPickaxe below, so the inputs alone do
        // not tell these two recipes apart.
        RECIPES.add(new ComponentCombinerRecipe(
                "IronAxe",
                List.of(
                        Items.f_42416_,           // Iron Ingot
                        Items.f_42398_  // Stick
                ),
                List.of(
                        3, 2                // 3x Iron Ingot, 2x Stick
                ),
                List.of(),                     // No fluid inputs
                List.of(),
                Items.f_42386_,                   // Output item: 1x Iron Axe
                1,                             // Output amount
                50,                            // Energy cost
                MANDATORY_PROCESSING_TIME                                // Processing time in ticks
        ));
        // The inputs and counts are identical to IronAxe above. Only the output item differs.
        RECIPES.add(new ComponentCombinerRecipe(
                "IronPickaxe",
                List.of(
                        Items.f_42416_,           // Iron Ingot
                        Items.f_42398_  // Stick
                ),
                List.of(
                        3, 2                // 3x Iron Ingot, 2x Stick
                ),
                List.of(),                     // No fluid inputs
                List.of(),
                Items.f_42385_,                   // Output item: 1x Iron Pickaxe
                1,                             // Output amount
                50,                            // Energy cost
                MANDATORY_PROCESSING_TIME                                // Processing time in ticks
        ));
        // This shares its first count with the sword, 2, but needs 2 sticks instead of 1.
        RECIPES.add(new ComponentCombinerRecipe(
                "IronHoe",
                List.of(
                        Items.f_42416_,           // Iron Ingot
                        Items.f_42398_  // Stick
                ),
                List.of(
                        2, 2                // 2x Iron Ingot, 2x Stick
                ),
                List.of(),                     // No fluid inputs
                List.of(),
                Items.f_42387_,                   // Output item: 1x Iron Hoe
                1,                             // Output amount
                50,                            // Energy cost
                MANDATORY_PROCESSING_TIME                                // Processing time in ticks
        ));
        // This mirrors IronSword with the first input swapped, using the same counts, energy and
        // time.
        RECIPES.add(new ComponentCombinerRecipe(
                "DiamondSword",
                List.of(
                        Items.f_42415_,           // Diamond
                        Items.f_42398_  // Stick
                ),
                List.of(
                        2, 1                // 2x Diamond, 1x Stick
                ),
                List.of(),                     // No fluid inputs
                List.of(),
                Items.f_42388_,                   // Output item: 1x Diamond Sword
                1,                             // Output amount
                50,                            // Energy cost
                MANDATORY_PROCESSING_TIME                                // Processing time in ticks
        ));
        // The inputs and counts are identical to DiamondPickaxe below. Only the output item
        // differs.
        RECIPES.add(new ComponentCombinerRecipe(
                "DiamondAxe",
                List.of(
                        Items.f_42415_,           // 3x Diamond
                        Items.f_42398_  // 2x Stick
                ),
                List.of(
                        3, 2                // 3x Diamond, 2x Stick
                ),
                List.of(),                     // No fluid inputs
                List.of(),
                Items.f_42391_,                   // Output item: 1x Diamond Axe
                1,                             // Output amount
                50,                            // Energy cost
                MANDATORY_PROCESSING_TIME                                // Processing time in ticks
        ));
        // This mirrors IronPickaxe with the first input swapped. The inputs alone do not separate
        // it from DiamondAxe.
        RECIPES.add(new ComponentCombinerRecipe(
                "DiamondPickaxe",
                List.of(
                        Items.f_42415_,           // 3x Diamond
                        Items.f_42398_  // 2x Stick
                ),
                List.of(
                        3, 2                // 3x Diamond, 2x Stick
                ),
                List.of(),                     // No fluid inputs
                List.of(),
                Items.f_42390_,                   // Output item: 1x Diamond Pickaxe
                1,                             // Output amount
                50,                            // Energy cost
                MANDATORY_PROCESSING_TIME                                // Processing time in ticks
        ));
        // This mirrors IronHoe with the first input swapped, using counts 2 and 2.
        RECIPES.add(new ComponentCombinerRecipe(
                "DiamondHoe",
                List.of(
                        Items.f_42415_,           // 2x Diamond
                        Items.f_42398_  // 2x Stick
                ),
                List.of(
                        2, 2                // 2x Diamond, 2x Stick
                ),
                List.of(),                     // No fluid inputs
                List.of(),
                Items.f_42392_,                   // Output item: 1x Diamond Hoe
                1,                             // Output amount
                50,                            // Energy cost
                MANDATORY_PROCESSING_TIME                                // Processing time in ticks
        ));
        // This is the largest yield in the list: 1 + 8 = 9 input items give 32 output items.
        RECIPES.add(new ComponentCombinerRecipe(
                "Glass",
                List.of(
                        ModItems.TITANIUM_DIOXIDE.get(),           // 1x Titanium Dioxide
                        Items.f_41830_  // 8x Sand
                ),
                List.of(
                        1, 8                // 1x Titanium Dioxide, 8x Sand
                ),
                List.of(),                     // No fluid inputs
                List.of(),
                Items.f_41904_,                   // Output item: Glass
                32,                             // Output amount
                50,                            // Energy cost
                MANDATORY_PROCESSING_TIME                                // Processing time in ticks
        ));
        // Each dye recipe takes 1 + 1 and gives 2, so item count is kept. The output is used as a
        // concrete dye in ComplexSolidProcessorRecipes.
        RECIPES.add(new ComponentCombinerRecipe(
                "GrayDye",
                List.of(
                        Items.f_42535_,           // 1x White Dye
                        Items.f_42498_  // 1x Black Dye
                ),
                List.of(
                        1, 1                // 1x White Dye, 1x Black Dye
                ),
                List.of(),                     // No fluid inputs
                List.of(),
                Items.f_42490_,                   // Output item: Gray Dye
                2,                             // Output amount
                50,                            // Energy cost
                MANDATORY_PROCESSING_TIME                                // Processing time in ticks
        ));
        // This uses the same 1 + 1 gives 2 pattern as GrayDye above.
        RECIPES.add(new ComponentCombinerRecipe(
                "LimeDye",
                List.of(
                        Items.f_42496_,           // 1x Green Dye
                        Items.f_42535_  // 1x White Dye
                ),
                List.of(
                        1, 1                // 1x Green Dye, 1x White Dye
                ),
                List.of(),                     // No fluid inputs
                List.of(),
                Items.f_42540_,                   // Output item: Lime Dye
                2,                             // Output amount
                50,                            // Energy cost
                MANDATORY_PROCESSING_TIME                                // Processing time in ticks
        ));
        // This uses the same 1 + 1 gives 2 pattern. The second input is also the first input of
        // PurpleDye below.
        RECIPES.add(new ComponentCombinerRecipe(
                "CyanDye",
                List.of(
                        Items.f_42496_,           // 1x Green Dye
                        Items.f_42494_  // 1x Blue Dye
                ),
                List.of(
                        1, 1                // 1x Green Dye, 1x Blue Dye
                ),
                List.of(),                     // No fluid inputs
                List.of(),
                Items.f_42492_,                   // Output item: Cyan Dye
                2,                             // Output amount
                50,                            // Energy cost
                MANDATORY_PROCESSING_TIME                                // Processing time in ticks
        ));
        // This uses the same 1 + 1 gives 2 pattern as the dye recipes above.
        RECIPES.add(new ComponentCombinerRecipe(
                "PurpleDye",
                List.of(
                        Items.f_42494_,           // 1x Blue Dye
                        Items.f_42497_  // 1x Red Dye
                ),
                List.of(
                        1, 1                // 1x Blue Dye, 1x Red Dye
                ),
                List.of(),                     // No fluid inputs
                List.of(),
                Items.f_42493_,                   // Output item: Purple Dye
                2,                             // Output amount
                50,                            // Energy cost
                MANDATORY_PROCESSING_TIME                                // Processing time in ticks
        ));
        // Counts are matched to inputs by position: 8 of the first item and 1 of the second give
        // one output.
        RECIPES.add(new ComponentCombinerRecipe(
                "GoldenCarrot",
                List.of(
                        Items.f_42587_,           // 8x Gold Nugget
                        Items.f_42619_  // 1x Carrot
                ),
                List.of(
                        8, 1                // 8x Gold Nugget, 1x Carrot
                ),
                List.of(),                     // No fluid inputs
                List.of(),
                Items.f_42677_,                   // Output item: 1x Golden Carrot
                1,                             // Output amount
                50,                            // Energy cost
                MANDATORY_PROCESSING_TIME                                // Processing time in ticks
        ));
        // This uses the same 8-to-1 pattern as GoldenCarrot, with the other inputs.
        RECIPES.add(new ComponentCombinerRecipe(
                "GoldenApple",
                List.of(
                        Items.f_42417_,           // 8x Gold Ingot
                        Items.f_42410_  // 1x Apple
                ),
                List.of(
                        8, 1                // 8x Gold Ingot, 1x Apple
                ),
                List.of(),                     // No fluid inputs
                List.of(),
                Items.f_42436_,                   // Output item: 1x Golden Apple
                1,                             // Output amount
                50,                            // Energy cost
                MANDATORY_PROCESSING_TIME                                // Processing time in ticks
        ));
        // This shares its name with the entry above, but the inputs and output differ, so the name
        // alone does not pick out this recipe.
        RECIPES.add(new ComponentCombinerRecipe(
                "GoldenApple",
                List.of(
                        Items.f_42419_,           // 4x Netherite Scrap
                        Items.f_42417_  // 4x Gold Ingot
                ),
                List.of(
                        4, 4                // 4x Netherite Scrap, 4x Gold Ingot
                ),
                List.of(),                     // No fluid inputs
                List.of(),
                Items.f_42418_,                   // Output item: 1x Netherite Ingot
                1,                             // Output amount
                50,                            // Energy cost
                MANDATORY_PROCESSING_TIME                                // Processing time in ticks
        ));
    }


    /**
     * Represents the items and fluids consumed by a recipe and the item it produces.
     */
    public record ComponentCombinerRecipe(String name, List<Item> itemInputs, List<Integer> itemCounts,
                                          List<Fluid> fluidInputs, List<Integer> fluidAmounts,
                                          Item itemOutput, int outputAmount, int energyCost,
                                          int processingTime) implements IBaseRecipes.IBaseRecipe {
    }

}
