/*
 * Builds a fixed table of 38 recipe records, each turning a set of counted items plus 500 mb of
 * one fluid into an enchanted book. The static block fills RECIPES once, when the class is first
 * loaded, and the list keeps insertion order, so the first recipe sits at index 0 and the last at
 * index 37. Every recipe takes its fluid amount, energy cost and processing time from the three
 * shared constants, so changing one constant changes all recipes at once. getOutputStack derives
 * the actual product from the stored enchantment and level, while every recipe here sets its fluid
 * and item output amounts to 0.
 */
package net.dranodex.appliedscience.data.recipe;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.dranodex.appliedscience.fluid.ModFluids;

/**
 * Recipes for the Enchantment Manufacturer.
 */
public class EnchantmentManufacturerRecipes {

    /**
     * Generic enchantment manufacturer recipe.
     * Outputs an enchanted book with a specific enchantment at a given level.
     */
    public record EnchantmentManufacturerRecipe(
        String name, // Recipe name for identification
        List<Item> itemInputs,
        List<Integer> itemCounts,
        List<Fluid> fluidInputs,
        List<Integer> fluidAmounts, // mb (millibuckets)
        Fluid fluidOutput,
        int outputAmount, // mb
        Item itemOutput, // Item output
        int itemOutputAmount, // Amount of item output
        Enchantment enchantment,
        int enchantmentLevel,
        int energyCost,
        int processingTime // ticks
    ) implements IBaseRecipes.IBaseRecipe {
        /**
         * Reads only the enchantment and enchantmentLevel components and ignores itemOutput,
         * itemOutputAmount, fluidOutput and outputAmount, so the book stack is the only real
         * product a recipe in this table describes.
         */
        public ItemStack getOutputStack() {
            // A new EnchantmentInstance is built on each call from the stored pair; for example,
            // the recipe at index 2 stores level 4 and yields an instance with level 4. The level
            // is passed through as stored and is not checked against any bound here.
            return EnchantedBookItem.m_41161_(new EnchantmentInstance(enchantment, enchantmentLevel));
        }
    }

    // Standard liquid helium cost for all enchantment recipes
    private static final int LIQUID_HELIUM_AMOUNT = 500;
    
    // Standard processing parameters
    private static final int PROCESSING_TIME = 80;
    /**
     * PROCESSING_TIME is 80 ticks, which is 4 seconds at the standard 20 ticks per second;
     * ENERGY_COST has no unit fixed by this code. All three constants are private, so callers only
     * see them through each record's energyCost, processingTime and fluidAmounts.
     */
    private static final int ENERGY_COST = 25;
    
    // List of all enchantment recipes
    public static final List<EnchantmentManufacturerRecipe> RECIPES = new ArrayList<>();

