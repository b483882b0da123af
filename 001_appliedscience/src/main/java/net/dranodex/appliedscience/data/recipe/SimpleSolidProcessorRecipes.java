/*
 * Builds a fixed table of single-input solid processing recipes, held in one public list that
 * other code reads. A static initializer appends every entry once, when the class is first
 * initialized, and it calls get() on ModItems and ModBlocks entries at that moment. Each entry is
 * a SimpleSolidProcessorRecipe record: input items with parallel counts, parallel fluid lists, one
 * output item with its amount, an energy cost and a processing time. Several entries chain, so the
 * output of one is the input of another, and yields multiply along the chain.
 */
package net.dranodex.appliedscience.data.recipe;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluid;
import net.dranodex.appliedscience.block.ModBlocks;
import net.dranodex.appliedscience.item.ModItems;

public class SimpleSolidProcessorRecipes {

    /**
     * Processing time for the entries from IronPlateFromIron through Plastic, twice
     * OPTIONAL_PROCESSING_TIME; its unit is whatever the code reading processingTime uses.
     */
    private static final int MANDATORY_PROCESSING_TIME = 60;
    /**
     * Processing time for every entry from BoneBlock to the end of the table, including the ore
     * entries whose outputs are the mod's own items.
     */
    private static final int OPTIONAL_PROCESSING_TIME = 30;
    /**
     * Energy cost shared by every entry in the table, so changing it changes all of them at once.
     */
    private static final int ENERGY_COST = 10;

    /**
     * Order follows insertion in the static block. Names are not unique, since CarbonDust,
     * BlackDye, Ore and Ingot recur, so a lookup by name alone can match several entries; the
     * input item is what tells them apart.
     */
    public static final List<SimpleSolidProcessorRecipe> RECIPES = new ArrayList<>();

