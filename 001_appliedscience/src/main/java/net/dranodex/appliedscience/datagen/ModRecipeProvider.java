/*
 * Generates the mod's recipe data: paired cooking recipes for its raw ores, dusts and sponge, plus
 * shaped and shapeless crafting recipes for plates, machines, tools, armour and upgrades. All
 * output flows through the single Consumer<FinishedRecipe> handed to m_245200_; each builder chain
 * ends by passing its finished recipe to that consumer. The cooking recipes go through m_246272_
 * and m_245412_, which both delegate to m_245809_, and that method builds the recipe id from the
 * result, a suffix and the ingredient. The nine static single-entry lists are the only shared
 * state, and they are built at class load, before m_245200_ can run.
 */
package net.dranodex.appliedscience.datagen;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.data.recipes.SimpleCookingRecipeBuilder;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.crafting.conditions.IConditionBuilder;
import net.dranodex.appliedscience.block.ModBlocks;
import net.dranodex.appliedscience.item.ModItems;

/**
 * Extends RecipeProvider, so unqualified calls such as m_176602_, m_125977_ and m_176632_, which
 * this class does not declare, resolve to members inherited through that superclass chain. They
 * are called from inside the static m_245809_, so they must be static members.
 */
public class ModRecipeProvider extends RecipeProvider implements IConditionBuilder {
    /**
     * Hands the output to the RecipeProvider constructor and keeps no state of its own, so all
     * recipe content comes from m_245200_ and the static lists.
     */
    public ModRecipeProvider(PackOutput pOutput) {
        super(pOutput);
    }

    /**
     * Each of these lists is built once, when the class is first initialized, from the current
     * value of its registry entry's get(). List.of rejects null elements, so a null from get()
     * would make class initialization fail with a NullPointerException. The list is also
     * unmodifiable, so callers cannot add ingredients to it at runtime.
     */
    public static final List<ItemLike> ZINC_SMELTABLES = List.of(
            ModItems.RAW_ZINC.get());

    public static final List<ItemLike> LITHIUM_SMELTABLES = List.of(
            ModItems.IMPURE_LITHIUM_DUST.get());

    public static final List<ItemLike> ILMENITE_SMELTABLES = List.of(
            ModItems.ILMENITE_DUST.get());

    public static final List<ItemLike> TITANIUM_SPONGE_SMELTABLES = List.of(
            ModItems.TITANIUM_SPONGE.get());

    /**
     * Each ore block gets its own list, even though 41 and 44 share the result ILMENITE. m_245809_
     * appends the ingredient to the id, so two lists with the same result and suffix still produce
     * different ids as long as their ingredients differ.
     */
    public static final List<ItemLike> ILMENITE_ORE_SMELTABLES = List.of(
            ModBlocks.ILMENITE_ORE.get());

    /**
     * Holds only the deepslate ilmenite ore block. ModBlocks entries are accepted because the list
     * type is ItemLike, the same type the cooking builder takes for its ingredient.
     */
    public static final List<ItemLike> DEEPSLATE_ILMENITE_ORE_SMELTABLES = List.of(
            ModBlocks.DEEPSLATE_ILMENITE_ORE.get());

    public static final List<ItemLike> ANTIMONY_ORE_SMELTABLES = List.of(
            ModBlocks.ANTIMONY_ORE.get());

    public static final List<ItemLike> DEEPSLATE_ANTIMONY_ORE_SMELTABLES = List.of(
            ModBlocks.DEEPSLATE_ANTIMONY_ORE.get());

    public static final List<ItemLike> ANTIMONY_SMELTABLES = List.of(
            ModItems.ANTIMONY.get());

    @Override
    protected void m_245200_(Consumer<FinishedRecipe> pWriter) {
        // The arguments are consumer, ingredient list, category, result, experience, cooking time
        // and group. m_245412_ adds the suffix _from_blasting, so with A and B standing for what
        // m_176632_ returns for ZINC_INGOT and RAW_ZINC, the id is
        // appliedscience:A_from_blasting_B.
        m_245412_(pWriter, ZINC_SMELTABLES, RecipeCategory.MISC, ModItems.ZINC_INGOT.get(), 0.25f, 100, "zinc");
        m_246272_(pWriter, ZINC_SMELTABLES, RecipeCategory.MISC, ModItems.ZINC_INGOT.get(), 0.25f, 100, "zinc");

        m_245412_(pWriter, LITHIUM_SMELTABLES, RecipeCategory.MISC, ModItems.LITHIUM_CHLORIDE.get(), 0.5f, 100, "lithium");
        // Like zinc, the smelting variant keeps the same time as blasting (100), whereas the
        // titanium and antimony pairs below raise the _from_smelting time to 200.
        m_246272_(pWriter, LITHIUM_SMELTABLES, RecipeCategory.MISC, ModItems.LITHIUM_CHLORIDE.get(), 0.5f, 100, "lithium");

        m_245412_(pWriter, ILMENITE_SMELTABLES, RecipeCategory.MISC, ModItems.TITANIUM_DIOXIDE.get(), 0.5f, 100, "ilmenite_item");
        m_246272_(pWriter, ILMENITE_SMELTABLES, RecipeCategory.MISC, ModItems.TITANIUM_DIOXIDE.get(), 0.5f, 200, "ilmenite_item");

        m_245412_(pWriter, TITANIUM_SPONGE_SMELTABLES, RecipeCategory.MISC, ModItems.TITANIUM_INGOT.get(), 0.5f, 100, "titanium_sponge_item");
        // Same 100 to 200 split as the ilmenite pair. The group titanium_sponge_item is unique to
        // this pair.
        m_246272_(pWriter, TITANIUM_SPONGE_SMELTABLES, RecipeCategory.MISC, ModItems.TITANIUM_INGOT.get(), 0.5f, 200, "titanium_sponge_item");

        // Ore-block input. The cooking builder receives the block as an ItemLike, and m_245809_
        // turns it into a single-item Ingredient.
        m_245412_(pWriter, ILMENITE_ORE_SMELTABLES, RecipeCategory.MISC, ModItems.ILMENITE.get(), 0.5f, 100, "ilmenite_item");
        m_246272_(pWriter, ILMENITE_ORE_SMELTABLES, RecipeCategory.MISC, ModItems.ILMENITE.get(), 0.5f, 200, "ilmenite_item");

        m_245412_(pWriter, DEEPSLATE_ILMENITE_ORE_SMELTABLES, RecipeCategory.MISC, ModItems.ILMENITE.get(), 0.5f, 100, "ilmenite_item");
        // If this list ever held the same block as ILMENITE_ORE_SMELTABLES, both calls would build
        // an identical id and write two recipes under it.
        m_246272_(pWriter, DEEPSLATE_ILMENITE_ORE_SMELTABLES, RecipeCategory.MISC, ModItems.ILMENITE.get(), 0.5f, 200, "ilmenite_item");

        m_245412_(pWriter, ANTIMONY_ORE_SMELTABLES, RecipeCategory.MISC, ModItems.ANTIMONY_INGOT.get(), 0.5f, 100, "antimony_item");
        // The _from_smelting variant uses 200 and shares the group antimony_item with the other
        // four antimony calls.
        m_246272_(pWriter, ANTIMONY_ORE_SMELTABLES, RecipeCategory.MISC, ModItems.ANTIMONY_INGOT.get(), 0.5f, 200, "antimony_item");

        m_245412_(pWriter, DEEPSLATE_ANTIMONY_ORE_SMELTABLES, RecipeCategory.MISC, ModItems.ANTIMONY.get(), 0.5f, 100, "antimony_item");
        m_246272_(pWriter, DEEPSLATE_ANTIMONY_ORE_SMELTABLES, RecipeCategory.MISC, ModItems.ANTIMONY.get(), 0.5f, 200, "antimony_item");

        m_245412_(pWriter, ANTIMONY_SMELTABLES, RecipeCategory.MISC, ModItems.ANTIMONY_INGOT.get(), 0.5f, 100, "antimony_item");
        // The last cooking call. Every recipe after this point is crafted and goes through the
        // shaped or shapeless builders instead of m_245809_.
        m_246272_(pWriter, ANTIMONY_SMELTABLES, RecipeCategory.MISC, ModItems.ANTIMONY_INGOT.get(), 0.5f, 200, "antimony_item");

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.IRON_PLATE_BLOCK.get())
                .m_126130_("###")
                .m_126130_("###")
                .m_126130_("###")
                .m_126127_('#', ModItems.IRON_PLATE.get())
                .m_126132_(m_176602_(ModItems.IRON_PLATE.get()), m_125977_(ModItems.IRON_PLATE.get()))
                .m_176498_(pWriter);