    static {
        // Every recipe in this block starts with Items.f_42517_ at count 1 and Items.f_42534_ at
        // count 24, and each count is matched to the item at the same position. Here five entries
        // sum to 33 items, with a single fluid entry of 500 mb and a level 1 result.
        RECIPES.add(new EnchantmentManufacturerRecipe(
            "Mending",
            List.of(Items.f_42517_, Items.f_42534_, Items.f_42612_, Items.f_42415_, Items.f_41999_),
            List.of(1, 24, 4, 2, 2),
            List.of((Fluid) ModFluids.SOURCE_LIQUID_HELIUM.get()),
            List.of(LIQUID_HELIUM_AMOUNT),
            Fluids.f_76191_,
            0,
            Items.f_41852_,
            0,
            Enchantments.f_44962_, // MENDING
            1,
            ENERGY_COST,
            PROCESSING_TIME
        ));

        // Four entries with counts 1, 24, 2 and 2 give 29 items in total. Items.f_41999_ appears
        // here and in the recipe at index 0, each time at count 2, producing a level 3 book.
        RECIPES.add(new EnchantmentManufacturerRecipe(
            "Unbreaking",
            List.of(Items.f_42517_, Items.f_42534_, Items.f_41999_, Items.f_41913_),
            List.of(1, 24, 2, 2),
            List.of((Fluid) ModFluids.SOURCE_LIQUID_HELIUM.get()),
            List.of(LIQUID_HELIUM_AMOUNT),
            Fluids.f_76191_,
            0,
            Items.f_41852_,
            0,
            Enchantments.f_44986_, // UNBREAKING
            3,
            ENERGY_COST,
            PROCESSING_TIME
        ));

        // Counts 1, 24, 1, 4 and 1 sum to 31 items. The output level is 4, and this is the first
        // recipe to use Items.f_42419_, which recurs in many later entries.
        RECIPES.add(new EnchantmentManufacturerRecipe(
            "Protection",
            List.of(Items.f_42517_, Items.f_42534_, Items.f_42419_, Items.f_42754_, Items.f_41959_),
            List.of(1, 24, 1, 4, 1),
            List.of((Fluid) ModFluids.SOURCE_LIQUID_HELIUM.get()),
            List.of(LIQUID_HELIUM_AMOUNT),
            Fluids.f_76191_,
            0,
            Items.f_41852_,
            0,
            Enchantments.f_44965_, // PROTECTION
            4,
            ENERGY_COST,
            PROCESSING_TIME
        ));

        // Five entries sum to 31 items (1 + 24 + 4 + 1 + 1). It shares Items.f_41999_,
        // Items.f_42419_ and Items.f_42415_ with earlier recipes but at different counts, since
        // the counts belong to each recipe and are not shared. The result is level 4.
        RECIPES.add(new EnchantmentManufacturerRecipe(
            "BlastProtection",
            List.of(Items.f_42517_, Items.f_42534_, Items.f_41999_, Items.f_42419_, Items.f_42415_),
            List.of(1, 24, 4, 1, 1),
            List.of((Fluid) ModFluids.SOURCE_LIQUID_HELIUM.get()),
            List.of(LIQUID_HELIUM_AMOUNT),
            Fluids.f_76191_,
            0,
            Items.f_41852_,
            0,
            Enchantments.f_44968_, // BLAST_PROTECTION
            4,
            ENERGY_COST,
            PROCESSING_TIME
        ));

        // Only four entries (1, 24, 4, 1), for 30 items in total, with a level 4 result. Here
        // Items.f_42419_ is needed at count 4, not the count 1 used in the previous two recipes.
        RECIPES.add(new EnchantmentManufacturerRecipe(
            "FireProtection",
            List.of(Items.f_42517_, Items.f_42534_, Items.f_42419_, Items.f_42448_),
            List.of(1, 24, 4, 1),
            List.of((Fluid) ModFluids.SOURCE_LIQUID_HELIUM.get()),
            List.of(LIQUID_HELIUM_AMOUNT),
            Fluids.f_76191_,
            0,
            Items.f_41852_,
            0,
            Enchantments.f_44966_, // FIRE_PROTECTION
            4,
            ENERGY_COST,
            PROCESSING_TIME
        ));

        // Six entries, one of the longer input lists; counts 1, 24, 1, 1, 1 and 4 add up to 32.
        // The result is level 4.
        RECIPES.add(new EnchantmentManufacturerRecipe(
            "ProjectileProtection",
            List.of(Items.f_42517_, Items.f_42534_, Items.f_42419_, Items.f_42411_, Items.f_42717_, Items.f_42412_),
            List.of(1, 24, 1, 1, 1, 4),
            List.of((Fluid) ModFluids.SOURCE_LIQUID_HELIUM.get()),
            List.of(LIQUID_HELIUM_AMOUNT),
            Fluids.f_76191_,
            0,
            Items.f_41852_,
            0,
            Enchantments.f_44969_, // PROJECTILE_PROTECTION
            4,
            ENERGY_COST,
            PROCESSING_TIME
        ));

        // Counts 1, 24, 2, 2 and 2 give 31 items. It stores level 1, so getOutputStack builds a
        // level 1 instance.
        RECIPES.add(new EnchantmentManufacturerRecipe(
            "VanishingCurse",
            List.of(Items.f_42517_, Items.f_42534_, Items.f_41904_, Items.f_42525_, Items.f_42417_),
            List.of(1, 24, 2, 2, 2),
            List.of((Fluid) ModFluids.SOURCE_LIQUID_HELIUM.get()),
            List.of(LIQUID_HELIUM_AMOUNT),
            Fluids.f_76191_,
            0,
            Items.f_41852_,
            0,
            Enchantments.f_44963_, // VANISHING_CURSE
            1,
            ENERGY_COST,
            PROCESSING_TIME
        ));

        // The shortest input list in the table has three entries, the two shared leading items
        // plus Items.f_42025_ at count 8, for 33 items. The result is level 1.
        RECIPES.add(new EnchantmentManufacturerRecipe(
            "BindingCurse",
            List.of(Items.f_42517_, Items.f_42534_, Items.f_42025_),
            List.of(1, 24, 8),
            List.of((Fluid) ModFluids.SOURCE_LIQUID_HELIUM.get()),
            List.of(LIQUID_HELIUM_AMOUNT),
            Fluids.f_76191_,
            0,
            Items.f_41852_,
            0,
            Enchantments.f_44975_, // BINDING_CURSE
            1,
            ENERGY_COST,
            PROCESSING_TIME
        ));

        // Five entries sum to 31 items (1 + 24 + 1 + 4 + 1) and give a level 1 book;
        // Items.f_42695_ at count 4 here is used at count 1 in two later recipes.
        RECIPES.add(new EnchantmentManufacturerRecipe(
            "AquaAffinity",
            List.of(Items.f_42517_, Items.f_42534_, Items.f_42364_, Items.f_42695_, Items.f_42390_),
            List.of(1, 24, 1, 4, 1),
            List.of((Fluid) ModFluids.SOURCE_LIQUID_HELIUM.get()),
            List.of(LIQUID_HELIUM_AMOUNT),
            Fluids.f_76191_,
            0,
            Items.f_41852_,
            0,
            Enchantments.f_44971_, // AQUA_AFFINITY
            1,
            ENERGY_COST,
            PROCESSING_TIME
        ));

        // Counts 1, 24, 1, 2 and 2 sum to 30 items, with a level 4 result. Items.f_42204_ appears
        // again later in the recipe at index 27.
        RECIPES.add(new EnchantmentManufacturerRecipe(
            "FeatherFalling",
            List.of(Items.f_42517_, Items.f_42534_, Items.f_42402_, Items.f_41912_, Items.f_42204_),
            List.of(1, 24, 1, 2, 2),
            List.of((Fluid) ModFluids.SOURCE_LIQUID_HELIUM.get()),
            List.of(LIQUID_HELIUM_AMOUNT),
            Fluids.f_76191_,
            0,
            Items.f_41852_,
            0,
            Enchantments.f_44967_, // FEATHER_FALLING
            4,
            ENERGY_COST,
            PROCESSING_TIME
        ));

        // Five entries totalling 32 items (1 + 24 + 4 + 1 + 2) produce a level 3 book.
        // Items.f_42416_ at count 4 here drops to count 1 in the later recipes that use it.
        RECIPES.add(new EnchantmentManufacturerRecipe(
            "DepthStrider",
            List.of(Items.f_42517_, Items.f_42534_, Items.f_42416_, Items.f_41902_, Items.f_42755_),
            List.of(1, 24, 4, 1, 2),
            List.of((Fluid) ModFluids.SOURCE_LIQUID_HELIUM.get()),
            List.of(LIQUID_HELIUM_AMOUNT),
            Fluids.f_76191_,
            0,
            Items.f_41852_,
            0,
            Enchantments.f_44973_, // DEPTH_STRIDER
            3,
            ENERGY_COST,
            PROCESSING_TIME
        ));

        // The three recipe-specific entries each need 4, so the total is 1 + 24 + 4 + 4 + 4 = 37
        // items, for a level 2 book.
        RECIPES.add(new EnchantmentManufacturerRecipe(
            "FrostWalker",
            List.of(Items.f_42517_, Items.f_42534_, Items.f_41980_, Items.f_42201_, Items.f_42363_),
            List.of(1, 24, 4, 4, 4),
            List.of((Fluid) ModFluids.SOURCE_LIQUID_HELIUM.get()),
            List.of(LIQUID_HELIUM_AMOUNT),
            Fluids.f_76191_,
            0,
            Items.f_41852_,
            0,
            Enchantments.f_44974_, // FROST_WALKER
            2,
            ENERGY_COST,
            PROCESSING_TIME
        ));

        // Four entries at 1, 24, 1 and 1 give 27 items, tied for the smallest total. The result is
        // level 3.
        RECIPES.add(new EnchantmentManufacturerRecipe(
            "Respiration",
            List.of(Items.f_42517_, Items.f_42534_, Items.f_42716_, Items.f_41902_),
            List.of(1, 24, 1, 1),
            List.of((Fluid) ModFluids.SOURCE_LIQUID_HELIUM.get()),
            List.of(LIQUID_HELIUM_AMOUNT),
            Fluids.f_76191_,
            0,
            Items.f_41852_,
            0,
            Enchantments.f_44970_, // RESPIRATION
            3,
            ENERGY_COST,
            PROCESSING_TIME
        ));

        // Counts 1, 24, 1, 1 and 1 sum to 28 items, the most common total in this table. The
        // result is level 3.
        RECIPES.add(new EnchantmentManufacturerRecipe(
            "SoulSpeed",
            List.of(Items.f_42517_, Items.f_42534_, Items.f_42049_, Items.f_42050_, Items.f_42782_),
            List.of(1, 24, 1, 1, 1),
            List.of((Fluid) ModFluids.SOURCE_LIQUID_HELIUM.get()),
            List.of(LIQUID_HELIUM_AMOUNT),
            Fluids.f_76191_,
            0,
            Items.f_41852_,
            0,
            Enchantments.f_44976_, // SOUL_SPEED
            3,
            ENERGY_COST,
            PROCESSING_TIME
        ));

        // Four entries, 27 items in total, producing level 3. Items.f_42383_ is also used in two
        // later recipes.
        RECIPES.add(new EnchantmentManufacturerRecipe(
            "Thorns",
            List.of(Items.f_42517_, Items.f_42534_, Items.f_42383_, Items.f_42786_),
            List.of(1, 24, 1, 1),
            List.of((Fluid) ModFluids.SOURCE_LIQUID_HELIUM.get()),
            List.of(LIQUID_HELIUM_AMOUNT),
            Fluids.f_76191_,
            0,
            Items.f_41852_,
            0,
            Enchantments.f_44972_, // THORNS
            3,
            ENERGY_COST,
            PROCESSING_TIME
        ));

        // Five entries sum to 31 items (1 + 24 + 1 + 4 + 1), and the stored level is 5, the
        // highest level used anywhere in this table.
        RECIPES.add(new EnchantmentManufacturerRecipe(
            "BaneOfArthropods",
            List.of(Items.f_42517_, Items.f_42534_, Items.f_42388_, Items.f_42591_, Items.f_42500_),
            List.of(1, 24, 1, 4, 1),
            List.of((Fluid) ModFluids.SOURCE_LIQUID_HELIUM.get()),
            List.of(LIQUID_HELIUM_AMOUNT),
            Fluids.f_76191_,
            0,
            Items.f_41852_,
            0,
            Enchantments.f_44979_, // BANE_OF_ARTHROPODS
            5,
            ENERGY_COST,
            PROCESSING_TIME
        ));

        // Counts 1, 24, 1, 1 and 1 give 28 items, with a level 2 result. Items.f_42448_ appeared
        // earlier in the recipe at index 4.
        RECIPES.add(new EnchantmentManufacturerRecipe(
            "FireAspect",
            List.of(Items.f_42517_, Items.f_42534_, Items.f_42613_, Items.f_42383_, Items.f_42448_),
            List.of(1, 24, 1, 1, 1),
            List.of((Fluid) ModFluids.SOURCE_LIQUID_HELIUM.get()),
            List.of(LIQUID_HELIUM_AMOUNT),
            Fluids.f_76191_,
            0,
            Items.f_41852_,
            0,
            Enchantments.f_44981_, // FIRE_ASPECT
            2,
            ENERGY_COST,
            PROCESSING_TIME
        ));

        // Six item entries paired with six counts, 1, 24, 1, 1, 1 and 1, summing to 29. The result
        // is level 3.
        RECIPES.add(new EnchantmentManufacturerRecipe(
            "Looting",
            List.of(Items.f_42517_, Items.f_42534_, Items.f_42612_, Items.f_42417_, Items.f_42416_, Items.f_42417_),
            List.of(1, 24, 1, 1, 1, 1),
            List.of((Fluid) ModFluids.SOURCE_LIQUID_HELIUM.get()),
            List.of(LIQUID_HELIUM_AMOUNT),
            Fluids.f_76191_,
            0,
            Items.f_41852_,
            0,
            Enchantments.f_44982_, // LOOTING
            3,
            ENERGY_COST,
            PROCESSING_TIME
        ));

        // Five entries at 28 items in total produce a level 2 book. This recipe also uses
        // Items.f_42383_, seen in the two recipes before it that contain that item.
        RECIPES.add(new EnchantmentManufacturerRecipe(
            "Knockback",
            List.of(Items.f_42517_, Items.f_42534_, Items.f_42420_, Items.f_42383_, Items.f_42430_),
            List.of(1, 24, 1, 1, 1),
            List.of((Fluid) ModFluids.SOURCE_LIQUID_HELIUM.get()),
            List.of(LIQUID_HELIUM_AMOUNT),
            Fluids.f_76191_,
            0,
            Items.f_41852_,
            0,
            Enchantments.f_44980_, // KNOCKBACK
            2,
            ENERGY_COST,
            PROCESSING_TIME
        ));

        // Counts sum to 28 items (1 + 24 + 1 + 1 + 1). The stored level is 5, the same as the two
        // recipes that follow it at levels 5 and 3.
        RECIPES.add(new EnchantmentManufacturerRecipe(
            "Sharpness",
            List.of(Items.f_42517_, Items.f_42534_, Items.f_42419_, Items.f_42593_, Items.f_42388_),
            List.of(1, 24, 1, 1, 1),
            List.of((Fluid) ModFluids.SOURCE_LIQUID_HELIUM.get()),
            List.of(LIQUID_HELIUM_AMOUNT),
            Fluids.f_76191_,
            0,
            Items.f_41852_,
            0,
            Enchantments.f_44977_, // SHARPNESS
            5,
            ENERGY_COST,
            PROCESSING_TIME
        ));

        // Five entries, 28 items in total, producing level 5. It shares Items.f_42419_ with the
        // previous recipe, and the last two entries are specific to this one.
        RECIPES.add(new EnchantmentManufacturerRecipe(
            "Smite",
            List.of(Items.f_42517_, Items.f_42534_, Items.f_42419_, Items.f_41951_, Items.f_42413_),
            List.of(1, 24, 1, 1, 1),
            List.of((Fluid) ModFluids.SOURCE_LIQUID_HELIUM.get()),
            List.of(LIQUID_HELIUM_AMOUNT),
            Fluids.f_76191_,
            0,
            Items.f_41852_,
            0,
            Enchantments.f_44978_, // SMITE
            5,
            ENERGY_COST,
            PROCESSING_TIME
        ));

        // Counts 1, 24, 1, 1 and 1 give 28 items, with a level 3 result. Items.f_41913_ appeared
        // earlier at count 2 in the recipe at index 1.
        RECIPES.add(new EnchantmentManufacturerRecipe(
            "SweepingEdge",
            List.of(Items.f_42517_, Items.f_42534_, Items.f_41913_, Items.f_42717_, Items.f_42525_),
            List.of(1, 24, 1, 1, 1),
            List.of((Fluid) ModFluids.SOURCE_LIQUID_HELIUM.get()),
            List.of(LIQUID_HELIUM_AMOUNT),
            Fluids.f_76191_,
            0,
            Items.f_41852_,
            0,
            Enchantments.f_44983_, // SWEEPING_EDGE
            3,
            ENERGY_COST,
            PROCESSING_TIME
        ));

        // Five entries totalling 28 items give a level 1 book. Items.f_151041_ here reappears in
        // the recipe at index 26.
        RECIPES.add(new EnchantmentManufacturerRecipe(
            "Channeling",
            List.of(Items.f_42517_, Items.f_42534_, Items.f_151041_, Items.f_151000_, Items.f_42695_),
            List.of(1, 24, 1, 1, 1),
            List.of((Fluid) ModFluids.SOURCE_LIQUID_HELIUM.get()),
            List.of(LIQUID_HELIUM_AMOUNT),
            Fluids.f_76191_,
            0,
            Items.f_41852_,
            0,
            Enchantments.f_44958_, // CHANNELING
            1,
            ENERGY_COST,
            PROCESSING_TIME
        ));

        // Counts 1, 24, 1, 12 and 1 sum to 39 items. Items.f_42412_ is needed at count 12 here,
        // one of several different counts that item takes across recipes (4, 12, 64, 32, 1). The
        // result is level 1.
        RECIPES.add(new EnchantmentManufacturerRecipe(
            "Flame",
            List.of(Items.f_42517_, Items.f_42534_, Items.f_42409_, Items.f_42412_, Items.f_42417_),
            List.of(1, 24, 1, 12, 1),
            List.of((Fluid) ModFluids.SOURCE_LIQUID_HELIUM.get()),
            List.of(LIQUID_HELIUM_AMOUNT),
            Fluids.f_76191_,
            0,
            Items.f_41852_,
            0,
            Enchantments.f_44990_, // FLAME
            1,
            ENERGY_COST,
            PROCESSING_TIME
        ));

        // Five entries, 28 items in total, producing level 5. It reuses Items.f_42364_ and
        // Items.f_42695_, which the recipe at index 8 also uses.
        RECIPES.add(new EnchantmentManufacturerRecipe(
            "Impaling",
            List.of(Items.f_42517_, Items.f_42534_, Items.f_42419_, Items.f_42364_, Items.f_42695_),
            List.of(1, 24, 1, 1, 1),
            List.of((Fluid) ModFluids.SOURCE_LIQUID_HELIUM.get()),
            List.of(LIQUID_HELIUM_AMOUNT),
            Fluids.f_76191_,
            0,
            Items.f_41852_,
            0,
            Enchantments.f_44956_, // IMPALING
            5,
            ENERGY_COST,
            PROCESSING_TIME
        ));

        // Items.f_42412_ at count 64 pushes the total to 1 + 24 + 1 + 64 + 1 = 91 items, the
        // second-largest in the table. The result is level 1.
        RECIPES.add(new EnchantmentManufacturerRecipe(
            "Infinity",
            List.of(Items.f_42517_, Items.f_42534_, Items.f_42419_, Items.f_42412_, Items.f_42411_),
            List.of(1, 24, 1, 64, 1),
            List.of((Fluid) ModFluids.SOURCE_LIQUID_HELIUM.get()),
            List.of(LIQUID_HELIUM_AMOUNT),
            Fluids.f_76191_,
            0,
            Items.f_41852_,
            0,
            Enchantments.f_44952_, // INFINITY
            1,
            ENERGY_COST,
            PROCESSING_TIME
        ));

        // Four entries at 1, 24, 1 and 1 give 27 items, with a level 3 result. Items.f_42584_ is
        // also used in the next recipe.
        RECIPES.add(new EnchantmentManufacturerRecipe(
            "Loyalty",
            List.of(Items.f_42517_, Items.f_42534_, Items.f_151041_, Items.f_42584_),
            List.of(1, 24, 1, 1),
            List.of((Fluid) ModFluids.SOURCE_LIQUID_HELIUM.get()),
            List.of(LIQUID_HELIUM_AMOUNT),
            Fluids.f_76191_,
            0,
            Items.f_41852_,
            0,
            Enchantments.f_44955_, // LOYALTY
            3,
            ENERGY_COST,
            PROCESSING_TIME
        ));

        // Counts sum to 28 items (1 + 24 + 1 + 1 + 1), and the result is level 3.
        RECIPES.add(new EnchantmentManufacturerRecipe(
            "Riptide",
            List.of(Items.f_42517_, Items.f_42534_, Items.f_42447_, Items.f_42584_, Items.f_42204_),
            List.of(1, 24, 1, 1, 1),
            List.of((Fluid) ModFluids.SOURCE_LIQUID_HELIUM.get()),
            List.of(LIQUID_HELIUM_AMOUNT),
            Fluids.f_76191_,
            0,
            Items.f_41852_,
            0,
            Enchantments.f_44957_, // RIPTIDE
            3,
            ENERGY_COST,
            PROCESSING_TIME
        ));

        // Six item entries paired with six counts of 1, 24, 1, 1, 1 and 1, totalling 29. The
        // stored level is 1.
        RECIPES.add(new EnchantmentManufacturerRecipe(
            "Multishot",
            List.of(Items.f_42517_, Items.f_42534_, Items.f_42415_, Items.f_42717_, Items.f_42717_, Items.f_42717_),
            List.of(1, 24, 1, 1, 1, 1),
            List.of((Fluid) ModFluids.SOURCE_LIQUID_HELIUM.get()),
            List.of(LIQUID_HELIUM_AMOUNT),
            Fluids.f_76191_,
            0,
            Items.f_41852_,
            0,
            Enchantments.f_44959_, // MULTISHOT
            1,
            ENERGY_COST,
            PROCESSING_TIME
        ));

        // Six entries at 1, 24, 1, 1, 4 and 4 sum to 35 items, for a level 4 book. Items.f_42500_
        // at count 4 here was count 1 in the recipe at index 15.
        RECIPES.add(new EnchantmentManufacturerRecipe(
            "Piercing",
            List.of(Items.f_42517_, Items.f_42534_, Items.f_42416_, Items.f_42412_, Items.f_42583_, Items.f_42500_),
            List.of(1, 24, 1, 1, 4, 4),
            List.of((Fluid) ModFluids.SOURCE_LIQUID_HELIUM.get()),
            List.of(LIQUID_HELIUM_AMOUNT),
            Fluids.f_76191_,
            0,
            Items.f_41852_,
            0,
            Enchantments.f_44961_, // PIERCING
            4,
            ENERGY_COST,
            PROCESSING_TIME
        ));

        // Six entries total 29 items (1 + 24 + 1 + 1 + 1 + 1), producing the highest stored level,
        // 5.
        RECIPES.add(new EnchantmentManufacturerRecipe(
            "Power",
            List.of(Items.f_42517_, Items.f_42534_, Items.f_42419_, Items.f_42737_, Items.f_42412_, Items.f_41913_),
            List.of(1, 24, 1, 1, 1, 1),
            List.of((Fluid) ModFluids.SOURCE_LIQUID_HELIUM.get()),
            List.of(LIQUID_HELIUM_AMOUNT),
            Fluids.f_76191_,
            0,
            Items.f_41852_,
            0,
            Enchantments.f_44988_, // POWER
            5,
            ENERGY_COST,
            PROCESSING_TIME
        ));

        // Counts 1, 24, 64, 32 and 1 add up to 122 items, the largest total of any recipe here.
        // The result is level 2.
        RECIPES.add(new EnchantmentManufacturerRecipe(
            "Punch",
            List.of(Items.f_42517_, Items.f_42534_, Items.f_151034_, Items.f_42412_, Items.f_42416_),
            List.of(1, 24, 64, 32, 1),
            List.of((Fluid) ModFluids.SOURCE_LIQUID_HELIUM.get()),
            List.of(LIQUID_HELIUM_AMOUNT),
            Fluids.f_76191_,
            0,
            Items.f_41852_,
            0,
            Enchantments.f_44989_, // PUNCH
            2,
            ENERGY_COST,
            PROCESSING_TIME
        ));

        // Counts 1, 24, 4, 1 and 4 sum to 34 items, with a level 3 result.
        RECIPES.add(new EnchantmentManufacturerRecipe(
            "QuickCharge",
            List.of(Items.f_42517_, Items.f_42534_, Items.f_42417_, Items.f_42717_, Items.f_42401_),
            List.of(1, 24, 4, 1, 4),
            List.of((Fluid) ModFluids.SOURCE_LIQUID_HELIUM.get()),
            List.of(LIQUID_HELIUM_AMOUNT),
            Fluids.f_76191_,
            0,
            Items.f_41852_,
            0,
            Enchantments.f_44960_, // QUICK_CHARGE
            3,
            ENERGY_COST,
            PROCESSING_TIME
        ));

        // Six entries, 29 items in total, producing level 5. It shares Items.f_41912_ with the
        // recipe at index 9.
        RECIPES.add(new EnchantmentManufacturerRecipe(
            "Efficiency",
            List.of(Items.f_42517_, Items.f_42534_, Items.f_42419_, Items.f_42390_, Items.f_41912_, Items.f_42451_),
            List.of(1, 24, 1, 1, 1, 1),
            List.of((Fluid) ModFluids.SOURCE_LIQUID_HELIUM.get()),
            List.of(LIQUID_HELIUM_AMOUNT),
            Fluids.f_76191_,
            0,
            Items.f_41852_,
            0,
            Enchantments.f_44984_, // EFFICIENCY
            5,
            ENERGY_COST,
            PROCESSING_TIME
        ));

        // Six entries at count 1 apart from the 24, for 29 items in total, producing level 3. All
        // four recipe-specific items here are unique to this recipe within the table.
        RECIPES.add(new EnchantmentManufacturerRecipe(
            "Fortune",
            List.of(Items.f_42517_, Items.f_42534_, Items.f_41833_, Items.f_42010_, Items.f_41834_, Items.f_41835_),
            List.of(1, 24, 1, 1, 1, 1),
            List.of((Fluid) ModFluids.SOURCE_LIQUID_HELIUM.get()),
            List.of(LIQUID_HELIUM_AMOUNT),
            Fluids.f_76191_,
            0,
            Items.f_41852_,
            0,
            Enchantments.f_44987_, // FORTUNE
            3,
            ENERGY_COST,
            PROCESSING_TIME
        ));

        // Five entries sum to 28 items and give a level 3 book. Items.f_42523_ and Items.f_42526_
        // are also the first two recipe-specific inputs of the next recipe.
        RECIPES.add(new EnchantmentManufacturerRecipe(
            "LuckOfTheSea",
            List.of(Items.f_42517_, Items.f_42534_, Items.f_42523_, Items.f_42526_, Items.f_42416_),
            List.of(1, 24, 1, 1, 1),
            List.of((Fluid) ModFluids.SOURCE_LIQUID_HELIUM.get()),
            List.of(LIQUID_HELIUM_AMOUNT),
            Fluids.f_76191_,
            0,
            Items.f_41852_,
            0,
            Enchantments.f_44953_, // LUCK_OF_THE_SEA
            3,
            ENERGY_COST,
            PROCESSING_TIME
        ));

        // Six entries, 1 + 24 + 1 + 1 + 1 + 1 = 29 items, with a level 3 result. It differs from
        // the previous recipe only after its fourth entry.
        RECIPES.add(new EnchantmentManufacturerRecipe(
            "Lure",
            List.of(Items.f_42517_, Items.f_42534_, Items.f_42523_, Items.f_42526_, Items.f_42583_, Items.f_42527_),
            List.of(1, 24, 1, 1, 1, 1),
            List.of((Fluid) ModFluids.SOURCE_LIQUID_HELIUM.get()),
            List.of(LIQUID_HELIUM_AMOUNT),
            Fluids.f_76191_,
            0,
            Items.f_41852_,
            0,
            Enchantments.f_44954_, // LURE
            3,
            ENERGY_COST,
            PROCESSING_TIME
        ));

        // The last entry added, at index 37, with counts summing to 28 items and a level 1 result.
        // Once this static block ends, RECIPES holds all 38 records in the order they were added.
        RECIPES.add(new EnchantmentManufacturerRecipe(
            "SilkTouch",
            List.of(Items.f_42517_, Items.f_42534_, Items.f_42385_, Items.f_41896_, Items.f_42417_),
            List.of(1, 24, 1, 1, 1),
            List.of((Fluid) ModFluids.SOURCE_LIQUID_HELIUM.get()),
            List.of(LIQUID_HELIUM_AMOUNT),
            Fluids.f_76191_,
            0,
            Items.f_41852_,
            0,
            Enchantments.f_44985_, // SILK_TOUCH
            1,
            ENERGY_COST,
            PROCESSING_TIME
        ));
    }
}