    static {
        // itemInputs pairs with itemCounts by index, and fluidInputs pairs with fluidAmounts the
        // same way; every entry here has exactly one item and no fluids. Example: 1 Items.f_42416_
        // yields 1 IRON_PLATE, which the next entry turns into 3 IRON_SCREW_ITEM.
        RECIPES.add(new SimpleSolidProcessorRecipe("IronPlateFromIron", List.of(Items.f_42416_), List.of(1), List.of(), List.of(), ModItems.IRON_PLATE.get(), 1, ENERGY_COST, MANDATORY_PROCESSING_TIME));
        RECIPES.add(new SimpleSolidProcessorRecipe("IronScrewFromPlate", List.of(ModItems.IRON_PLATE.get()), List.of(1), List.of(), List.of(), ModItems.IRON_SCREW_ITEM.get(), 3, ENERGY_COST, MANDATORY_PROCESSING_TIME));
        RECIPES.add(new SimpleSolidProcessorRecipe("CopperPlateFromCopper", List.of(Items.f_151052_), List.of(1), List.of(), List.of(), ModItems.COPPER_PLATE_ITEM.get(), 1, ENERGY_COST, MANDATORY_PROCESSING_TIME));
        RECIPES.add(new SimpleSolidProcessorRecipe("CopperWireFromCopperPlate", List.of(ModItems.COPPER_PLATE_ITEM.get()), List.of(1), List.of(), List.of(), ModItems.COPPER_WIRE_ITEM.get(), 2, ENERGY_COST, MANDATORY_PROCESSING_TIME));
        // Ilmenite chain: ILMENITE becomes ILMENITE_DUST, which becomes TITANIUM_DIOXIDE, one to
        // one at each step; ILMENITE itself comes from the ore entries further down, 3 per ore.
        RECIPES.add(new SimpleSolidProcessorRecipe("IlmeniteDust", List.of(ModItems.ILMENITE.get()), List.of(1), List.of(), List.of(), ModItems.ILMENITE_DUST.get(), 1, ENERGY_COST, MANDATORY_PROCESSING_TIME));
        RECIPES.add(new SimpleSolidProcessorRecipe("TitaniumDioxide", List.of(ModItems.ILMENITE_DUST.get()), List.of(1), List.of(), List.of(), ModItems.TITANIUM_DIOXIDE.get(), 1, ENERGY_COST, MANDATORY_PROCESSING_TIME));
        RECIPES.add(new SimpleSolidProcessorRecipe("Salt", List.of(Items.f_41830_), List.of(1), List.of(), List.of(), ModItems.SALT.get(), 1, ENERGY_COST, MANDATORY_PROCESSING_TIME));
        RECIPES.add(new SimpleSolidProcessorRecipe("Magnesium", List.of(Items.f_42064_), List.of(1), List.of(), List.of(), ModItems.MAGNESIUM.get(), 1, ENERGY_COST, MANDATORY_PROCESSING_TIME));
        RECIPES.add(new SimpleSolidProcessorRecipe("Cryolite", List.of(Items.f_42051_), List.of(1), List.of(), List.of(), ModItems.CRYOLITE.get(), 1, ENERGY_COST, MANDATORY_PROCESSING_TIME));
        RECIPES.add(new SimpleSolidProcessorRecipe("Sulfur", List.of(Items.f_42403_), List.of(1), List.of(), List.of(), ModItems.SULFUR_DUST.get(), 1, ENERGY_COST, MANDATORY_PROCESSING_TIME));
        // Both CarbonDust entries have the same name and output and differ only in the input item.
        // Items.f_42413_ is also produced by the Ore entries for f_41835_ and f_150963_, 5 each,
        // so one such ore can end as 5 CARBON_BLACK.
        RECIPES.add(new SimpleSolidProcessorRecipe("CarbonDust", List.of(Items.f_42413_), List.of(1), List.of(), List.of(), ModItems.CARBON_BLACK.get(), 1, ENERGY_COST, MANDATORY_PROCESSING_TIME));
        RECIPES.add(new SimpleSolidProcessorRecipe("CarbonDust", List.of(Items.f_42414_), List.of(1), List.of(), List.of(), ModItems.CARBON_BLACK.get(), 1, ENERGY_COST, MANDATORY_PROCESSING_TIME));
        // One POLYMER_RESIN yields 4 PLASTIC, the largest yield among the entries that use
        // MANDATORY_PROCESSING_TIME.
        RECIPES.add(new SimpleSolidProcessorRecipe("Plastic", List.of(ModItems.POLYMER_RESIN.get()), List.of(1), List.of(), List.of(), ModItems.PLASTIC.get(), 4, ENERGY_COST, MANDATORY_PROCESSING_TIME));
        // These three entries chain: 4 f_42500_ make 1 f_42262_, that makes 12 f_42499_, and each
        // 4 of those make 1 f_42535_, so 4 f_42500_ end as 3 f_42535_.
        RECIPES.add(new SimpleSolidProcessorRecipe("BoneBlock", List.of(Items.f_42500_), List.of(4), List.of(), List.of(), Items.f_42262_, 1, ENERGY_COST, OPTIONAL_PROCESSING_TIME));
        RECIPES.add(new SimpleSolidProcessorRecipe("BoneMeal", List.of(Items.f_42262_), List.of(1), List.of(), List.of(), Items.f_42499_, 12, ENERGY_COST, OPTIONAL_PROCESSING_TIME));
        RECIPES.add(new SimpleSolidProcessorRecipe("Dye", List.of(Items.f_42499_), List.of(4), List.of(), List.of(), Items.f_42535_, 1, ENERGY_COST, OPTIONAL_PROCESSING_TIME));
        // Gravel's output f_41832_ is Gunpowder's input, and Gunpowder's output f_42403_ is the
        // Sulfur entry's input, so one f_42594_ can pass through three entries to end as one
        // SULFUR_DUST.
        RECIPES.add(new SimpleSolidProcessorRecipe("Gravel", List.of(Items.f_42594_), List.of(1), List.of(), List.of(), Items.f_41832_, 1, ENERGY_COST, OPTIONAL_PROCESSING_TIME));
        RECIPES.add(new SimpleSolidProcessorRecipe("Gunpowder", List.of(Items.f_41832_), List.of(1), List.of(), List.of(), Items.f_42403_, 1, ENERGY_COST, OPTIONAL_PROCESSING_TIME));
        // Each dye entry turns one input into one output; f_42535_ here is the same item the Dye
        // entry makes from 4 f_42499_.
        RECIPES.add(new SimpleSolidProcessorRecipe("WhiteDye", List.of(Items.f_41950_), List.of(1), List.of(), List.of(), Items.f_42535_, 1, ENERGY_COST, OPTIONAL_PROCESSING_TIME));
        RECIPES.add(new SimpleSolidProcessorRecipe("OrangeDye", List.of(Items.f_41945_), List.of(1), List.of(), List.of(), Items.f_42536_, 1, ENERGY_COST, OPTIONAL_PROCESSING_TIME));
        RECIPES.add(new SimpleSolidProcessorRecipe("MagentaDye", List.of(Items.f_42207_), List.of(1), List.of(), List.of(), Items.f_42537_, 1, ENERGY_COST, OPTIONAL_PROCESSING_TIME));
        RECIPES.add(new SimpleSolidProcessorRecipe("LightBlueDye", List.of(Items.f_41941_), List.of(1), List.of(), List.of(), Items.f_42538_, 1, ENERGY_COST, OPTIONAL_PROCESSING_TIME));
        RECIPES.add(new SimpleSolidProcessorRecipe("YellowDye", List.of(Items.f_41939_), List.of(1), List.of(), List.of(), Items.f_42539_, 1, ENERGY_COST, OPTIONAL_PROCESSING_TIME));
        RECIPES.add(new SimpleSolidProcessorRecipe("PinkDye", List.of(Items.f_41947_), List.of(1), List.of(), List.of(), Items.f_42489_, 1, ENERGY_COST, OPTIONAL_PROCESSING_TIME));
        RECIPES.add(new SimpleSolidProcessorRecipe("LightGrayDye", List.of(Items.f_41943_), List.of(1), List.of(), List.of(), Items.f_42491_, 1, ENERGY_COST, OPTIONAL_PROCESSING_TIME));
        RECIPES.add(new SimpleSolidProcessorRecipe("RedDye", List.of(Items.f_41940_), List.of(1), List.of(), List.of(), Items.f_42497_, 1, ENERGY_COST, OPTIONAL_PROCESSING_TIME));
        RECIPES.add(new SimpleSolidProcessorRecipe("BlackDye", List.of(Items.f_41951_), List.of(1), List.of(), List.of(), Items.f_42498_, 1, ENERGY_COST, OPTIONAL_PROCESSING_TIME));
        // Second BlackDye entry, with a different input and the same output as the one above.
        RECIPES.add(new SimpleSolidProcessorRecipe("BlackDye", List.of(Items.f_42532_), List.of(1), List.of(), List.of(), Items.f_42498_, 1, ENERGY_COST, OPTIONAL_PROCESSING_TIME));
        RECIPES.add(new SimpleSolidProcessorRecipe("GreenDye", List.of(Items.f_41982_), List.of(1), List.of(), List.of(), Items.f_42496_, 1, ENERGY_COST, OPTIONAL_PROCESSING_TIME));
        // Count and yield are both 3, so the exchange is one for one but only in batches of three.
        RECIPES.add(new SimpleSolidProcessorRecipe("GlassBottle", List.of(Items.f_41904_), List.of(3), List.of(), List.of(), Items.f_42590_, 3, ENERGY_COST, OPTIONAL_PROCESSING_TIME));
        // Ore entries mostly come in pairs of two inputs sharing the same output and yield; the
        // yield per ore ranges from 2 for f_42792_ to 12 for f_42154_.
        RECIPES.add(new SimpleSolidProcessorRecipe("Ore", List.of(Items.f_42010_), List.of(1), List.of(), List.of(), Items.f_42415_, 3, ENERGY_COST, OPTIONAL_PROCESSING_TIME));
        RECIPES.add(new SimpleSolidProcessorRecipe("Ore", List.of(Items.f_150994_), List.of(1), List.of(), List.of(), Items.f_42415_, 3, ENERGY_COST, OPTIONAL_PROCESSING_TIME));
        RECIPES.add(new SimpleSolidProcessorRecipe("Ore", List.of(Items.f_42107_), List.of(1), List.of(), List.of(), Items.f_42616_, 3, ENERGY_COST, OPTIONAL_PROCESSING_TIME));
        RECIPES.add(new SimpleSolidProcessorRecipe("Ore", List.of(Items.f_150969_), List.of(1), List.of(), List.of(), Items.f_42616_, 3, ENERGY_COST, OPTIONAL_PROCESSING_TIME));
        RECIPES.add(new SimpleSolidProcessorRecipe("Ore", List.of(Items.f_41853_), List.of(1), List.of(), List.of(), Items.f_42534_, 6, ENERGY_COST, OPTIONAL_PROCESSING_TIME));
        RECIPES.add(new SimpleSolidProcessorRecipe("Ore", List.of(Items.f_150993_), List.of(1), List.of(), List.of(), Items.f_42534_, 6, ENERGY_COST, OPTIONAL_PROCESSING_TIME));
        // The mod's own ore blocks are given as inputs through m_5456_() on each block from
        // ModBlocks, and each pair yields 3 ANTIMONY or 3 ILMENITE.
        RECIPES.add(new SimpleSolidProcessorRecipe("Ore", List.of(ModBlocks.ANTIMONY_ORE.get().m_5456_()), List.of(1), List.of(), List.of(), ModItems.ANTIMONY.get(), 3, ENERGY_COST, OPTIONAL_PROCESSING_TIME));
        RECIPES.add(new SimpleSolidProcessorRecipe("Ore", List.of(ModBlocks.DEEPSLATE_ANTIMONY_ORE.get().m_5456_()), List.of(1), List.of(), List.of(), ModItems.ANTIMONY.get(), 3, ENERGY_COST, OPTIONAL_PROCESSING_TIME));
        RECIPES.add(new SimpleSolidProcessorRecipe("Ore", List.of(ModBlocks.ILMENITE_ORE.get().m_5456_()), List.of(1), List.of(), List.of(), ModItems.ILMENITE.get(), 3, ENERGY_COST, OPTIONAL_PROCESSING_TIME));
        RECIPES.add(new SimpleSolidProcessorRecipe("Ore", List.of(ModBlocks.DEEPSLATE_ILMENITE_ORE.get().m_5456_()), List.of(1), List.of(), List.of(), ModItems.ILMENITE.get(), 3, ENERGY_COST, OPTIONAL_PROCESSING_TIME));
        RECIPES.add(new SimpleSolidProcessorRecipe("Ore", List.of(Items.f_150965_), List.of(1), List.of(), List.of(), Items.f_151051_, 8, ENERGY_COST, OPTIONAL_PROCESSING_TIME));
        RECIPES.add(new SimpleSolidProcessorRecipe("Ore", List.of(Items.f_150966_), List.of(1), List.of(), List.of(), Items.f_151051_, 8, ENERGY_COST, OPTIONAL_PROCESSING_TIME));
        RECIPES.add(new SimpleSolidProcessorRecipe("Ore", List.of(Items.f_41833_), List.of(1), List.of(), List.of(), Items.f_151053_, 4, ENERGY_COST, OPTIONAL_PROCESSING_TIME));
        RECIPES.add(new SimpleSolidProcessorRecipe("Ore", List.of(Items.f_150967_), List.of(1), List.of(), List.of(), Items.f_151053_, 4, ENERGY_COST, OPTIONAL_PROCESSING_TIME));
        RECIPES.add(new SimpleSolidProcessorRecipe("Ore", List.of(Items.f_42154_), List.of(1), List.of(), List.of(), Items.f_42692_, 12, ENERGY_COST, OPTIONAL_PROCESSING_TIME));
        // The 8 f_42587_ made here are the input of the second Ingot entry, which needs 9, so one
        // ore alone does not reach a single output of that entry.
        RECIPES.add(new SimpleSolidProcessorRecipe("Ore", List.of(Items.f_41836_), List.of(1), List.of(), List.of(), Items.f_42587_, 8, ENERGY_COST, OPTIONAL_PROCESSING_TIME));
        RECIPES.add(new SimpleSolidProcessorRecipe("Ore", List.of(Items.f_41835_), List.of(1), List.of(), List.of(), Items.f_42413_, 5, ENERGY_COST, OPTIONAL_PROCESSING_TIME));
        RECIPES.add(new SimpleSolidProcessorRecipe("Ore", List.of(Items.f_150963_), List.of(1), List.of(), List.of(), Items.f_42413_, 5, ENERGY_COST, OPTIONAL_PROCESSING_TIME));
        RECIPES.add(new SimpleSolidProcessorRecipe("Ore", List.of(Items.f_41834_), List.of(1), List.of(), List.of(), Items.f_151050_, 4, ENERGY_COST, OPTIONAL_PROCESSING_TIME));
        RECIPES.add(new SimpleSolidProcessorRecipe("Ore", List.of(Items.f_150964_), List.of(1), List.of(), List.of(), Items.f_151050_, 4, ENERGY_COST, OPTIONAL_PROCESSING_TIME));
        RECIPES.add(new SimpleSolidProcessorRecipe("Ore", List.of(Items.f_42792_), List.of(1), List.of(), List.of(), Items.f_42419_, 2, ENERGY_COST, OPTIONAL_PROCESSING_TIME));

        // Ingot entries take 9 of one item for 1 output. The f_42416_ made here is
        // IronPlateFromIron's input, so 9 f_42749_ give 1 IRON_PLATE and then 3 IRON_SCREW_ITEM.
        RECIPES.add(new SimpleSolidProcessorRecipe("Ingot", List.of(Items.f_42749_), List.of(9), List.of(), List.of(), Items.f_42416_, 1, ENERGY_COST, OPTIONAL_PROCESSING_TIME));
        RECIPES.add(new SimpleSolidProcessorRecipe("Ingot", List.of(Items.f_42587_), List.of(9), List.of(), List.of(), Items.f_42417_, 1, ENERGY_COST, OPTIONAL_PROCESSING_TIME));
    }

    /**
     * Data carrier for one recipe. The record adds no checks, so matching list lengths, non-null
     * items and positive amounts hold only because the entries written above keep them.
     */
    public record SimpleSolidProcessorRecipe(
            String name,
            List<Item> itemInputs,
            List<Integer> itemCounts,
            List<Fluid> fluidInputs,
            List<Integer> fluidAmounts,
            Item itemOutput,
            int outputAmount,
            int energyCost,
            int processingTime
    ) implements IBaseRecipes.IBaseRecipe {
    }
}