        // Shapeless and given a count of 9, so one IRON_PLATE_BLOCK in any slot gives nine plates.
        // It saves through the one-argument m_176498_, unlike the reinforced and titanium
        // reversals, which pass explicit names.
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.IRON_PLATE.get(), 9)
                .m_126209_(ModBlocks.IRON_PLATE_BLOCK.get())
                .m_126132_(m_176602_(ModBlocks.IRON_PLATE_BLOCK.get()), m_125977_(ModBlocks.IRON_PLATE_BLOCK.get()))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.IRON_PLATE_LIGHT_BLOCK.get())
                .m_126130_(" # ")
                .m_126130_("#E#")
                .m_126130_(" # ")
                .m_126127_('#', ModItems.IRON_PLATE.get())
                .m_126127_('E', Items.f_42251_)
                .m_126132_(m_176602_(ModItems.IRON_PLATE.get()), m_125977_(Items.f_42251_))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.REINFORCED_IRON_PLATE_BLOCK.get())
                .m_126130_("###")
                .m_126130_("###")
                .m_126130_("###")
                .m_126127_('#', ModItems.REINFORCED_IRON_PLATE.get())
                .m_126132_(m_176602_(ModItems.REINFORCED_IRON_PLATE.get()), m_125977_(ModItems.REINFORCED_IRON_PLATE.get()))
                .m_176498_(pWriter);

        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.REINFORCED_IRON_PLATE.get(), 9)
                .m_126209_(ModBlocks.REINFORCED_IRON_PLATE_BLOCK.get())
                .m_126132_(m_176602_(ModBlocks.REINFORCED_IRON_PLATE_BLOCK.get()), m_125977_(ModBlocks.REINFORCED_IRON_PLATE_BLOCK.get()))
                .m_176500_(pWriter, "reinforced_iron_from_block");

        // The top row is all spaces. The filled pattern is four DEGENERATE_PANEL in an arch with
        // Items.f_42483_ in the middle of the second row, for five items in total.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.NUCLEAR_BOOTS.get())
                .m_126130_("   ")
                .m_126130_("#G#")
                .m_126130_("# #")
                .m_126127_('#', ModItems.DEGENERATE_PANEL.get())
                .m_126127_('G', Items.f_42483_)
                .m_126132_(m_176602_(Items.f_42480_), m_125977_(ModItems.DEGENERATE_PANEL.get()))
                .m_176498_(pWriter);

        // Uses seven DEGENERATE_PANEL: two on the top row, two beside the G in the middle row and
        // three across the bottom. With one Items.f_42481_ that makes eight items, and only the
        // top centre slot is empty.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.NUCLEAR_CHESTPLATE.get())
                .m_126130_("# #")
                .m_126130_("#G#")
                .m_126130_("###")
                .m_126127_('#', ModItems.DEGENERATE_PANEL.get())
                .m_126127_('G', Items.f_42481_)
                .m_126132_(m_176602_(Items.f_42481_), m_125977_(ModItems.DEGENERATE_PANEL.get()))
                .m_176498_(pWriter);

        // Uses six DEGENERATE_PANEL, two in each row's outer slots, plus Items.f_42482_ at top
        // centre. The middle and bottom centre slots stay empty.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.NUCLEAR_LEGGINGS.get())
                .m_126130_("#G#")
                .m_126130_("# #")
                .m_126130_("# #")
                .m_126127_('#', ModItems.DEGENERATE_PANEL.get())
                .m_126127_('G', Items.f_42482_)
                .m_126132_(m_176602_(Items.f_42480_), m_125977_(ModItems.DEGENERATE_PANEL.get()))
                .m_176498_(pWriter);

        // Uses four DEGENERATE_PANEL, Items.f_42480_ at top centre and Items.f_41904_ in the
        // middle, with the bottom row empty. Across the four armour pieces the panel counts are 4,
        // 7, 6 and 4, which totals 21.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.NUCLEAR_HELMET.get())
                .m_126130_("#G#")
                .m_126130_("#S#")
                .m_126130_("   ")
                .m_126127_('#', ModItems.DEGENERATE_PANEL.get())
                .m_126127_('G', Items.f_42480_)
                .m_126127_('S', Items.f_41904_)
                .m_126132_(m_176602_(Items.f_42481_), m_125977_(ModItems.DEGENERATE_PANEL.get()))
                .m_176498_(pWriter);

        // Six Items.f_151052_ fill the outer columns. G is defined through m_126124_ with an
        // Ingredient built from two items rather than through m_126127_, so the centre slot
        // accepts either Items.f_42413_ or Items.f_42414_.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.COPPER_BATTERY.get())
                .m_126130_("# #")
                .m_126130_("#G#")
                .m_126130_("# #")
                .m_126127_('#', Items.f_151052_)
                .m_126124_('G', Ingredient.m_43929_(Items.f_42413_, Items.f_42414_))
                .m_126132_(m_176602_(Items.f_151052_), m_125977_(Items.f_42451_))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.LITHIUM_BATTERY.get())
                .m_126130_("#S#")
                .m_126130_("GVG")
                .m_126130_("#S#")
                .m_126127_('S', Items.f_42451_)
                .m_126127_('#', ModItems.REINFORCED_IRON_PLATE.get())
                .m_126127_('G', Items.f_42415_)
                .m_126127_('V', ModItems.LITHIUM_CHLORIDE.get())
                .m_126132_(m_176602_(ModItems.IMPURE_LITHIUM_DUST.get()), m_125977_(ModItems.LITHIUM_CHLORIDE.get()))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.GRAVITY_BATTERY.get())
                .m_126130_("#S#")
                .m_126130_("VGV")
                .m_126130_("#S#")
                .m_126127_('S', ModItems.PLASTIC.get())
                .m_126127_('#', ModItems.TITANIUM_INGOT.get())
                .m_126127_('G', ModItems.GRAVITY_ALLOY.get())
                .m_126127_('V', ModItems.LITHIUM_BATTERY.get())
                .m_126132_(m_176602_(ModItems.LITHIUM_BATTERY.get()), m_125977_(ModItems.GRAVITY_ALLOY.get()))
                .m_176498_(pWriter);

        // Corners are four TITANIUM_INGOT, with TIME_ALLOY on top, IMPOSSIBILITY_ALLOY below, two
        // CIRCUIT_BOARD_ITEM at the sides and a GRAVITY_BATTERY in the centre. Tracing back, one
        // power bank contains two lithium batteries through that gravity battery.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.POWER_BANK.get())
                .m_126130_("#S#")
                .m_126130_("GVG")
                .m_126130_("#E#")
                .m_126127_('S', ModItems.TIME_ALLOY.get())
                .m_126127_('#', ModItems.TITANIUM_INGOT.get())
                .m_126127_('G', ModItems.CIRCUIT_BOARD_ITEM.get())
                .m_126127_('V', ModItems.GRAVITY_BATTERY.get())
                .m_126127_('E', ModItems.IMPOSSIBILITY_ALLOY.get())
                .m_126132_(m_176602_(ModItems.TITANIUM_INGOT.get()), m_125977_(ModItems.GRAVITY_BATTERY.get()))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.SCREEN_ITEM.get())
                .m_126130_("SGS")
                .m_126130_("#V#")
                .m_126130_("SGS")
                .m_126127_('S', ModItems.IRON_PLATE.get())
                .m_126127_('#', ModItems.WIRED_COPPER_PLATE.get())
                .m_126127_('G', ModItems.CIRCUIT_BOARD_ITEM.get())
                .m_126127_('V', Items.f_41904_)
                .m_126132_(m_176602_(ModItems.WIRED_COPPER_PLATE.get()), m_125977_(ModItems.CIRCUIT_BOARD_ITEM.get()))
                .m_176498_(pWriter);

        // Four Items.f_42524_ corners, two TIME_ALLOY top and bottom, two CIRCUIT_BOARD_ITEM at
        // the sides and a SCREEN_ITEM in the centre. The m_126132_ arguments name TITANIUM_INGOT
        // and GRAVITY_BATTERY, neither of which is in this grid.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.TIME_REWINDER.get())
                .m_126130_("#S#")
                .m_126130_("GVG")
                .m_126130_("#S#")
                .m_126127_('S', ModItems.TIME_ALLOY.get())
                .m_126127_('#', Items.f_42524_)
                .m_126127_('G', ModItems.CIRCUIT_BOARD_ITEM.get())
                .m_126127_('V', ModItems.SCREEN_ITEM.get())
                .m_126132_(m_176602_(ModItems.TITANIUM_INGOT.get()), m_125977_(ModItems.GRAVITY_BATTERY.get()))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.FALL_ACCELERATOR_ITEM.get())
                .m_126130_("GSG")
                .m_126130_("GSG")
                .m_126130_("F#F")
                .m_126127_('S', ModItems.REINFORCED_IRON_PLATE.get())
                .m_126127_('#', Items.f_41913_)
                .m_126127_('F', ModItems.ELECTRONIC_PROTECTOR_ITEM.get())
                .m_126127_('G', ModItems.CIRCUIT_BOARD_ITEM.get())
                .m_126132_(m_176602_(ModItems.REINFORCED_IRON_PLATE.get()), m_125977_(ModItems.CIRCUIT_BOARD_ITEM.get()))
                .m_176498_(pWriter);

        // Nine TITANIUM_INGOT make one block. Three such blocks go into
        // FALL_ACCELERATOR_BOOTS_UPGRADE, which is 27 ingots.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.TITANIUM_BLOCK.get())
                .m_126130_("###")
                .m_126130_("###")
                .m_126130_("###")
                .m_126127_('#', ModItems.TITANIUM_INGOT.get())
                .m_126132_(m_176602_(ModItems.TITANIUM_INGOT.get()), m_125977_(ModItems.TITANIUM_INGOT.get()))
                .m_176498_(pWriter);

        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.TITANIUM_INGOT.get(), 9)
                .m_126209_(ModBlocks.TITANIUM_BLOCK.get())
                .m_126132_(m_176602_(ModBlocks.TITANIUM_BLOCK.get()), m_125977_(ModBlocks.TITANIUM_BLOCK.get()))
                .m_176500_(pWriter, "titanium_ingot_from_block");

        // Six Items.f_42451_ fill both outer columns, with REINFORCED_IRON_PLATE at top and bottom
        // centre and one BATTERY_ACID_BUCKET in the middle.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.SULFURIC_ACID_BATTERY.get())
                .m_126130_("VSV")
                .m_126130_("V#V")
                .m_126130_("VSV")
                .m_126127_('S', ModItems.REINFORCED_IRON_PLATE.get())
                .m_126127_('#', ModItems.BATTERY_ACID_BUCKET.get())
                .m_126127_('V', Items.f_42451_)
                .m_126132_(m_176602_(ModItems.BATTERY_ACID_BUCKET.get()), m_125977_(ModItems.BATTERY_ACID_BUCKET.get()))
                .m_176498_(pWriter);

        // The bottom two rows hold five IRON_PLATE (two beside V, three below), the top corners
        // hold two Items.f_42451_, and the top centre and centre hold Items.f_41862_ and
        // Items.f_42518_: nine items in all. The result is the G ingredient of GRAVITY_GLOVE_ITEM.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.BOULDERING_ITEM.get())
                .m_126130_("S#S")
                .m_126130_("GVG")
                .m_126130_("GGG")
                .m_126127_('S', Items.f_42451_)
                .m_126127_('G', ModItems.IRON_PLATE.get())
                .m_126127_('#', Items.f_41862_)
                .m_126127_('V', Items.f_42518_)
                .m_126132_(m_176602_(Items.f_41862_), m_125977_(ModItems.IRON_PLATE.get()))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.FORCE_FIELD_ITEM.get())
                .m_126130_("S#S")
                .m_126130_("GVG")
                .m_126130_("GGG")
                .m_126127_('S', ModItems.CIRCUIT_BOARD_ITEM.get())
                .m_126127_('G', ModItems.IRON_PLATE.get())
                .m_126127_('#', ModItems.PLASTIC.get())
                .m_126127_('V', Items.f_42415_)
                .m_126132_(m_176602_(Items.f_41862_), m_125977_(ModItems.IRON_PLATE.get()))
                .m_176498_(pWriter);

        // The middle row SS# is asymmetric: two CIRCUIT_BOARD_ITEM and MAGNESIUM at the right.
        // Around them sit four PLASTIC corners and two Items.f_42415_ above and below. Shaped
        // matching in the game also accepts the left-right mirror, so MAGNESIUM may sit on the
        // left.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.EMP_ITEM.get())
                .m_126130_("GVG")
                .m_126130_("SS#")
                .m_126130_("GVG")
                .m_126127_('S', ModItems.CIRCUIT_BOARD_ITEM.get())
                .m_126127_('#', ModItems.MAGNESIUM.get())
                .m_126127_('G', ModItems.PLASTIC.get())
                .m_126127_('V', Items.f_42415_)
                .m_126132_(m_176602_(ModItems.SILICON_WAFER_ITEM.get()), m_125977_(ModItems.CIRCUIT_BOARD_ITEM.get()))
                .m_176498_(pWriter);

        // Six Items.f_42416_ line both sides of all three rows, IRON_PLATE is in the centre and
        // Items.f_42417_ is at bottom centre, with the top centre empty. The result is the E, S or
        // # ingredient of every injector and applicator recipe below.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.INJECTOR_BASE_ITEM.get())
                .m_126130_("G G")
                .m_126130_("GSG")
                .m_126130_("GFG")
                .m_126127_('S', ModItems.IRON_PLATE.get())
                .m_126127_('G', Items.f_42416_)
                .m_126127_('F', Items.f_42417_)
                .m_126132_(m_176602_(ModItems.IRON_PLATE.get()), m_125977_(ModItems.IRON_PLATE.get()))
                .m_176498_(pWriter);


        // Four Items.f_41904_ in the top two rows' outer slots, INJECTOR_BASE_ITEM at top centre,
        // Items.f_42455_ in the centre and IRON_PLATE at bottom centre. The bottom corners stay
        // empty, so seven items in all.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.CURE_ALL_ITEM.get())
                .m_126130_("G#G")
                .m_126130_("GSG")
                .m_126130_(" V ")
                .m_126127_('#', ModItems.INJECTOR_BASE_ITEM.get())
                .m_126127_('V', ModItems.IRON_PLATE.get())
                .m_126127_('S', Items.f_42455_)
                .m_126127_('G', Items.f_41904_)
                .m_126132_(m_176602_(Items.f_42455_), m_125977_(Items.f_42416_))
                .m_176498_(pWriter);

        // Needs nine items: four Items.f_41904_, INJECTOR_BASE_ITEM at top centre, two IRON_PLATE
        // down the centre column and two Items.f_42436_ in the bottom corners. The m_126132_
        // arguments both refer to CURE_ALL_ITEM.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.ADRENALINE_ITEM.get())
                .m_126130_("GSG")
                .m_126130_("G#G")
                .m_126130_("V#V")
                .m_126127_('#', ModItems.IRON_PLATE.get())
                .m_126127_('S', ModItems.INJECTOR_BASE_ITEM.get())
                .m_126127_('V', Items.f_42436_)
                .m_126127_('G', Items.f_41904_)
                .m_126132_(m_176602_(ModItems.CURE_ALL_ITEM.get()), m_125977_(ModItems.CURE_ALL_ITEM.get()))
                .m_176498_(pWriter);

        // The template for the six applicator recipes: four REINFORCED_IRON_PLATE on the sides,
        // INJECTOR_BASE_ITEM at top centre, Items.f_42415_ at bottom centre and a distinguishing G
        // in the middle, here Items.f_42613_. Only G differs between the six, so each G must stay
        // unique or two outputs would share one grid.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.FIRE_MODIFIER_APPLICATOR.get())
                .m_126130_("#E#")
                .m_126130_("#G#")
                .m_126130_(" V ")
                .m_126127_('#', ModItems.REINFORCED_IRON_PLATE.get())
                .m_126127_('V', Items.f_42415_)
                .m_126127_('G',Items.f_42613_)
                .m_126127_('E', ModItems.INJECTOR_BASE_ITEM.get())
                .m_126132_(m_176602_(ModItems.ADRENALINE_ITEM.get()), m_125977_(ModItems.ADRENALINE_ITEM.get()))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.MODIFIER_CLEARER.get())
                .m_126130_(" E ")
                .m_126130_(" # ")
                .m_126130_("   ")
                .m_126127_('#', Items.f_42455_)
                .m_126127_('E', ModItems.INJECTOR_BASE_ITEM.get())
                .m_126132_(m_176602_(ModItems.ADRENALINE_ITEM.get()), m_125977_(ModItems.ADRENALINE_ITEM.get()))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.POISON_MODIFIER_APPLICATOR.get())
                .m_126130_("#E#")
                .m_126130_("#G#")
                .m_126130_(" V ")
                .m_126127_('#', ModItems.REINFORCED_IRON_PLATE.get())
                .m_126127_('V', Items.f_42415_)
                .m_126127_('G',Items.f_42675_)
                .m_126127_('E', ModItems.INJECTOR_BASE_ITEM.get())
                .m_126132_(m_176602_(ModItems.ADRENALINE_ITEM.get()), m_125977_(ModItems.ADRENALINE_ITEM.get()))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.WITHER_MODIFIER_APPLICATOR.get())
                .m_126130_("#E#")
                .m_126130_("#G#")
                .m_126130_(" V ")
                .m_126127_('#', ModItems.REINFORCED_IRON_PLATE.get())
                .m_126127_('V', Items.f_42415_)
                .m_126127_('G',Items.f_42679_)
                .m_126127_('E', ModItems.INJECTOR_BASE_ITEM.get())
                .m_126132_(m_176602_(ModItems.ADRENALINE_ITEM.get()), m_125977_(ModItems.ADRENALINE_ITEM.get()))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.KNOCKBACK_AMPLIFY_MODIFIER_APPLICATOR.get())
                .m_126130_("#E#")
                .m_126130_("#G#")
                .m_126130_(" V ")
                .m_126127_('#', ModItems.REINFORCED_IRON_PLATE.get())
                .m_126127_('V', Items.f_42415_)
                .m_126127_('G',ModItems.MICRO_AIR_JET_ITEM.get())
                .m_126127_('E', ModItems.INJECTOR_BASE_ITEM.get())
                .m_126132_(m_176602_(ModItems.ADRENALINE_ITEM.get()), m_125977_(ModItems.ADRENALINE_ITEM.get()))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.BREAK_SPEED_MODIFIER_APPLICATOR.get())
                .m_126130_("#E#")
                .m_126130_("#G#")
                .m_126130_(" V ")
                .m_126127_('#', ModItems.REINFORCED_IRON_PLATE.get())
                .m_126127_('V', Items.f_42415_)
                .m_126127_('G',Items.f_42419_)
                .m_126127_('E', ModItems.INJECTOR_BASE_ITEM.get())
                .m_126132_(m_176602_(ModItems.ADRENALINE_ITEM.get()), m_125977_(ModItems.ADRENALINE_ITEM.get()))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.POTION_DURATION_MODIFIER_APPLICATOR.get())
                .m_126130_("#E#")
                .m_126130_("#G#")
                .m_126130_(" V ")
                .m_126127_('#', ModItems.REINFORCED_IRON_PLATE.get())
                .m_126127_('V', Items.f_42415_)
                .m_126127_('G',Items.f_42754_)
                .m_126127_('E', ModItems.INJECTOR_BASE_ITEM.get())
                .m_126132_(m_176602_(ModItems.ADRENALINE_ITEM.get()), m_125977_(ModItems.ADRENALINE_ITEM.get()))
                .m_176498_(pWriter);


        // m_246608_ takes a count, and 64 is requested. Six REINFORCED_IRON_PLATE across the top
        // and bottom and three Items.f_42416_ across the middle give 64 blocks, which is about
        // 10.7 blocks per plate.
        ShapedRecipeBuilder.m_246608_(RecipeCategory.MISC, ModBlocks.REINFORCED_IRON_PLATE_PANELING_BLOCK.get(), 64)
                .m_126130_("CCC")
                .m_126130_("VVV")
                .m_126130_("CCC")
                .m_126127_('C', ModItems.REINFORCED_IRON_PLATE.get())
                .m_126127_('V', Items.f_42416_)
                .m_126132_(m_176602_(Items.f_42416_), m_125977_(ModItems.REINFORCED_IRON_PLATE.get()))
                .m_176498_(pWriter);

        // Columns V, C and V repeated on three rows: three REINFORCED_IRON_PLATE down the centre
        // and six Items.f_151020_ down the sides, for 64 pillars.
        ShapedRecipeBuilder.m_246608_(RecipeCategory.MISC, ModBlocks.REINFORCED_IRON_PILLAR.get(), 64)
                .m_126130_("VCV")
                .m_126130_("VCV")
                .m_126130_("VCV")
                .m_126127_('C', ModItems.REINFORCED_IRON_PLATE.get())
                .m_126127_('V', Items.f_151020_)
                .m_126132_(m_176602_(Items.f_151020_), m_125977_(ModItems.REINFORCED_IRON_PLATE.get()))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_246608_(RecipeCategory.MISC, ModBlocks.IRON_PLATE_PANELING_BLOCK.get(), 64)
                .m_126130_("CCC")
                .m_126130_("VVV")
                .m_126130_("CCC")
                .m_126127_('C', ModItems.IRON_PLATE.get())
                .m_126127_('V', Items.f_42416_)
                .m_126132_(m_176602_(Items.f_42416_), m_125977_(ModItems.IRON_PLATE.get()))
                .m_176498_(pWriter);

        // Uses five items for 64 blocks: two Items.f_42539_, two Items.f_42498_ and IRON_PLATE in
        // the centre. The layout is asymmetric, and the game also matches its left-right mirror.
        ShapedRecipeBuilder.m_246608_(RecipeCategory.MISC, ModBlocks.HAZARD_BLOCK.get(), 64)
                .m_126130_(" C ")
                .m_126130_("CVZ")
                .m_126130_(" Z ")
                .m_126127_('C', Items.f_42539_)
                .m_126127_('Z', Items.f_42498_)
                .m_126127_('V', ModItems.IRON_PLATE.get())
                .m_126132_(m_176602_(Items.f_42498_), m_125977_(ModItems.IRON_PLATE.get()))
                .m_176498_(pWriter);

        // Six IRON_PLATE across the top and bottom around Items.f_42446_ at centre make 16 pipes.
        // ITEM_PIPE_BLOCK and TEST_CABLE below share this shape and plate count and differ only in
        // V.
        ShapedRecipeBuilder.m_246608_(RecipeCategory.MISC, ModBlocks.FLUID_PIPE_BLOCK.get(), 16)
                .m_126130_("CCC")
                .m_126130_(" V ")
                .m_126130_("CCC")
                .m_126127_('C', ModItems.IRON_PLATE.get())
                .m_126127_('V', Items.f_42446_)
                .m_126132_(m_176602_(Items.f_42446_), m_125977_(ModItems.IRON_PLATE.get()))
                .m_176498_(pWriter);

        // Three IRON_PLATE across the top, two Items.f_42446_ down the centre and four
        // IRON_SCREW_ITEM at the lower sides. The count is 1 because m_245327_ takes none.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.FLUID_SIPHON_BLOCK.get())
                .m_126130_("CCC")
                .m_126130_("EVE")
                .m_126130_("EVE")
                .m_126127_('C', ModItems.IRON_PLATE.get())
                .m_126127_('V', Items.f_42446_)
                .m_126127_('E', ModItems.IRON_SCREW_ITEM.get())
                .m_126132_(m_176602_(Items.f_42446_), m_125977_(ModItems.IRON_PLATE.get()))
                .m_176498_(pWriter);


        // Three Items.f_41904_ across the top, four IRON_PLATE in the lower outer slots and two
        // Items.f_42451_ down the lower centre.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.SOLAR_PANEL_BLOCK.get())
                .m_126130_("VVV")
                .m_126130_("CEC")
                .m_126130_("CEC")
                .m_126127_('C', ModItems.IRON_PLATE.get())
                .m_126127_('V', Items.f_41904_)
                .m_126127_('E', Items.f_42451_)
                .m_126132_(m_176602_(Items.f_42446_), m_125977_(ModItems.IRON_PLATE.get()))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.COAL_BLASTER_BLOCK.get())
                .m_126130_("CVC")
                .m_126130_("ENE")
                .m_126130_("CVC")
                .m_126127_('C', ModItems.IRON_PLATE.get())
                .m_126127_('N', ModBlocks.MACHINE_FRAME.get())
                .m_126127_('V', Items.f_41962_)
                .m_126127_('E', Items.f_42451_)
                .m_126132_(m_176602_(Items.f_41962_), m_125977_(ModBlocks.MACHINE_FRAME.get()))
                .m_176498_(pWriter);


        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.ENHANCEMENT_STATION_BLOCK.get())
                .m_126130_("CVC")
                .m_126130_("ENE")
                .m_126130_("CVC")
                .m_126127_('C', ModItems.REINFORCED_IRON_PLATE.get())
                .m_126127_('N', ModBlocks.MACHINE_FRAME.get())
                .m_126127_('V', Items.f_42417_)
                .m_126127_('E', Items.f_42415_)
                .m_126132_(m_176602_(Items.f_42415_), m_125977_(ModBlocks.MACHINE_FRAME.get()))
                .m_176498_(pWriter);

        // Same layout with four REINFORCED_TITANIUM, two Items.f_41854_ and two Items.f_42593_.
        // Items.f_42593_ also appears on AUTO_SMELT_CHESTPLATE_UPGRADE.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.ENCHANTMENT_MANUFACTURER_BLOCK.get())
                .m_126130_("CVC")
                .m_126130_("ENE")
                .m_126130_("CVC")
                .m_126127_('C', ModItems.REINFORCED_TITANIUM.get())
                .m_126127_('N', ModBlocks.MACHINE_FRAME.get())
                .m_126127_('V', Items.f_41854_)
                .m_126127_('E', Items.f_42593_)
                .m_126132_(m_176602_(Items.f_42415_), m_125977_(ModBlocks.MACHINE_FRAME.get()))
                .m_176498_(pWriter);

        // Same layout with four COPPER_PLATE_ITEM, two COPPER_WIRE_ITEM and two Items.f_42153_
        // around the frame.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.INDUSTRIAL_BATTERY_BLOCK.get())
                .m_126130_("CVC")
                .m_126130_("ENE")
                .m_126130_("CVC")
                .m_126127_('C', ModItems.COPPER_PLATE_ITEM.get())
                .m_126127_('N', ModBlocks.MACHINE_FRAME.get())
                .m_126127_('V', ModItems.COPPER_WIRE_ITEM.get())
                .m_126127_('E', Items.f_42153_)
                .m_126132_(m_176602_(Items.f_42153_), m_125977_(ModBlocks.MACHINE_FRAME.get()))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.LASER_ITEM_REPAIR_STATION_BLOCK.get())
                .m_126130_("CVC")
                .m_126130_("ENE")
                .m_126130_("CVC")
                .m_126127_('C', ModItems.COPPER_PLATE_ITEM.get())
                .m_126127_('N', ModBlocks.MACHINE_FRAME.get())
                .m_126127_('V', ModItems.TITANIUM_INGOT.get())
                .m_126127_('E', Items.f_42417_)
                .m_126132_(m_176602_(Items.f_42153_), m_125977_(ModBlocks.MACHINE_FRAME.get()))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_246608_(RecipeCategory.MISC, ModBlocks.ITEM_PIPE_BLOCK.get(), 16)
                .m_126130_("CCC")
                .m_126130_(" V ")
                .m_126130_("CCC")
                .m_126127_('C', ModItems.IRON_PLATE.get())
                .m_126127_('V', Items.f_42009_)
                .m_126132_(m_176602_(Items.f_42446_), m_125977_(ModItems.IRON_PLATE.get()))
                .m_176498_(pWriter);

        // Third of the pipe-shaped recipes. V is Items.f_42451_, and the output count is 16.
        ShapedRecipeBuilder.m_246608_(RecipeCategory.MISC, ModBlocks.TEST_CABLE.get(), 16)
                .m_126130_("CCC")
                .m_126130_(" V ")
                .m_126130_("CCC")
                .m_126127_('C', ModItems.IRON_PLATE.get())
                .m_126127_('V', Items.f_42451_)
                .m_126132_(m_176602_(Items.f_42446_), m_125977_(ModItems.IRON_PLATE.get()))
                .m_176498_(pWriter);

        // V and E both map to Items.f_151000_, so the middle row holds three of that item. Around
        // them are four Items.f_42416_ corners and two Items.f_42451_, with no mod items at all.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.SIMPLE_SOLID_PROCESSOR_BLOCK.get())
                .m_126130_("C#C")
                .m_126130_("EVE")
                .m_126130_("C#C")
                .m_126127_('C', Items.f_42416_)
                .m_126127_('V', Items.f_151000_)
                .m_126127_('#', Items.f_42451_)
                .m_126127_('E', Items.f_151000_)
                .m_126132_(m_176602_(Items.f_42416_), m_125977_(Items.f_151000_))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.PURIFIER_BLOCK.get())
                .m_126130_("C#C")
                .m_126130_("EVE")
                .m_126130_("C#C")
                .m_126127_('C', ModItems.REINFORCED_IRON_PLATE.get())
                .m_126127_('V', ModItems.WIRED_COPPER_PLATE.get())
                .m_126127_('#', Items.f_42451_)
                .m_126127_('E', ModBlocks.MACHINE_FRAME.get())
                .m_126132_(m_176602_(ModItems.IRON_PLATE.get()), m_125977_(ModBlocks.MACHINE_FRAME.get()))
                .m_176498_(pWriter);

        // E is a Blocks constant, Blocks.f_50094_, passed as an ItemLike just like items. Two of
        // it flank COPPER_PLATE_ITEM in the centre, with four IRON_PLATE corners and two
        // Items.f_42451_.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.ELECTRIC_FURNACE_BLOCK.get())
                .m_126130_("C#C")
                .m_126130_("EVE")
                .m_126130_("C#C")
                .m_126127_('C', ModItems.IRON_PLATE.get())
                .m_126127_('V', ModItems.COPPER_PLATE_ITEM.get())
                .m_126127_('#', Items.f_42451_)
                .m_126127_('E', Blocks.f_50094_)
                .m_126132_(m_176602_(ModItems.IRON_PLATE.get()), m_125977_(Items.f_41962_))
                .m_176498_(pWriter);

        // Four TITANIUM_INGOT corners, two Items.f_42451_, two MACHINE_FRAME at the sides and
        // Items.f_42446_ in the centre.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.CHEMICAL_REACTOR_STATION_BLOCK.get())
                .m_126130_("C#C")
                .m_126130_("EVE")
                .m_126130_("C#C")
                .m_126127_('C', ModItems.TITANIUM_INGOT.get())
                .m_126127_('V', Items.f_42446_)
                .m_126127_('#', Items.f_42451_)
                .m_126127_('E', ModBlocks.MACHINE_FRAME.get())
                .m_126132_(m_176602_(ModItems.IRON_PLATE.get()), m_125977_(Items.f_41962_))
                .m_176498_(pWriter);

        // MACHINE_FRAME sits in the centre here, not at the sides. It is flanked by two
        // Items.f_42417_, with two Items.f_42499_ at top and bottom centre and four IRON_PLATE
        // corners.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.FARMING_STATION_BLOCK.get())
                .m_126130_("C#C")
                .m_126130_("EVE")
                .m_126130_("C#C")
                .m_126127_('C', ModItems.IRON_PLATE.get())
                .m_126127_('V', ModBlocks.MACHINE_FRAME.get())
                .m_126127_('#', Items.f_42499_)
                .m_126127_('E', Items.f_42417_)
                .m_126132_(m_176602_(ModItems.IRON_PLATE.get()), m_125977_(ModItems.COPPER_PLATE_ITEM.get()))
                .m_176498_(pWriter);

        // Two MACHINE_FRAME at the sides, Items.f_42451_ in the centre, two Items.f_42446_ at top
        // and bottom centre and four REINFORCED_IRON_PLATE corners.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.SIMPLE_CHEMICAL_PROCESSOR_BLOCK.get())
                .m_126130_("C#C")
                .m_126130_("EVE")
                .m_126130_("C#C")
                .m_126127_('C', ModItems.REINFORCED_IRON_PLATE.get())
                .m_126127_('V', Items.f_42451_)
                .m_126127_('#', Items.f_42446_)
                .m_126127_('E', ModBlocks.MACHINE_FRAME.get())
                .m_126132_(m_176602_(ModItems.IRON_PLATE.get()), m_125977_(ModItems.COPPER_PLATE_ITEM.get()))
                .m_176498_(pWriter);

        // Four REINFORCED_TITANIUM corners, two WIRED_COPPER_PLATE at top and bottom centre, two
        // FLUORINATED_PLASTIC at the sides and MACHINE_FRAME in the centre.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.PARTICLE_ACCELERATING_BLOCK.get())
                .m_126130_("C#C")
                .m_126130_("EVE")
                .m_126130_("C#C")
                .m_126127_('C', ModItems.REINFORCED_TITANIUM.get())
                .m_126127_('E', ModItems.FLUORINATED_PLASTIC.get())
                .m_126127_('#', ModItems.WIRED_COPPER_PLATE.get())
                .m_126127_('V', ModBlocks.MACHINE_FRAME.get())
                .m_126132_(m_176602_(ModItems.IRON_PLATE.get()), m_125977_(ModItems.COPPER_PLATE_ITEM.get()))
                .m_176498_(pWriter);

        // Five COPPER_PLATE_ITEM cover the top row and middle sides, MACHINE_FRAME sits in the
        // centre and three IRON_PLATE fill the bottom row.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.DRILL_BLOCK.get())
                .m_126130_("EEE")
                .m_126130_("EVE")
                .m_126130_("CCC")
                .m_126127_('C', ModItems.IRON_PLATE.get())
                .m_126127_('E', ModItems.COPPER_PLATE_ITEM.get())
                .m_126127_('V', ModBlocks.MACHINE_FRAME.get())
                .m_126132_(m_176602_(ModItems.IRON_PLATE.get()), m_125977_(ModItems.COPPER_PLATE_ITEM.get()))
                .m_176498_(pWriter);

        // Four TITANIUM_INGOT corners, two REINFORCED_IRON_PLATE at top and bottom centre, two
        // PLASTIC at the sides and MACHINE_FRAME in the centre.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.CONCEPT_EXTRACTING_BLOCK.get())
                .m_126130_("C#C")
                .m_126130_("EVE")
                .m_126130_("C#C")
                .m_126127_('C', ModItems.TITANIUM_INGOT.get())
                .m_126127_('V', ModBlocks.MACHINE_FRAME.get())
                .m_126127_('#', ModItems.REINFORCED_IRON_PLATE.get())
                .m_126127_('E', ModItems.PLASTIC.get())
                .m_126132_(m_176602_(ModItems.IRON_PLATE.get()), m_125977_(ModItems.COPPER_PLATE_ITEM.get()))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.COMPONENT_COMBINER_BLOCK.get())
                .m_126130_("C#C")
                .m_126130_("EVE")
                .m_126130_("C#C")
                .m_126127_('C', ModItems.IRON_PLATE.get())
                .m_126127_('V', ModBlocks.MACHINE_FRAME.get())
                .m_126127_('#', Items.f_42451_)
                .m_126127_('E', ModItems.COPPER_PLATE_ITEM.get())
                .m_126132_(m_176602_(ModItems.IRON_PLATE.get()), m_125977_(ModItems.COPPER_PLATE_ITEM.get()))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.COMPLEX_SOLID_PROCESSOR_BLOCK.get())
                .m_126130_("C#C")
                .m_126130_("EVE")
                .m_126130_("C#C")
                .m_126127_('C', ModItems.REINFORCED_IRON_PLATE.get())
                .m_126127_('V', ModBlocks.COMPONENT_COMBINER_BLOCK.get())
                .m_126127_('#', Items.f_42417_)
                .m_126127_('E', ModItems.IRON_SCREW_ITEM.get())
                .m_126132_(m_176602_(ModItems.IRON_SCREW_ITEM.get()), m_125977_(ModItems.REINFORCED_IRON_PLATE.get()))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.SIREN_HEAD_BLOCK.get())
                .m_126130_(" G ")
                .m_126130_("Z#Z")
                .m_126130_("ZGZ")
                .m_126127_('#', ModItems.SOUND_BOARD_ITEM.get())
                .m_126127_('G', ModItems.DEGENERATE_MATTER.get())
                .m_126127_('Z', Items.f_42048_)
                .m_126132_(m_176602_(ModItems.SOUND_BOARD_ITEM.get()), m_125977_(ModItems.DEGENERATE_MATTER.get()))
                .m_176498_(pWriter);

        // Four IRON_PLATE around Items.f_42417_. Many machine recipes above consume this frame,
        // and the purifier, chemical reactor and simple chemical processor each take two.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.MACHINE_FRAME.get())
                .m_126130_(" # ")
                .m_126130_("#G#")
                .m_126130_(" # ")
                .m_126127_('#', ModItems.IRON_PLATE.get())
                .m_126127_('G', Items.f_42417_)
                .m_126132_(m_176602_(ModItems.IRON_PLATE.get()), m_125977_(ModItems.IRON_PLATE.get()))
                .m_176498_(pWriter);

        // Four REINFORCED_IRON_PLATE corners, two Items.f_42446_ at top and bottom centre, two
        // Items.f_41962_ at the sides and MACHINE_FRAME in the centre.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.GAS_BURNING_POWER_GENERATOR_BLOCK.get())
                .m_126130_("C#C")
                .m_126130_("EVE")
                .m_126130_("C#C")
                .m_126127_('C', ModItems.REINFORCED_IRON_PLATE.get())
                .m_126127_('V', ModBlocks.MACHINE_FRAME.get())
                .m_126127_('#', Items.f_42446_)
                .m_126127_('E', Items.f_41962_)
                .m_126132_(m_176602_(Items.f_41962_), m_125977_(ModItems.REINFORCED_IRON_PLATE.get()))
                .m_176498_(pWriter);

        // The middle row leaves its sides empty. Items.f_42418_ sits at top and bottom centre, two
        // REINFORCED_IRON_PLATE take the top corners, two CIRCUIT_BOARD_ITEM the bottom corners
        // and Items.f_42545_ the centre: seven items. The m_126132_ value refers to
        // ULTRALIGHT_PANEL, which is not in the grid.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.GRAVITY_DAMPENER_ITEM.get())
                .m_126130_("FEF")
                .m_126130_(" G ")
                .m_126130_("SES")
                .m_126127_('S', ModItems.CIRCUIT_BOARD_ITEM.get())
                .m_126127_('G', Items.f_42545_)
                .m_126127_('E', Items.f_42418_)
                .m_126127_('F', ModItems.REINFORCED_IRON_PLATE.get())
                .m_126132_(m_176602_(ModItems.REINFORCED_IRON_PLATE.get()), m_125977_(ModItems.ULTRALIGHT_PANEL.get()))
                .m_176498_(pWriter);

        // Two IRON_PLATE and COPPER_PLATE_ITEM form the top row, over two Items.f_42398_ in the
        // centre column.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.PIPE_WRENCH_ITEM.get())
                .m_126130_("SGS")
                .m_126130_(" E ")
                .m_126130_(" E ")
                .m_126127_('S', ModItems.IRON_PLATE.get())
                .m_126127_('G', ModItems.COPPER_PLATE_ITEM.get())
                .m_126127_('E', Items.f_42398_)
                .m_126132_(m_176602_(ModItems.COPPER_PLATE_ITEM.get()), m_125977_(ModItems.IRON_PLATE.get()))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.CHRONOLOGICAL_ABSORBER_ITEM.get())
                .m_126130_("FEF")
                .m_126130_(" G ")
                .m_126130_("SES")
                .m_126127_('S', ModItems.CIRCUIT_BOARD_ITEM.get())
                .m_126127_('G', Items.f_42545_)
                .m_126127_('E', Items.f_42524_)
                .m_126127_('F', ModItems.REINFORCED_IRON_PLATE.get())
                .m_126132_(m_176602_(Items.f_42545_), m_125977_(Items.f_42524_))
                .m_176498_(pWriter);

        // Items.f_42747_ takes top and bottom centre, two REINFORCED_IRON_PLATE flank
        // Items.f_42545_ in the middle row, and two CIRCUIT_BOARD_ITEM take the bottom corners.
        // The top corners stay empty.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.REALITY_LEVY_ITEM.get())
                .m_126130_(" E ")
                .m_126130_("FGF")
                .m_126130_("SES")
                .m_126127_('S', ModItems.CIRCUIT_BOARD_ITEM.get())
                .m_126127_('G', Items.f_42545_)
                .m_126127_('E', Items.f_42747_)
                .m_126127_('F', ModItems.REINFORCED_IRON_PLATE.get())
                .m_126132_(m_176602_(Items.f_42545_), m_125977_(Items.f_42747_))
                .m_176498_(pWriter);

        // Six REINFORCED_IRON_PLATE fill both side columns, two CIRCUIT_BOARD_ITEM sit at top and
        // bottom centre and Items.f_42545_ is in the middle. The m_126132_ name and value both
        // refer to Items.f_42545_.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.EMPTIEST_BOX_ITEM.get())
                .m_126130_("SFS")
                .m_126130_("SGS")
                .m_126130_("SFS")
                .m_126127_('F', ModItems.CIRCUIT_BOARD_ITEM.get())
                .m_126127_('G', Items.f_42545_)
                .m_126127_('S', ModItems.REINFORCED_IRON_PLATE.get())
                .m_126132_(m_176602_(Items.f_42545_), m_125977_(Items.f_42545_))
                .m_176498_(pWriter);

        // Uses all four alloys: four MALEVOLENCE_ALLOY corners, two GRAVITY_ALLOY at top and
        // bottom centre, two TIME_ALLOY at the sides and IMPOSSIBILITY_ALLOY in the centre.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.REALITY_CYCLER_ITEM.get())
                .m_126130_("SFS")
                .m_126130_("EGE")
                .m_126130_("SFS")
                .m_126127_('F', ModItems.GRAVITY_ALLOY.get())
                .m_126127_('G', ModItems.IMPOSSIBILITY_ALLOY.get())
                .m_126127_('E', ModItems.TIME_ALLOY.get())
                .m_126127_('S', ModItems.MALEVOLENCE_ALLOY.get())
                .m_126132_(m_176602_(ModItems.TIME_ALLOY.get()), m_125977_(ModItems.MALEVOLENCE_ALLOY.get()))
                .m_176498_(pWriter);

        // Four TITANIUM_INGOT corners, two CIRCUIT_BOARD_ITEM, two PLASTIC and Items.f_42516_ in
        // the centre. Every *_COLOR_SWITCHING_UPGRADE recipe below starts from one STYLE_BASE.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.STYLE_BASE.get())
                .m_126130_("S#S")
                .m_126130_("EGE")
                .m_126130_("S#S")
                .m_126127_('S', ModItems.TITANIUM_INGOT.get())
                .m_126127_('E', ModItems.PLASTIC.get())
                .m_126127_('G', Items.f_42516_)
                .m_126127_('#', ModItems.CIRCUIT_BOARD_ITEM.get())
                .m_126132_(m_176602_(ModItems.CIRCUIT_BOARD_ITEM.get()), m_125977_(Items.f_42516_))
                .m_176498_(pWriter);

        // Only two items: E directly above STYLE_BASE in the centre column, with the bottom row
        // empty. Green, blue, gold, time, gravity, malevolence, impossibility and akasha reuse
        // this exact shape, so each needs a different E to stay matchable.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.RED_COLOR_SWITCHING_UPGRADE.get())
                .m_126130_(" E ")
                .m_126130_(" S ")
                .m_126130_("   ")
                .m_126127_('S', ModItems.STYLE_BASE.get())
                .m_126127_('E', Items.f_42497_)
                .m_126132_(m_176602_(ModItems.STYLE_BASE.get()), m_125977_(Items.f_42497_))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.GREEN_COLOR_SWITCHING_UPGRADE.get())
                .m_126130_(" E ")
                .m_126130_(" S ")
                .m_126130_("   ")
                .m_126127_('S', ModItems.STYLE_BASE.get())
                .m_126127_('E', Items.f_42496_)
                .m_126132_(m_176602_(ModItems.STYLE_BASE.get()), m_125977_(Items.f_42496_))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.BLUE_COLOR_SWITCHING_UPGRADE.get())
                .m_126130_(" E ")
                .m_126130_(" S ")
                .m_126130_("   ")
                .m_126127_('S', ModItems.STYLE_BASE.get())
                .m_126127_('E', Items.f_42494_)
                .m_126132_(m_176602_(ModItems.STYLE_BASE.get()), m_125977_(Items.f_42494_))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.GOLD_COLOR_SWITCHING_UPGRADE.get())
                .m_126130_(" E ")
                .m_126130_(" S ")
                .m_126130_("   ")
                .m_126127_('S', ModItems.STYLE_BASE.get())
                .m_126127_('E', Items.f_41912_)
                .m_126132_(m_176602_(ModItems.STYLE_BASE.get()), m_125977_(Items.f_41912_))
                .m_176498_(pWriter);

        // Four items: Items.f_42498_ above, Items.f_42489_ left of STYLE_BASE and Items.f_42535_
        // below. The right of the middle row is empty, so the left-right mirror also matches,
        // putting G on the right.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.QUESTIONABLE_COLOR_SWITCHING_UPGRADE.get())
                .m_126130_(" E ")
                .m_126130_("GS ")
                .m_126130_(" V ")
                .m_126127_('S', ModItems.STYLE_BASE.get())
                .m_126127_('E', Items.f_42498_)
                .m_126127_('V', Items.f_42535_)
                .m_126127_('G', Items.f_42489_)
                .m_126132_(m_176602_(ModItems.STYLE_BASE.get()), m_125977_(Items.f_42498_))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.TRANS_COLOR_SWITCHING_UPGRADE.get())
                .m_126130_(" E ")
                .m_126130_("GS ")
                .m_126130_(" V ")
                .m_126127_('S', ModItems.STYLE_BASE.get())
                .m_126127_('E', Items.f_42538_)
                .m_126127_('V', Items.f_42535_)
                .m_126127_('G', Items.f_42489_)
                .m_126132_(m_176602_(ModItems.STYLE_BASE.get()), m_125977_(Items.f_42538_))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.STEAMPUNK_COLOR_SWITCHING_UPGRADE.get())
                .m_126130_(" E ")
                .m_126130_("GS ")
                .m_126130_(" V ")
                .m_126127_('S', ModItems.STYLE_BASE.get())
                .m_126127_('E', Items.f_42417_)
                .m_126127_('V', Items.f_151052_)
                .m_126127_('G', Items.f_42416_)
                .m_126132_(m_176602_(ModItems.STYLE_BASE.get()), m_125977_(Items.f_151052_))
                .m_176498_(pWriter);

        // A straight column of three: Items.f_42493_, STYLE_BASE, then Items.f_42489_. Because the
        // middle row has nothing beside S, this does not overlap the four-item recipes above.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.PINK_PURPLE_COLOR_SWITCHING_UPGRADE.get())
                .m_126130_(" E ")
                .m_126130_(" S ")
                .m_126130_(" V ")
                .m_126127_('S', ModItems.STYLE_BASE.get())
                .m_126127_('E', Items.f_42493_)
                .m_126127_('V', Items.f_42489_)
                .m_126132_(m_176602_(ModItems.STYLE_BASE.get()), m_125977_(Items.f_42493_))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.TIME_COLOR_SWITCHING_UPGRADE.get())
                .m_126130_(" E ")
                .m_126130_(" S ")
                .m_126130_("   ")
                .m_126127_('S', ModItems.STYLE_BASE.get())
                .m_126127_('E', ModItems.TIME_ALLOY.get())
                .m_126132_(m_176602_(ModItems.STYLE_BASE.get()), m_125977_(ModItems.TIME_ALLOY.get()))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.GRAVITY_COLOR_SWITCHING_UPGRADE.get())
                .m_126130_(" E ")
                .m_126130_(" S ")
                .m_126130_("   ")
                .m_126127_('S', ModItems.STYLE_BASE.get())
                .m_126127_('E', ModItems.GRAVITY_ALLOY.get())
                .m_126132_(m_176602_(ModItems.STYLE_BASE.get()), m_125977_(ModItems.GRAVITY_ALLOY.get()))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.MALEVOLENCE_COLOR_SWITCHING_UPGRADE.get())
                .m_126130_(" E ")
                .m_126130_(" S ")
                .m_126130_("   ")
                .m_126127_('S', ModItems.STYLE_BASE.get())
                .m_126127_('E', ModItems.MALEVOLENCE_ALLOY.get())
                .m_126132_(m_176602_(ModItems.STYLE_BASE.get()), m_125977_(ModItems.MALEVOLENCE_ALLOY.get()))
                .m_176498_(pWriter);

        // Four IRON_PLATE corners, two Items.f_41980_ at top and bottom centre and Items.f_42447_
        // in the centre, with the middle row's sides empty. This is tier 1 of a chain where each
        // tier consumes three of the one before.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.COOLANT_UPGRADE_ITEM_T1.get())
                .m_126130_("SCS")
                .m_126130_(" E ")
                .m_126130_("SCS")
                .m_126127_('S', ModItems.IRON_PLATE.get())
                .m_126127_('E', Items.f_42447_)
                .m_126127_('C', Items.f_41980_)
                .m_126132_(m_176602_(Items.f_41980_), m_125977_(ModItems.IRON_PLATE.get()))
                .m_176498_(pWriter);

        // Three T1 upgrades across the middle, four REINFORCED_IRON_PLATE corners and two
        // Items.f_42201_. One T2 therefore holds 3 × 4 = 12 IRON_PLATE through its T1s.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.COOLANT_UPGRADE_ITEM_T2.get())
                .m_126130_("ECE")
                .m_126130_("SSS")
                .m_126130_("ECE")
                .m_126127_('S', ModItems.COOLANT_UPGRADE_ITEM_T1.get())
                .m_126127_('E', ModItems.REINFORCED_IRON_PLATE.get())
                .m_126127_('C', Items.f_42201_)
                .m_126132_(m_176602_(Items.f_42201_), m_125977_(ModItems.COOLANT_UPGRADE_ITEM_T1.get()))
                .m_176498_(pWriter);

        // Three T2 across the middle, four AEROGEL corners and two Items.f_42363_. Tracing back,
        // one T3 holds 3 T2 = 9 T1, which is 36 IRON_PLATE, 18 Items.f_41980_, 9 Items.f_42447_,
        // 12 REINFORCED_IRON_PLATE and 6 Items.f_42201_.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.COOLANT_UPGRADE_ITEM_T3.get())
                .m_126130_("ECE")
                .m_126130_("SSS")
                .m_126130_("ECE")
                .m_126127_('S', ModItems.COOLANT_UPGRADE_ITEM_T2.get())
                .m_126127_('E', ModItems.AEROGEL.get())
                .m_126127_('C', Items.f_42363_)
                .m_126132_(m_176602_(Items.f_42363_), m_125977_(ModItems.COOLANT_UPGRADE_ITEM_T2.get()))
                .m_176498_(pWriter);

        // Four COPPER_WIRE_ITEM corners, two Items.f_42417_ and one Items.f_42451_ in the centre.
        // The m_126132_ value refers to IRON_PLATE, which is not in this grid.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.SPEED_UPGRADE_ITEM.get())
                .m_126130_("SCS")
                .m_126130_(" E ")
                .m_126130_("SCS")
                .m_126127_('S', ModItems.COPPER_WIRE_ITEM.get())
                .m_126127_('E', Items.f_42451_)
                .m_126127_('C', Items.f_42417_)
                .m_126132_(m_176602_(Items.f_42417_), m_125977_(ModItems.IRON_PLATE.get()))
                .m_176498_(pWriter);

        // Three tier-one speed upgrades across the middle, four WIRED_COPPER_PLATE corners and two
        // Items.f_41912_. One T2 therefore contains 12 COPPER_WIRE_ITEM.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.SPEED_UPGRADE_ITEM_T2.get())
                .m_126130_("SCS")
                .m_126130_("EEE")
                .m_126130_("SCS")
                .m_126127_('S', ModItems.WIRED_COPPER_PLATE.get())
                .m_126127_('E', ModItems.SPEED_UPGRADE_ITEM.get())
                .m_126127_('C', Items.f_41912_)
                .m_126132_(m_176602_(ModItems.SPEED_UPGRADE_ITEM.get()), m_125977_(ModItems.WIRED_COPPER_PLATE.get()))
                .m_176498_(pWriter);

        // Three T2 across the middle, four TITANIUM_INGOT corners and two Items.f_42418_. That is
        // 9 tier-one upgrades, or 36 COPPER_WIRE_ITEM, per T3.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.SPEED_UPGRADE_ITEM_T3.get())
                .m_126130_("SCS")
                .m_126130_("EEE")
                .m_126130_("SCS")
                .m_126127_('S', ModItems.TITANIUM_INGOT.get())
                .m_126127_('E', ModItems.SPEED_UPGRADE_ITEM_T2.get())
                .m_126127_('C', Items.f_42418_)
                .m_126132_(m_176602_(ModItems.SPEED_UPGRADE_ITEM_T2.get()), m_125977_(ModItems.TITANIUM_INGOT.get()))
                .m_176498_(pWriter);

        // Four Items.f_42451_ corners, two Items.f_42416_ at top and bottom centre and one
        // COPPER_WIRE_ITEM in the centre.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.ENERGY_UPGRADE_ITEM_T1.get())
                .m_126130_("SCS")
                .m_126130_(" E ")
                .m_126130_("SCS")
                .m_126127_('S', Items.f_42451_)
                .m_126127_('E', ModItems.COPPER_WIRE_ITEM.get())
                .m_126127_('C', Items.f_42416_)
                .m_126132_(m_176602_(ModItems.COPPER_WIRE_ITEM.get()), m_125977_(Items.f_42416_))
                .m_176498_(pWriter);

        // Three energy T1 across the middle, four Items.f_42153_ corners and two IRON_PLATE. One
        // T2 holds 12 Items.f_42451_ through its T1s.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.ENERGY_UPGRADE_ITEM_T2.get())
                .m_126130_("SCS")
                .m_126130_("EEE")
                .m_126130_("SCS")
                .m_126127_('S', Items.f_42153_)
                .m_126127_('E', ModItems.ENERGY_UPGRADE_ITEM_T1.get())
                .m_126127_('C', ModItems.IRON_PLATE.get())
                .m_126132_(m_176602_(ModItems.ENERGY_UPGRADE_ITEM_T1.get()), m_125977_(ModItems.IRON_PLATE.get()))
                .m_176498_(pWriter);

        // Three T2 across the middle, four Items.f_42415_ corners and two REINFORCED_IRON_PLATE.
        // That is nine T1 per T3, or 36 Items.f_42451_.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.ENERGY_UPGRADE_ITEM_T3.get())
                .m_126130_("SCS")
                .m_126130_("EEE")
                .m_126130_("SCS")
                .m_126127_('S', Items.f_42415_)
                .m_126127_('E', ModItems.ENERGY_UPGRADE_ITEM_T2.get())
                .m_126127_('C', ModItems.REINFORCED_IRON_PLATE.get())
                .m_126132_(m_176602_(ModItems.ENERGY_UPGRADE_ITEM_T2.get()), m_125977_(ModItems.REINFORCED_IRON_PLATE.get()))
                .m_176498_(pWriter);

        // Six IRON_PLATE (three, two, then one at bottom centre) around one Items.f_42451_. The
        // three later drill heads keep this shape and put the previous head in the S slot.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.IRON_DRILL_HEAD_ITEM.get())
                .m_126130_("EEE")
                .m_126130_("ESE")
                .m_126130_(" E ")
                .m_126127_('S', Items.f_42451_)
                .m_126127_('E', ModItems.IRON_PLATE.get())
                .m_126132_(m_176602_(Items.f_42451_), m_125977_(ModItems.IRON_PLATE.get()))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.DIAMOND_DRILL_HEAD_ITEM.get())
                .m_126130_("EEE")
                .m_126130_("ESE")
                .m_126130_(" E ")
                .m_126127_('S', ModItems.IRON_DRILL_HEAD_ITEM.get())
                .m_126127_('E', Items.f_42415_)
                .m_126132_(m_176602_(ModItems.IRON_DRILL_HEAD_ITEM.get()), m_125977_(ModItems.IRON_DRILL_HEAD_ITEM.get()))
                .m_176498_(pWriter);

        // Six Items.f_42419_ around one DIAMOND_DRILL_HEAD_ITEM.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.NETHERITE_DRILL_HEAD_ITEM.get())
                .m_126130_("EEE")
                .m_126130_("ESE")
                .m_126130_(" E ")
                .m_126127_('S', ModItems.DIAMOND_DRILL_HEAD_ITEM.get())
                .m_126127_('E', Items.f_42419_)
                .m_126132_(m_176602_(ModItems.DIAMOND_DRILL_HEAD_ITEM.get()), m_125977_(Items.f_42419_))
                .m_176498_(pWriter);

        // Six TITANIUM_INGOT around the netherite head. Tracing back, one max head contains 6
        // IRON_PLATE, 6 Items.f_42415_, 6 Items.f_42419_ and 6 TITANIUM_INGOT.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.MAX_DRILL_HEAD_ITEM.get())
                .m_126130_("EEE")
                .m_126130_("ESE")
                .m_126130_(" E ")
                .m_126127_('S', ModItems.NETHERITE_DRILL_HEAD_ITEM.get())
                .m_126127_('E', ModItems.TITANIUM_INGOT.get())
                .m_126132_(m_176602_(ModItems.NETHERITE_DRILL_HEAD_ITEM.get()), m_125977_(ModItems.TITANIUM_INGOT.get()))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.IMPOSSIBILITY_COLOR_SWITCHING_UPGRADE.get())
                .m_126130_(" E ")
                .m_126130_(" S ")
                .m_126130_("   ")
                .m_126127_('S', ModItems.STYLE_BASE.get())
                .m_126127_('E', ModItems.IMPOSSIBILITY_ALLOY.get())
                .m_126132_(m_176602_(ModItems.STYLE_BASE.get()), m_125977_(ModItems.IMPOSSIBILITY_ALLOY.get()))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.AKASHA_COLOR_SWITCHING_UPGRADE.get())
                .m_126130_(" E ")
                .m_126130_(" S ")
                .m_126130_("   ")
                .m_126127_('S', ModItems.STYLE_BASE.get())
                .m_126127_('E', ModItems.AKASHA_CHAMBER_ITEM.get())
                .m_126132_(m_176602_(ModItems.STYLE_BASE.get()), m_125977_(ModItems.AKASHA_CHAMBER_ITEM.get()))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.UPGRADE_BASE.get())
                .m_126130_(" E ")
                .m_126130_("GSG")
                .m_126130_(" E ")
                .m_126127_('S', ModItems.SCREEN_ITEM.get())
                .m_126127_('E', ModItems.DEGENERATE_MATTER.get())
                .m_126127_('G', ModItems.REINFORCED_IRON_PLATE.get())
                .m_126132_(m_176602_(ModItems.DEGENERATE_MATTER.get()), m_125977_(ModItems.SCREEN_ITEM.get()))
                .m_176498_(pWriter);

        // Two GASOLINE_BUCKET in the top corners, two ULTRALIGHT_PANEL flanking UPGRADE_BASE and
        // two Items.f_42613_ in the bottom corners. The top and bottom centre slots stay empty.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.JETPACK_CHESTPLATE_UPGRADE.get())
                .m_126130_("Z Z")
                .m_126130_("GSG")
                .m_126130_("E E")
                .m_126127_('S', ModItems.UPGRADE_BASE.get())
                .m_126127_('E', Items.f_42613_)
                .m_126127_('G', ModItems.ULTRALIGHT_PANEL.get())
                .m_126127_('Z', ModItems.GASOLINE_BUCKET.get())
                .m_126132_(m_176602_(ModItems.UPGRADE_BASE.get()), m_125977_(ModItems.GASOLINE_BUCKET.get()))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.HOVER_PACK_CHESTPLATE_UPGRADE.get())
                .m_126130_("ZEZ")
                .m_126130_("GSG")
                .m_126130_("XXX")
                .m_126127_('S', ModItems.UPGRADE_BASE.get())
                .m_126127_('E', ModItems.HOVERPACK_ITEM.get())
                .m_126127_('X', Items.f_42415_)
                .m_126127_('G', ModItems.MAGNETIC_LEVITATOR.get())
                .m_126127_('Z', ModItems.MAGNESIUM.get())
                .m_126132_(m_176602_(ModItems.UPGRADE_BASE.get()), m_125977_(ModItems.HOVERPACK_ITEM.get()))
                .m_176498_(pWriter);

        // Three TITANIUM_INGOT on top, UPGRADE_BASE in the centre with its sides empty, then two
        // AEROGEL around BLADE_RUNNER_ITEM on the bottom.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.SPEED_BOOST_LEGGINGS_UPGRADE.get())
                .m_126130_("CCC")
                .m_126130_(" S ")
                .m_126130_("GEG")
                .m_126127_('S', ModItems.UPGRADE_BASE.get())
                .m_126127_('G', ModItems.AEROGEL.get())
                .m_126127_('C', ModItems.TITANIUM_INGOT.get())
                .m_126127_('E', ModItems.BLADE_RUNNER_ITEM.get())
                .m_126132_(m_176602_(ModItems.UPGRADE_BASE.get()), m_125977_(ModItems.BLADE_RUNNER_ITEM.get()))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.NO_FALL_DAMAGE_BOOT_UPGRADE.get())
                .m_126130_("CCC")
                .m_126130_(" S ")
                .m_126130_("GCG")
                .m_126127_('S', ModItems.UPGRADE_BASE.get())
                .m_126127_('G', ModBlocks.AEROGEL_BLOCK.get())
                .m_126127_('C', ModItems.TITANIUM_INGOT.get())
                .m_126132_(m_176602_(ModItems.UPGRADE_BASE.get()), m_125977_(ModBlocks.AEROGEL_BLOCK.get()))
                .m_176498_(pWriter);

        // C appears three times, giving two top corners and bottom centre, around
        // NIGHT_VISION_CAMERA_ITEM at top centre. Two REINFORCED_IRON_PLATE take the bottom
        // corners, and the middle row's sides are empty.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.NIGHT_VISION_HELMET_UPGRADE.get())
                .m_126130_("CEC")
                .m_126130_(" S ")
                .m_126130_("GCG")
                .m_126127_('S', ModItems.UPGRADE_BASE.get())
                .m_126127_('G', ModItems.REINFORCED_IRON_PLATE.get())
                .m_126127_('C', ModItems.TITANIUM_INGOT.get())
                .m_126127_('E', ModItems.NIGHT_VISION_CAMERA_ITEM.get())
                .m_126132_(m_176602_(ModItems.UPGRADE_BASE.get()), m_125977_(ModItems.NIGHT_VISION_CAMERA_ITEM.get()))
                .m_176498_(pWriter);

        // Four Items.f_41854_ in a plus shape around UPGRADE_BASE, with the corners empty.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.EXP_BOOST_HELMET_UPGRADE.get())
                .m_126130_(" Z ")
                .m_126130_("ZSZ")
                .m_126130_(" Z ")
                .m_126127_('S', ModItems.UPGRADE_BASE.get())
                .m_126127_('Z', Items.f_41854_)
                .m_126132_(m_176602_(ModItems.UPGRADE_BASE.get()), m_125977_(Items.f_41854_))
                .m_176498_(pWriter);

        // Three DEGENERATE_MATTER above and beside UPGRADE_BASE, with Items.f_42791_ below. This
        // makes five items, and the corners stay empty.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.KNOCKBACK_REDUCING_LEGGINGS_UPGRADE.get())
                .m_126130_(" G ")
                .m_126130_("GSG")
                .m_126130_(" Z ")
                .m_126127_('S', ModItems.UPGRADE_BASE.get())
                .m_126127_('G', ModItems.DEGENERATE_MATTER.get())
                .m_126127_('Z', Items.f_42791_)
                .m_126132_(m_176602_(ModItems.UPGRADE_BASE.get()), m_125977_(Items.f_42791_))
                .m_176498_(pWriter);

        // Four ULTRALIGHT_PANEL corners and four Items.f_41902_ on the edges surround
        // UPGRADE_BASE. The m_126132_ value refers to Items.f_42791_, which is not in this grid.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.WATER_BREATHING_HELMET_UPGRADE.get())
                .m_126130_("GZG")
                .m_126130_("ZSZ")
                .m_126130_("GZG")
                .m_126127_('S', ModItems.UPGRADE_BASE.get())
                .m_126127_('G', ModItems.ULTRALIGHT_PANEL.get())
                .m_126127_('Z', Items.f_41902_)
                .m_126132_(m_176602_(ModItems.UPGRADE_BASE.get()), m_125977_(Items.f_42791_))
                .m_176498_(pWriter);

        // Four REINFORCED_IRON_PLATE corners, two Items.f_42593_ at top and bottom centre and two
        // Items.f_42770_ at the sides of UPGRADE_BASE.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.AUTO_SMELT_CHESTPLATE_UPGRADE.get())
                .m_126130_("GXG")
                .m_126130_("ZSZ")
                .m_126130_("GXG")
                .m_126127_('S', ModItems.UPGRADE_BASE.get())
                .m_126127_('G', ModItems.REINFORCED_IRON_PLATE.get())
                .m_126127_('Z', Items.f_42770_)
                .m_126127_('X', Items.f_42593_)
                .m_126132_(m_176602_(ModItems.UPGRADE_BASE.get()), m_125977_(Items.f_42593_))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.SHIFT_HEALTH_INCREASE_LEGGINGS_UPGRADE.get())
                .m_126130_("GXG")
                .m_126130_("ZSZ")
                .m_126130_("GXG")
                .m_126127_('S', ModItems.UPGRADE_BASE.get())
                .m_126127_('G', ModItems.ULTRALIGHT_PANEL.get())
                .m_126127_('Z', Items.f_42754_)
                .m_126127_('X', Items.f_42437_)
                .m_126132_(m_176602_(ModItems.UPGRADE_BASE.get()), m_125977_(Items.f_42437_))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.FALL_ACCELERATOR_BOOTS_UPGRADE.get())
                .m_126130_("CEC")
                .m_126130_(" S ")
                .m_126130_("GCG")
                .m_126127_('S', ModItems.UPGRADE_BASE.get())
                .m_126127_('G', ModItems.REINFORCED_IRON_PLATE.get())
                .m_126127_('C', ModBlocks.TITANIUM_BLOCK.get())
                .m_126127_('E', ModItems.FALL_ACCELERATOR_ITEM.get())
                .m_126132_(m_176602_(ModItems.UPGRADE_BASE.get()), m_125977_(ModItems.FALL_ACCELERATOR_ITEM.get()))
                .m_176498_(pWriter);

        // Four AEROGEL corners and four Items.f_42418_ on the edges surround UPGRADE_BASE.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.THERMAL_INSULATION_CHESTPLATE_UPGRADE.get())
                .m_126130_("ZEZ")
                .m_126130_("ESE")
                .m_126130_("ZEZ")
                .m_126127_('S', ModItems.UPGRADE_BASE.get())
                .m_126127_('E', Items.f_42418_)
                .m_126127_('Z', ModItems.AEROGEL.get())
                .m_126132_(m_176602_(ModItems.UPGRADE_BASE.get()), m_125977_(Items.f_42418_))
                .m_176498_(pWriter);

        // Three Items.f_41912_ above and beside UPGRADE_BASE and Items.f_42402_ below, with the
        // corners empty.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.DOUBLE_JUMP_BOOTS_UPGRADE.get())
                .m_126130_(" E ")
                .m_126130_("ESE")
                .m_126130_(" F ")
                .m_126127_('S', ModItems.UPGRADE_BASE.get())
                .m_126127_('E', Items.f_41912_)
                .m_126127_('F', Items.f_42402_)
                .m_126132_(m_176602_(ModItems.UPGRADE_BASE.get()), m_125977_(Items.f_42402_))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.WEATHER_CHANGER_ITEM.get())
                .m_126130_("FEF")
                .m_126130_(" G ")
                .m_126130_("SES")
                .m_126127_('S', ModItems.CIRCUIT_BOARD_ITEM.get())
                .m_126127_('G', ModItems.PLASTIC.get())
                .m_126127_('E', ModItems.REINFORCED_IRON_PLATE.get())
                .m_126127_('F', ModItems.TIME_ALLOY.get())
                .m_126132_(m_176602_(ModItems.TIME_ALLOY.get()), m_125977_(ModItems.MALEVOLENCE_ALLOY.get()))
                .m_176498_(pWriter);

        // An asymmetric nine-item grid: two MALEVOLENCE_ALLOY on the left, two IMPOSSIBILITY_ALLOY
        // in the centre column, two REINFORCED_IRON_PLATE on the right, and a middle row of
        // FILLED_PENNING_TRAP, THERMAL_INSULATOR_ITEM and CIRCUIT_BOARD_ITEM. The result is an
        // ingredient of NULLIFIER_ITEM.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.RAILGUN_ITEM.get())
                .m_126130_("EZG")
                .m_126130_("SFC")
                .m_126130_("EZG")
                .m_126127_('S', ModItems.FILLED_PENNING_TRAP.get())
                .m_126127_('G', ModItems.REINFORCED_IRON_PLATE.get())
                .m_126127_('E', ModItems.MALEVOLENCE_ALLOY.get())
                .m_126127_('Z', ModItems.IMPOSSIBILITY_ALLOY.get())
                .m_126127_('F', ModItems.THERMAL_INSULATOR_ITEM.get())
                .m_126127_('C', ModItems.CIRCUIT_BOARD_ITEM.get())
                .m_126132_(m_176602_(ModItems.IMPOSSIBILITY_ALLOY.get()), m_125977_(ModItems.MALEVOLENCE_ALLOY.get()))
                .m_176498_(pWriter);

        // The bottom row is empty. The top two rows hold two Items.f_41904_ on the left,
        // Items.f_42451_ at top centre and three IRON_PLATE, which is six items in an L-like
        // block.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.NIGHT_VISION_CAMERA_ITEM.get())
                .m_126130_("V#S")
                .m_126130_("VSS")
                .m_126130_("   ")
                .m_126127_('S', ModItems.IRON_PLATE.get())
                .m_126127_('#', Items.f_42451_)
                .m_126127_('V', Items.f_41904_)
                .m_126132_(m_176602_(ModItems.IRON_PLATE.get()), m_125977_(ModItems.CIRCUIT_BOARD_ITEM.get()))
                .m_176498_(pWriter);

        // A diagonal of three: TITANIUM_INGOT top left, Items.f_42388_ in the centre and
        // REINFORCED_IRON_PLATE bottom right. The mirrored diagonal also matches. The machete is
        // the centre ingredient of four variant machetes below.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.MACHETE_ITEM.get())
                .m_126130_("G  ")
                .m_126130_(" C ")
                .m_126130_("  V")
                .m_126127_('C', Items.f_42388_)
                .m_126127_('V', ModItems.REINFORCED_IRON_PLATE.get())
                .m_126127_('G', ModItems.TITANIUM_INGOT.get())
                .m_126132_(m_176602_(Items.f_42388_), m_125977_(ModItems.REINFORCED_IRON_PLATE.get()))
                .m_176498_(pWriter);

        // The first of four machete variants sharing this shape. MACHETE_ITEM in the centre has C
        // on the left, right and below, and S above. Here C is three Items.f_42585_ and S is
        // Items.f_42448_.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.FIRE_MACHETE_ITEM.get())
                .m_126130_(" S ")
                .m_126130_("CVC")
                .m_126130_(" C ")
                .m_126127_('C', Items.f_42585_)
                .m_126127_('S', Items.f_42448_)
                .m_126127_('V', ModItems.MACHETE_ITEM.get())
                .m_126132_(m_176602_(ModItems.MACHETE_ITEM.get()), m_125977_(ModItems.MACHETE_ITEM.get()))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.LEECH_MACHETE_ITEM.get())
                .m_126130_(" S ")
                .m_126130_("CVC")
                .m_126130_(" C ")
                .m_126127_('C', ModItems.REINFORCED_IRON_PLATE.get())
                .m_126127_('S', ModItems.CIRCUIT_BOARD_ITEM.get())
                .m_126127_('V', ModItems.MACHETE_ITEM.get())
                .m_126132_(m_176602_(ModItems.MACHETE_ITEM.get()), m_125977_(ModItems.MACHETE_ITEM.get()))
                .m_176498_(pWriter);

        // Nine items: PLASTIC, FLUORINATED_PLASTIC and PLASTIC on top, then four IRON_PLATE,
        // Items.f_42446_ in the centre and TITANIUM_INGOT at bottom centre. The result is the G
        // slot of the four amp recipes that follow.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.BOTTLE_BASE_ITEM.get())
                .m_126130_("GEG")
                .m_126130_("CVC")
                .m_126130_("CSC")
                .m_126127_('C', ModItems.IRON_PLATE.get())
                .m_126127_('S', ModItems.TITANIUM_INGOT.get())
                .m_126127_('G', ModItems.PLASTIC.get())
                .m_126127_('E', ModItems.FLUORINATED_PLASTIC.get())
                .m_126127_('V', Items.f_42446_)
                .m_126132_(m_176602_(ModItems.FLUORINATED_PLASTIC.get()), m_125977_(ModItems.TITANIUM_INGOT.get()))
                .m_176498_(pWriter);

        // Two items in the centre column, Items.f_42455_ over BOTTLE_BASE_ITEM, with the bottom
        // row empty.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.AMP_CLEARER.get())
                .m_126130_(" S ")
                .m_126130_(" G ")
                .m_126130_("   ")
                .m_126127_('G', ModItems.BOTTLE_BASE_ITEM.get())
                .m_126127_('S', Items.f_42455_)
                .m_126132_(m_176602_(ModItems.BOTTLE_BASE_ITEM.get()), m_125977_(ModItems.TITANIUM_INGOT.get()))
                .m_176498_(pWriter);

        // A column of three: FLUORO_ACID_BUCKET, BOTTLE_BASE_ITEM, then Items.f_42747_. The next
        // two amps keep the top two and change only the bottom item.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.NEGATION_AMP.get())
                .m_126130_(" # ")
                .m_126130_(" G ")
                .m_126130_(" S ")
                .m_126127_('G', ModItems.BOTTLE_BASE_ITEM.get())
                .m_126127_('#', ModItems.FLUORO_ACID_BUCKET.get())
                .m_126127_('S', Items.f_42747_)
                .m_126132_(m_176602_(ModItems.BOTTLE_BASE_ITEM.get()), m_125977_(ModItems.FLUORO_ACID_BUCKET.get()))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.RANDOM_EFFECT_AMP.get())
                .m_126130_(" # ")
                .m_126130_(" G ")
                .m_126130_(" S ")
                .m_126127_('G', ModItems.BOTTLE_BASE_ITEM.get())
                .m_126127_('#', ModItems.FLUORO_ACID_BUCKET.get())
                .m_126127_('S', Items.f_42730_)
                .m_126132_(m_176602_(ModItems.BOTTLE_BASE_ITEM.get()), m_125977_(ModItems.FLUORO_ACID_BUCKET.get()))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.HALVED_KNOCKBACK_AMP.get())
                .m_126130_(" # ")
                .m_126130_(" G ")
                .m_126130_(" S ")
                .m_126127_('G', ModItems.BOTTLE_BASE_ITEM.get())
                .m_126127_('#', ModItems.FLUORO_ACID_BUCKET.get())
                .m_126127_('S', Items.f_41912_)
                .m_126132_(m_176602_(ModItems.BOTTLE_BASE_ITEM.get()), m_125977_(ModItems.FLUORO_ACID_BUCKET.get()))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.SHOCK_MACHETE_ITEM.get())
                .m_126130_(" S ")
                .m_126130_("CVC")
                .m_126130_(" C ")
                .m_126127_('S', Items.f_151041_)
                .m_126127_('C', ModItems.REINFORCED_IRON_PLATE.get())
                .m_126127_('V', ModItems.MACHETE_ITEM.get())
                .m_126132_(m_176602_(ModItems.MACHETE_ITEM.get()), m_125977_(ModItems.MACHETE_ITEM.get()))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.TOXIC_MACHETE_ITEM.get())
                .m_126130_(" S ")
                .m_126130_("CVC")
                .m_126130_(" C ")
                .m_126127_('S', ModItems.FLUORO_ACID_BUCKET.get())
                .m_126127_('C', ModItems.PLASTIC.get())
                .m_126127_('V', ModItems.MACHETE_ITEM.get())
                .m_126132_(m_176602_(ModItems.MACHETE_ITEM.get()), m_125977_(ModItems.MACHETE_ITEM.get()))
                .m_176498_(pWriter);

        // The three single scanners share one key map (# Items.f_42221_, G Items.f_41966_, F
        // circuit board, S IRON_PLATE) and differ in layout and counts. This one uses two #, four
        // S, one G and one F, leaving top right empty.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.BLOCK_SCANNER_ITEM.get())
                .m_126130_("#S ")
                .m_126130_("#SG")
                .m_126130_("SSF")
                .m_126127_('#', Items.f_42221_)
                .m_126127_('G', Items.f_41966_)
                .m_126127_('F', ModItems.CIRCUIT_BOARD_ITEM.get())
                .m_126127_('S', ModItems.IRON_PLATE.get())
                .m_126132_(m_176602_(ModItems.IRON_PLATE.get()), m_125977_(Items.f_42221_))
                .m_176498_(pWriter);

        // Three IRON_PLATE in the left column, three COPPER_PLATE_ITEM in the right, two
        // CIRCUIT_BOARD_ITEM at top and bottom centre and AEROGEL in the centre.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.THERMAL_INSULATOR_ITEM.get())
                .m_126130_("SFG")
                .m_126130_("S#G")
                .m_126130_("SFG")
                .m_126127_('#', ModItems.AEROGEL.get())
                .m_126127_('G', ModItems.COPPER_PLATE_ITEM.get())
                .m_126127_('F', ModItems.CIRCUIT_BOARD_ITEM.get())
                .m_126127_('S', ModItems.IRON_PLATE.get())
                .m_126132_(m_176602_(ModItems.IRON_PLATE.get()), m_125977_(ModItems.AEROGEL.get()))
                .m_176498_(pWriter);

        // Four GOLD_PLATE_ITEM corners and four SILICA_GEL_ITEM edges around one
        // REINFORCED_IRON_PLATE. The m_126132_ name refers to IRON_PLATE rather than the
        // reinforced plate used here.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.ELECTRONIC_PROTECTOR_ITEM.get())
                .m_126130_("G#G")
                .m_126130_("#S#")
                .m_126130_("G#G")
                .m_126127_('#', ModItems.SILICA_GEL_ITEM.get())
                .m_126127_('G', ModItems.GOLD_PLATE_ITEM.get())
                .m_126127_('S', ModItems.REINFORCED_IRON_PLATE.get())
                .m_126132_(m_176602_(ModItems.IRON_PLATE.get()), m_125977_(ModItems.SILICA_GEL_ITEM.get()))
                .m_176498_(pWriter);

        // Three # down the left, four S and one each of F and G, so all nine slots are filled.
        // With three # against the block scanner's two, no single grid can satisfy both recipes.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.MOB_SCANNER_ITEM.get())
                .m_126130_("#SF")
                .m_126130_("#SG")
                .m_126130_("#SS")
                .m_126127_('#', Items.f_42221_)
                .m_126127_('G', Items.f_41966_)
                .m_126127_('F', ModItems.CIRCUIT_BOARD_ITEM.get())
                .m_126127_('S', ModItems.IRON_PLATE.get())
                .m_126132_(m_176602_(ModItems.IRON_PLATE.get()), m_125977_(Items.f_42221_))
                .m_176498_(pWriter);

        // Four # in the top-left square, three S, F bottom left and G bottom right. The # counts
        // of 2, 3 and 4 keep the three scanner recipes apart even with the same key map.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.SPEED_SCANNER_ITEM.get())
                .m_126130_("##S")
                .m_126130_("##S")
                .m_126130_("FSG")
                .m_126127_('#', Items.f_42221_)
                .m_126127_('G', Items.f_41966_)
                .m_126127_('F', ModItems.CIRCUIT_BOARD_ITEM.get())
                .m_126127_('S', ModItems.IRON_PLATE.get())
                .m_126132_(m_176602_(ModItems.IRON_PLATE.get()), m_125977_(Items.f_42221_))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.ALL_SCANNER_ITEM.get())
                .m_126130_("G#F")
                .m_126130_("SSS")
                .m_126130_("SRS")
                .m_126127_('#', ModItems.SPEED_SCANNER_ITEM.get())
                .m_126127_('G', ModItems.BLOCK_SCANNER_ITEM.get())
                .m_126127_('F', ModItems.MOB_SCANNER_ITEM.get())
                .m_126127_('S', ModItems.REINFORCED_IRON_PLATE.get())
                .m_126127_('R', ModItems.CIRCUIT_BOARD_ITEM.get())
                .m_126132_(m_176602_(ModItems.REINFORCED_IRON_PLATE.get()), m_125977_(ModItems.BLOCK_SCANNER_ITEM.get()))
                .m_176498_(pWriter);

        // Three FLUORINATED_PLASTIC in the top-left corner shape, GRAVITY_ALLOY in the centre, two
        // CIRCUIT_BOARD_ITEM and BOULDERING_ITEM at bottom right. The top right and bottom left
        // stay empty.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.GRAVITY_GLOVE_ITEM.get())
                .m_126130_("## ")
                .m_126130_("#SF")
                .m_126130_(" FG")
                .m_126127_('F', ModItems.CIRCUIT_BOARD_ITEM.get())
                .m_126127_('#', ModItems.FLUORINATED_PLASTIC.get())
                .m_126127_('S', ModItems.GRAVITY_ALLOY.get())
                .m_126127_('G', ModItems.BOULDERING_ITEM.get())
                .m_126132_(m_176602_(ModItems.MATERIALIZED_GRAVITY_BUCKET.get()), m_125977_(ModItems.GRAVITY_ALLOY.get()))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.BONKING_HAMMER_ITEM.get())
                .m_126130_("## ")
                .m_126130_("#SF")
                .m_126130_(" FG")
                .m_126127_('F', Items.f_41999_)
                .m_126127_('#', ModBlocks.REINFORCED_IRON_PLATE_BLOCK.get())
                .m_126127_('S', ModItems.GRAVITY_ALLOY.get())
                .m_126127_('G', ModItems.IRON_PLATE.get())
                .m_126132_(m_176602_(ModItems.MATERIALIZED_GRAVITY_BUCKET.get()), m_125977_(ModItems.GRAVITY_ALLOY.get()))
                .m_176498_(pWriter);

        // Six Items.f_42417_ fill the top two rows, and the bottom row is Items.f_42700_,
        // IRON_PLATE, Items.f_42700_. The m_126132_ arguments name gravity items that are not in
        // this grid.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.SOUND_BOARD_ITEM.get())
                .m_126130_("FFF")
                .m_126130_("FFF")
                .m_126130_("G#G")
                .m_126127_('F', Items.f_42417_)
                .m_126127_('#', ModItems.IRON_PLATE.get())
                .m_126127_('G', Items.f_42700_)
                .m_126132_(m_176602_(ModItems.MATERIALIZED_GRAVITY_BUCKET.get()), m_125977_(ModItems.GRAVITY_ALLOY.get()))
                .m_176498_(pWriter);

        // The right column is all spaces. The left column has GRAVITY_ALLOY, ULTRALIGHT_PANEL and
        // REINFORCED_IRON_PLATE, and three FLUORINATED_PLASTIC fill the middle column.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.ENTITY_GRAVITY_SETTER.get())
                .m_126130_("SE ")
                .m_126130_("#E ")
                .m_126130_("GE ")
                .m_126127_('#', ModItems.ULTRALIGHT_PANEL.get())
                .m_126127_('S', ModItems.GRAVITY_ALLOY.get())
                .m_126127_('G', ModItems.REINFORCED_IRON_PLATE.get())
                .m_126127_('E', ModItems.FLUORINATED_PLASTIC.get())
                .m_126132_(m_176602_(ModItems.MATERIALIZED_GRAVITY_BUCKET.get()), m_125977_(ModItems.GRAVITY_ALLOY.get()))
                .m_176498_(pWriter);

        // # appears five times (two, one, two), so five REINFORCED_IRON_PLATE. Two
        // ULTRALIGHT_PANEL fill the right corners, CIRCUIT_BOARD_ITEM sits middle left and
        // GRAVITY_ALLOY middle right.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.GRAVITY_INVERTER.get())
                .m_126130_("##G")
                .m_126130_("E#S")
                .m_126130_("##G")
                .m_126127_('#', ModItems.REINFORCED_IRON_PLATE.get())
                .m_126127_('E', ModItems.CIRCUIT_BOARD_ITEM.get())
                .m_126127_('S', ModItems.GRAVITY_ALLOY.get())
                .m_126127_('G', ModItems.ULTRALIGHT_PANEL.get())
                .m_126132_(m_176602_(ModItems.MATERIALIZED_GRAVITY_BUCKET.get()), m_125977_(ModItems.GRAVITY_ALLOY.get()))
                .m_176498_(pWriter);

        // Two CIRCUIT_BOARD_ITEM in the left corners, four FLUORINATED_PLASTIC in the right two
        // columns of the outer rows, IMPOSSIBILITY_ALLOY middle left and two REINFORCED_TITANIUM
        // middle right.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.POSITION_SWAPPER_ITEM.get())
                .m_126130_("GSS")
                .m_126130_("F##")
                .m_126130_("GSS")
                .m_126127_('#', ModItems.REINFORCED_TITANIUM.get())
                .m_126127_('F', ModItems.IMPOSSIBILITY_ALLOY.get())
                .m_126127_('G', ModItems.CIRCUIT_BOARD_ITEM.get())
                .m_126127_('S', ModItems.FLUORINATED_PLASTIC.get())
                .m_126132_(m_176602_(ModItems.IMPOSSIBILITY_ALLOY.get()), m_125977_(ModItems.MATERIALIZED_IMPOSSIBILITY_BUCKET.get()))
                .m_176498_(pWriter);

        // The right column is empty. The left column holds Items.f_42395_, IMPOSSIBILITY_ALLOY and
        // CIRCUIT_BOARD_ITEM beside a middle column of three REINFORCED_IRON_PLATE.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.BLOCK_SWAPPER.get())
                .m_126130_("EG ")
                .m_126130_("FG ")
                .m_126130_("SG ")
                .m_126127_('E', Items.f_42395_)
                .m_126127_('F', ModItems.IMPOSSIBILITY_ALLOY.get())
                .m_126127_('G', ModItems.REINFORCED_IRON_PLATE.get())
                .m_126127_('S', ModItems.CIRCUIT_BOARD_ITEM.get())
                .m_126132_(m_176602_(ModItems.IMPOSSIBILITY_ALLOY.get()), m_125977_(ModItems.CIRCUIT_BOARD_ITEM.get()))
                .m_176498_(pWriter);

        // Four REINFORCED_IRON_PLATE in the top two rows' outer slots, CIRCUIT_BOARD_ITEM on top,
        // MICRO_COMBUSTION_JET_ITEM in the centre, and two PLASTIC around Items.f_42475_ below.
        // The m_126132_ arguments name TITANIUM_INGOT, which appears here only inside the
        // combustion jet.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.KINETIC_ABSORBER.get())
                .m_126130_("GEG")
                .m_126130_("G#G")
                .m_126130_("SFS")
                .m_126127_('#', ModItems.MICRO_COMBUSTION_JET_ITEM.get())
                .m_126127_('F', Items.f_42475_)
                .m_126127_('E', ModItems.CIRCUIT_BOARD_ITEM.get())
                .m_126127_('G', ModItems.REINFORCED_IRON_PLATE.get())
                .m_126127_('S', ModItems.PLASTIC.get())
                .m_126132_(m_176602_(ModItems.TITANIUM_INGOT.get()), m_125977_(ModItems.TITANIUM_INGOT.get()))
                .m_176498_(pWriter);

        // Four CIRCUIT_BOARD_ITEM in the top two rows' outer slots, MALEVOLENCE_ALLOY top centre,
        // two REINFORCED_TITANIUM down the centre and two Items.f_42418_ in the bottom corners.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.MALEVOLENCE_DIRECTOR.get())
                .m_126130_("S#S")
                .m_126130_("SGS")
                .m_126130_("FGF")
                .m_126127_('#', ModItems.MALEVOLENCE_ALLOY.get())
                .m_126127_('F', Items.f_42418_)
                .m_126127_('G', ModItems.REINFORCED_TITANIUM.get())
                .m_126127_('S', ModItems.CIRCUIT_BOARD_ITEM.get())
                .m_126132_(m_176602_(ModItems.MALEVOLENCE_ALLOY.get()), m_125977_(ModItems.CIRCUIT_BOARD_ITEM.get()))
                .m_176498_(pWriter);

        // Four FLUORINATED_PLASTIC corners, CIRCUIT_BOARD_ITEM on top, FILLED_PENNING_TRAP below,
        // and two MALEVOLENCE_ALLOY flanking SCREEN_ITEM in the centre.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.AIR_STRIKE_ITEM.get())
                .m_126130_("SFS")
                .m_126130_("G#G")
                .m_126130_("SES")
                .m_126127_('#', ModItems.SCREEN_ITEM.get())
                .m_126127_('S', ModItems.FLUORINATED_PLASTIC.get())
                .m_126127_('G', ModItems.MALEVOLENCE_ALLOY.get())
                .m_126127_('E', ModItems.FILLED_PENNING_TRAP.get())
                .m_126127_('F', ModItems.CIRCUIT_BOARD_ITEM.get())
                .m_126132_(m_176602_(ModItems.TITANIUM_INGOT.get()), m_125977_(ModItems.TITANIUM_INGOT.get()))
                .m_176498_(pWriter);

        // The right column has only ULTRALIGHT_PANEL in the middle row. In the rows, two
        // Items.f_42418_ take the left of the outer rows, IMPOSSIBILITY_ALLOY the middle left, and
        // CIRCUIT_BOARD_ITEM the centre, with three ULTRALIGHT_PANEL in total.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.CONTAINMENT_CHAMBER_ITEM.get())
                .m_126130_("FG ")
                .m_126130_("#SG")
                .m_126130_("FG ")
                .m_126127_('#', ModItems.IMPOSSIBILITY_ALLOY.get())
                .m_126127_('F', Items.f_42418_)
                .m_126127_('G', ModItems.ULTRALIGHT_PANEL.get())
                .m_126127_('S', ModItems.CIRCUIT_BOARD_ITEM.get())
                .m_126132_(m_176602_(ModItems.IMPOSSIBILITY_ALLOY.get()), m_125977_(ModItems.CIRCUIT_BOARD_ITEM.get()))
                .m_176498_(pWriter);

        // G appears five times, so five IRON_PLATE, with two REINFORCED_IRON_PLATE on the left,
        // Items.f_42383_ in the centre and CIRCUIT_BOARD_ITEM at bottom right.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.CHAINSAW_ITEM.get())
                .m_126130_("FGG")
                .m_126130_("FSG")
                .m_126130_("GG#")
                .m_126127_('#', ModItems.CIRCUIT_BOARD_ITEM.get())
                .m_126127_('F', ModItems.REINFORCED_IRON_PLATE.get())
                .m_126127_('S', Items.f_42383_)
                .m_126127_('G', ModItems.IRON_PLATE.get())
                .m_126132_(m_176602_(ModItems.REINFORCED_IRON_PLATE.get()), m_125977_(ModItems.REINFORCED_IRON_PLATE.get()))
                .m_176498_(pWriter);

        // G appears five times (two, one, two) for Items.f_151052_, with two Items.f_42451_ at the
        // middle sides and IRON_PLATE at bottom centre. The top centre stays empty. The result
        // sits in the centre of LAVA_PROPELLER.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.SEA_PROPELLER.get())
                .m_126130_("G G")
                .m_126130_("#G#")
                .m_126130_("GFG")
                .m_126127_('#', Items.f_42451_)
                .m_126127_('G', Items.f_151052_)
                .m_126127_('F', ModItems.IRON_PLATE.get())
                .m_126132_(m_176602_(ModItems.IRON_PLATE.get()), m_125977_(ModItems.IRON_PLATE.get()))
                .m_176498_(pWriter);

        // Two CIRCUIT_BOARD_ITEM in the top corners, SEA_PROPELLER in the centre and five
        // REINFORCED_IRON_PLATE around and below it.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.LAVA_PROPELLER.get())
                .m_126130_("S S")
                .m_126130_("FGF")
                .m_126130_("FFF")
                .m_126127_('G', ModItems.SEA_PROPELLER.get())
                .m_126127_('F', ModItems.REINFORCED_IRON_PLATE.get())
                .m_126127_('S', ModItems.CIRCUIT_BOARD_ITEM.get())
                .m_126132_(m_176602_(ModItems.REINFORCED_IRON_PLATE.get()), m_125977_(ModItems.CIRCUIT_BOARD_ITEM.get()))
                .m_176498_(pWriter);

        // Two Items.f_42416_ around Items.f_42262_ on top, two Items.f_42451_ flanking IRON_PLATE,
        // and a second IRON_PLATE at bottom centre. The m_126132_ arguments name
        // REINFORCED_IRON_PLATE, which is not in this grid.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.BONEMEAL_APPLIER.get())
                .m_126130_("EGE")
                .m_126130_("SFS")
                .m_126130_(" F ")
                .m_126127_('G', Items.f_42262_)
                .m_126127_('F', ModItems.IRON_PLATE.get())
                .m_126127_('E', Items.f_42416_)
                .m_126127_('S', Items.f_42451_)
                .m_126132_(m_176602_(ModItems.REINFORCED_IRON_PLATE.get()), m_125977_(ModItems.REINFORCED_IRON_PLATE.get()))
                .m_176498_(pWriter);

        // S appears six times (two, one, three), so six IRON_PLATE with Items.f_42451_ at top
        // centre. The middle sides stay empty.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.MICRO_AIR_JET_ITEM.get())
                .m_126130_("SFS")
                .m_126130_(" S ")
                .m_126130_("SSS")
                .m_126127_('F', Items.f_42451_)
                .m_126127_('S', ModItems.IRON_PLATE.get())
                .m_126132_(m_176602_(ModItems.IRON_PLATE.get()), m_125977_(Items.f_42451_))
                .m_176498_(pWriter);

        // Eight surrounding slots: six REINFORCED_IRON_PLATE on the sides, MICRO_AIR_JET_ITEM on
        // top, TITANIUM_INGOT in the centre and CIRCUIT_BOARD_ITEM below. This jet is the centre
        // of KINETIC_ABSORBER.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.MICRO_COMBUSTION_JET_ITEM.get())
                .m_126130_("SFS")
                .m_126130_("SGS")
                .m_126130_("SES")
                .m_126127_('F', ModItems.MICRO_AIR_JET_ITEM.get())
                .m_126127_('S', ModItems.REINFORCED_IRON_PLATE.get())
                .m_126127_('G', ModItems.TITANIUM_INGOT.get())
                .m_126127_('E', ModItems.CIRCUIT_BOARD_ITEM.get())
                .m_126132_(m_176602_(ModItems.MICRO_AIR_JET_ITEM.get()), m_125977_(ModItems.TITANIUM_INGOT.get()))
                .m_176498_(pWriter);

        // TITANIUM_INGOT at top centre, two REINFORCED_IRON_PLATE around Items.f_42451_, and two
        // IRON_PLATE around CIRCUIT_BOARD_ITEM on the bottom row. The top corners stay empty.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.TUNNELER_ITEM.get())
                .m_126130_(" F ")
                .m_126130_("CRC")
                .m_126130_("SGS")
                .m_126127_('F', ModItems.TITANIUM_INGOT.get())
                .m_126127_('C', ModItems.REINFORCED_IRON_PLATE.get())
                .m_126127_('R', Items.f_42451_)
                .m_126127_('S', ModItems.IRON_PLATE.get())
                .m_126127_('G', ModItems.CIRCUIT_BOARD_ITEM.get())
                .m_126132_(m_176602_(ModItems.TITANIUM_INGOT.get()), m_125977_(ModItems.IRON_PLATE.get()))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.HOVERPACK_ITEM.get())
                .m_126130_("G G")
                .m_126130_("FEF")
                .m_126130_("FCF")
                .m_126127_('F', ModItems.TITANIUM_INGOT.get())
                .m_126127_('G', ModItems.PLASTIC.get())
                .m_126127_('E', ModItems.CIRCUIT_BOARD_ITEM.get())
                .m_126127_('C', ModItems.MAGNETIC_LEVITATOR.get())
                .m_126132_(m_176602_(ModItems.TITANIUM_INGOT.get()), m_125977_(ModItems.CIRCUIT_BOARD_ITEM.get()))
                .m_176498_(pWriter);

        // Two TITANIUM_INGOT around MAGNETIC_LEVITATOR on top, four Items.f_42525_ down the lower
        // sides, COPPER_WIRE_ITEM in the centre and REINFORCED_IRON_PLATE at bottom centre.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.PARRY_ITEM.get())
                .m_126130_("FGF")
                .m_126130_("CEC")
                .m_126130_("CSC")
                .m_126127_('F', ModItems.TITANIUM_INGOT.get())
                .m_126127_('G', ModItems.MAGNETIC_LEVITATOR.get())
                .m_126127_('E', ModItems.COPPER_WIRE_ITEM.get())
                .m_126127_('C', Items.f_42525_)
                .m_126127_('S', ModItems.REINFORCED_IRON_PLATE.get())
                .m_126132_(m_176602_(ModItems.TITANIUM_INGOT.get()), m_125977_(ModItems.SUPER_CONDUCTOR_ITEM.get()))
                .m_176498_(pWriter);

        // Four IRON_PLATE corners, two COPPER_PLATE_ITEM at top and bottom centre, two
        // Items.f_41999_ at the sides and REINFORCED_IRON_PLATE in the centre. Three recipes above
        // consume this result.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.MAGNETIC_LEVITATOR.get())
                .m_126130_("SGS")
                .m_126130_("EFE")
                .m_126130_("SGS")
                .m_126127_('F', ModItems.REINFORCED_IRON_PLATE.get())
                .m_126127_('G', ModItems.COPPER_PLATE_ITEM.get())
                .m_126127_('E', Items.f_41999_)
                .m_126127_('S', ModItems.IRON_PLATE.get())
                .m_126132_(m_176602_(ModItems.TITANIUM_INGOT.get()), m_125977_(ModItems.IRON_PLATE.get()))
                .m_176498_(pWriter);

        // Five items in a plus: ELECTRONIC_PROTECTOR_ITEM above, THERMAL_INSULATOR_ITEM below, and
        // two DEGENERATE_PANEL beside AKASHA_CHAMBER_ITEM. Each of the four themed multitools and
        // NULLIFIER_ITEM takes one core.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.MULTITOOL_CORE.get())
                .m_126130_(" F ")
                .m_126130_("ZCZ")
                .m_126130_(" E ")
                .m_126127_('F', ModItems.ELECTRONIC_PROTECTOR_ITEM.get())
                .m_126127_('E', ModItems.THERMAL_INSULATOR_ITEM.get())
                .m_126127_('Z', ModItems.DEGENERATE_PANEL.get())
                .m_126127_('C', ModItems.AKASHA_CHAMBER_ITEM.get())
                .m_126132_(m_176602_(ModItems.GRAVITY_INVERTER.get()), m_125977_(ModItems.AKASHA_CHAMBER_ITEM.get()))
                .m_176498_(pWriter);

        // Four REINFORCED_TITANIUM corners, two REINFORCED_IRON_PLATE at top and bottom centre and
        // one DEGENERATE_PANEL in the centre. The middle-row sides stay empty.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.MULTITOOL_COMPONENT.get())
                .m_126130_("FZF")
                .m_126130_(" E ")
                .m_126130_("FZF")
                .m_126127_('F', ModItems.REINFORCED_TITANIUM.get())
                .m_126127_('E', ModItems.DEGENERATE_PANEL.get())
                .m_126127_('Z', ModItems.REINFORCED_IRON_PLATE.get())
                .m_126132_(m_176602_(ModItems.GRAVITY_INVERTER.get()), m_125977_(ModItems.AKASHA_CHAMBER_ITEM.get()))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.NULLIFIER_ITEM.get())
                .m_126130_("ZGZ")
                .m_126130_("ECE")
                .m_126130_("ZFZ")
                .m_126127_('F', ModItems.ANTIMATTER_CANNON_ITEM.get())
                .m_126127_('G', ModItems.RAILGUN_ITEM.get())
                .m_126127_('E', ModItems.MULTITOOL_COMPONENT.get())
                .m_126127_('Z', ModItems.FILLED_PENNING_TRAP.get())
                .m_126127_('C', ModItems.MULTITOOL_CORE.get())
                .m_126132_(m_176602_(ModItems.ANTIMATTER_CANNON_ITEM.get()), m_125977_(ModItems.AKASHA_CHAMBER_ITEM.get()))
                .m_176498_(pWriter);

        // G appears four times, so four CIRCUIT_BOARD_ITEM, around TIME_REWINDER in the centre,
        // with two AKASHA_CHAMBER_ITEM in the top corners and two REINFORCED_TITANIUM in the
        // bottom corners.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.NULL_ENTRANCE_TOKEN.get())
                .m_126130_("EGE")
                .m_126130_("GFG")
                .m_126130_("ZGZ")
                .m_126127_('F', ModItems.TIME_REWINDER.get())
                .m_126127_('E', ModItems.AKASHA_CHAMBER_ITEM.get())
                .m_126127_('Z', ModItems.REINFORCED_TITANIUM.get())
                .m_126127_('G', ModItems.CIRCUIT_BOARD_ITEM.get())
                .m_126132_(m_176602_(ModItems.AKASHA_CHAMBER_ITEM.get()), m_125977_(ModItems.TIME_REWINDER.get()))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.GRAVITY_MULTITOOL_ITEM.get())
                .m_126130_("EFE")
                .m_126130_("ZCT")
                .m_126130_("ERE")
                .m_126127_('F', ModItems.GRAVITY_INVERTER.get())
                .m_126127_('Z', ModItems.GRAVITY_GLOVE_ITEM.get())
                .m_126127_('T', ModItems.ENTITY_GRAVITY_SETTER.get())
                .m_126127_('E', ModItems.MULTITOOL_COMPONENT.get())
                .m_126127_('C', ModItems.MULTITOOL_CORE.get())
                .m_126127_('R', ModItems.GRAVITY_ALLOY.get())
                .m_126132_(m_176602_(ModItems.GRAVITY_INVERTER.get()), m_125977_(ModItems.AKASHA_CHAMBER_ITEM.get()))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.IMPOSSIBILITY_MULTITOOL_ITEM.get())
                .m_126130_("EFE")
                .m_126130_("ZCT")
                .m_126130_("ERE")
                .m_126127_('F', ModItems.CONTAINMENT_CHAMBER_ITEM.get())
                .m_126127_('Z', ModItems.BLOCK_SWAPPER.get())
                .m_126127_('T', ModItems.POSITION_SWAPPER_ITEM.get())
                .m_126127_('E', ModItems.MULTITOOL_COMPONENT.get())
                .m_126127_('C', ModItems.MULTITOOL_CORE.get())
                .m_126127_('R', ModItems.IMPOSSIBILITY_ALLOY.get())
                .m_126132_(m_176602_(ModItems.CONTAINMENT_CHAMBER_ITEM.get()), m_125977_(ModItems.AKASHA_CHAMBER_ITEM.get()))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.TIME_MULTITOOL_ITEM.get())
                .m_126130_("EFE")
                .m_126130_("RCR")
                .m_126130_("EZE")
                .m_126127_('F', ModItems.WEATHER_CHANGER_ITEM.get())
                .m_126127_('Z', ModItems.TIME_REWINDER.get())
                .m_126127_('E', ModItems.MULTITOOL_COMPONENT.get())
                .m_126127_('C', ModItems.MULTITOOL_CORE.get())
                .m_126127_('R', ModItems.TIME_ALLOY.get())
                .m_126132_(m_176602_(ModItems.TIME_REWINDER.get()), m_125977_(ModItems.AKASHA_CHAMBER_ITEM.get()))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.MALEVOLENT_MULTITOOL_ITEM.get())
                .m_126130_("EFE")
                .m_126130_("RCR")
                .m_126130_("EZE")
                .m_126127_('F', ModItems.MALEVOLENCE_DIRECTOR.get())
                .m_126127_('Z', ModItems.AIR_STRIKE_ITEM.get())
                .m_126127_('E', ModItems.MULTITOOL_COMPONENT.get())
                .m_126127_('C', ModItems.MULTITOOL_CORE.get())
                .m_126127_('R', ModItems.MALEVOLENCE_ALLOY.get())
                .m_126132_(m_176602_(ModItems.MALEVOLENCE_DIRECTOR.get()), m_125977_(ModItems.AKASHA_CHAMBER_ITEM.get()))
                .m_176498_(pWriter);

        // Four IRON_PLATE in the top two rows' outer slots, CIRCUIT_BOARD_ITEM on top and two
        // REINFORCED_IRON_PLATE in the bottom corners. The centre and bottom centre stay empty.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.BLADE_RUNNER_ITEM.get())
                .m_126130_("GEG")
                .m_126130_("G G")
                .m_126130_("F F")
                .m_126127_('F', ModItems.REINFORCED_IRON_PLATE.get())
                .m_126127_('G', ModItems.IRON_PLATE.get())
                .m_126127_('E', ModItems.CIRCUIT_BOARD_ITEM.get())
                .m_126132_(m_176602_(ModItems.IRON_PLATE.get()), m_125977_(ModItems.CIRCUIT_BOARD_ITEM.get()))
                .m_176498_(pWriter);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.PLASTIC_BLOCK.get())
                .m_126130_("## ")
                .m_126130_("## ")
                .m_126130_("   ")
                .m_126127_('#', ModItems.PLASTIC.get())
                .m_126132_(m_176602_(ModItems.PLASTIC.get()), m_125977_(ModItems.PLASTIC.get()))
                .m_176498_(pWriter);

        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.PLASTIC.get(), 4)
                .m_126209_(ModBlocks.PLASTIC_BLOCK.get())
                .m_126132_(m_176602_(ModBlocks.PLASTIC_BLOCK.get()), m_125977_(ModBlocks.PLASTIC_BLOCK.get()))
                .m_176500_(pWriter, "plastic_from_plastic_block");

        // A 2x2 square of four AEROGEL makes one block. NO_FALL_DAMAGE_BOOT_UPGRADE takes two of
        // these blocks.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.AEROGEL_BLOCK.get())
                .m_126130_("## ")
                .m_126130_("## ")
                .m_126130_("   ")
                .m_126127_('#', ModItems.AEROGEL.get())
                .m_126132_(m_176602_(ModItems.AEROGEL.get()), m_125977_(ModItems.AEROGEL.get()))
                .m_176498_(pWriter);

        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.AEROGEL.get(), 4)
                .m_126209_(ModBlocks.AEROGEL_BLOCK.get())
                .m_126132_(m_176602_(ModBlocks.AEROGEL_BLOCK.get()), m_125977_(ModBlocks.AEROGEL_BLOCK.get()))
                .m_176498_(pWriter);

        // Nine DEGENERATE_MATTER make one block, a 3x3 ratio unlike the 2x2 plastic and aerogel
        // blocks.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.DEGENERATE_MATTER_BLOCK.get())
                .m_126130_("###")
                .m_126130_("###")
                .m_126130_("###")
                .m_126127_('#', ModItems.DEGENERATE_MATTER.get())
                .m_126132_(m_176602_(ModItems.DEGENERATE_MATTER.get()), m_125977_(ModItems.DEGENERATE_MATTER.get()))
                .m_176498_(pWriter);

        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.DEGENERATE_MATTER.get(), 9)
                .m_126209_(ModBlocks.DEGENERATE_MATTER_BLOCK.get())
                .m_126132_(m_176602_(ModBlocks.DEGENERATE_MATTER_BLOCK.get()), m_125977_(ModBlocks.DEGENERATE_MATTER_BLOCK.get()))
                .m_176498_(pWriter);

        // A 2x2 square of four FLUORINATED_PLASTIC. The m_126132_ value refers to PLASTIC rather
        // than the fluorinated form.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.FLUORINATED_PLASTIC_BLOCK.get())
                .m_126130_("## ")
                .m_126130_("## ")
                .m_126130_("   ")
                .m_126127_('#', ModItems.FLUORINATED_PLASTIC.get())
                .m_126132_(m_176602_(ModItems.FLUORINATED_PLASTIC.get()), m_125977_(ModItems.PLASTIC.get()))
                .m_176498_(pWriter);

        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.FLUORINATED_PLASTIC.get(), 4)
                .m_126209_(ModBlocks.FLUORINATED_PLASTIC_BLOCK.get())
                .m_126132_(m_176602_(ModBlocks.FLUORINATED_PLASTIC_BLOCK.get()), m_125977_(ModBlocks.FLUORINATED_PLASTIC_BLOCK.get()))
                .m_176498_(pWriter);


    }


    /**
     * Passes RecipeSerializer.f_44091_ and the suffix _from_smelting to m_245809_ and otherwise
     * forwards its arguments unchanged. It differs from m_245412_ only in those two values, so the
     * same list can go through both without an id clash.
     */
    protected static void m_246272_(Consumer<FinishedRecipe> pFinishedRecipeConsumer, List<ItemLike> pIngredients, RecipeCategory pCategory, ItemLike pResult, float pExperience, int pCookingTIme, String pGroup) {
        m_245809_(pFinishedRecipeConsumer, RecipeSerializer.f_44091_, pIngredients, pCategory, pResult, pExperience, pCookingTIme, pGroup, "_from_smelting");
    }

    /**
     * The blasting-side twin of m_246272_. It passes RecipeSerializer.f_44092_ and the suffix
     * _from_blasting, and each cooking pair above calls this first.
     */
    protected static void m_245412_(Consumer<FinishedRecipe> pFinishedRecipeConsumer, List<ItemLike> pIngredients, RecipeCategory pCategory, ItemLike pResult, float pExperience, int pCookingTime, String pGroup) {
        m_245809_(pFinishedRecipeConsumer, RecipeSerializer.f_44092_, pIngredients, pCategory, pResult, pExperience, pCookingTime, pGroup, "_from_blasting");
    }

    // One cooking recipe per ingredient, saved under the mod namespace as <result><suffix>_<ingredient>.
    protected static void m_245809_(Consumer<FinishedRecipe> pFinishedRecipeConsumer, RecipeSerializer<? extends AbstractCookingRecipe> pCookingSerializer, List<ItemLike> pIngredients, RecipeCategory pCategory, ItemLike pResult, float pExperience, int pCookingTime, String pGroup, String pRecipeName) {
        for(ItemLike itemlike : pIngredients) {
            SimpleCookingRecipeBuilder.m_247607_(Ingredient.m_43929_(itemlike), pCategory, pResult, pExperience, pCookingTime, pCookingSerializer).m_126145_(pGroup).m_126132_(m_176602_(itemlike), m_125977_(itemlike)).m_176500_(pFinishedRecipeConsumer, "appliedscience:" + m_176632_(pResult) + pRecipeName + "_" + m_176632_(itemlike));
        }

    }
}
