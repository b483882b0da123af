/*
 * Builds the mod's recipe data: the overriding method receives a consumer, pWriter, and ends each
 * builder chain by passing pWriter to m_176498_ or to m_176500_ along with a name string. Cooking
 * recipes go through two thin helpers. Each helper fixes a serializer and a name suffix, then
 * delegates to a shared loop that makes one recipe per entry of a static ingredient list. Shaped
 * recipes bind single characters in pattern strings to items, blocks or an Ingredient, and
 * shapeless ones mostly turn a storage block back into its parts. Many outputs here reappear as
 * ingredients of later recipes, such as the machine frame, plates, cores, jets and machete, so
 * renaming or removing one breaks the recipes that name it.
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
 * Recipe provider for the mod; all output goes through the consumer handed to the overriding
 * method. It keeps no state of its own beyond the two static ingredient lists.
 */
public class ModRecipeProvider extends RecipeProvider implements IConditionBuilder {
  /**
   * Only forwards the output target to the superclass; nothing else is stored.
   */
  public ModRecipeProvider(PackOutput pOutput) {
    super(pOutput);
  }

  /**
   * The .get() call runs when this class is first initialized, not when recipes are built, so
   * whatever it reads must already be available then. List.of also throws NullPointerException if
   * that call yields null, and the resulting list cannot be modified.
   */
  public static final List<ItemLike> ZINC_SMELTABLES = List.of(ModItems.RAW_ZINC.get());
  /**
   * Same initialization rule as the zinc list; this single-entry list feeds both the blasting and
   * smelting lithium-chloride recipes below.
   */
  public static final List<ItemLike> LITHIUM_SMELTABLES = List.of(ModItems.IMPURE_LITHIUM_DUST.get());

  /**
   * Every recipe is built and written in one pass in this method. The builders here do not read
   * each other's results; chains between recipes exist only through shared item references.
   */
  @Override
  protected void m_245200_(Consumer<FinishedRecipe> pWriter) {

    // Goes through the "_from_blasting" helper. With RAW_ZINC as the single list entry, it yields
    // exactly one recipe, with experience 0.25 and cooking time 100, in group "zinc".
    m_245412_(pWriter, ZINC_SMELTABLES, RecipeCategory.MISC, ModItems.ZINC_INGOT.get(), 0.25f, 100, "zinc");
    // Same arguments as the blasting call, but the "_from_smelting" suffix gives it a different
    // name, so both recipes for the same input and result can coexist.
    m_246272_(pWriter, ZINC_SMELTABLES, RecipeCategory.MISC, ModItems.ZINC_INGOT.get(), 0.25f, 100, "zinc");

    // The lithium pair gives 0.5 experience, double the zinc value, with the same cooking time of
    // 100. Its result, LITHIUM_CHLORIDE, is later a key in the lithium battery grid.
    m_245412_(pWriter, LITHIUM_SMELTABLES, RecipeCategory.MISC, ModItems.LITHIUM_CHLORIDE.get(), 0.5f, 100, "lithium");
    // The smelting counterpart of the previous line; only the helper, and so the serializer and
    // name suffix, differs.
    m_246272_(pWriter, LITHIUM_SMELTABLES, RecipeCategory.MISC, ModItems.LITHIUM_CHLORIDE.get(), 0.5f, 100, "lithium");

    // All nine cells hold IRON_PLATE, so nine plates make one block. The shapeless recipe below
    // reverses this, so the round trip neither gains nor loses plates.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.IRON_PLATE_BLOCK.get())
            .m_126130_("###")
            .m_126130_("###")
            .m_126130_("###")
            .m_126127_('#', ModItems.IRON_PLATE.get())
            .m_126132_(m_176602_(ModItems.IRON_PLATE.get()), m_125977_(ModItems.IRON_PLATE.get()))
            .m_176498_(pWriter);

    // One block gives 9 plates, matching the nine consumed above. It is written without an
    // explicit name, unlike the other reverse recipes that pass one.
    ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.IRON_PLATE.get(), 9)
            .m_126209_(ModBlocks.IRON_PLATE_BLOCK.get())
            .m_126132_(m_176602_(ModBlocks.IRON_PLATE_BLOCK.get()), m_125977_(ModBlocks.IRON_PLATE_BLOCK.get()))
            .m_176498_(pWriter);

    // Same full 3x3 layout as the iron plate block, using nine REINFORCED_IRON_PLATE.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.REINFORCED_IRON_PLATE_BLOCK.get())
            .m_126130_("###")
            .m_126130_("###")
            .m_126130_("###")
            .m_126127_('#', ModItems.REINFORCED_IRON_PLATE.get())
            .m_126132_(m_176602_(ModItems.REINFORCED_IRON_PLATE.get()), m_125977_(ModItems.REINFORCED_IRON_PLATE.get()))
            .m_176498_(pWriter);

    // The reverse of the previous recipe, giving 9 plates. It is saved under the explicit name
    // "reinforced_iron_from_block", not the name the single-argument save would use.
    ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.REINFORCED_IRON_PLATE.get(), 9)
            .m_126209_(ModBlocks.REINFORCED_IRON_PLATE_BLOCK.get())
            .m_126132_(m_176602_(ModBlocks.REINFORCED_IRON_PLATE_BLOCK.get()), m_125977_(ModBlocks.REINFORCED_IRON_PLATE_BLOCK.get()))
            .m_176500_(pWriter, "reinforced_iron_from_block");

    // Layout counts: '#' fills the two side columns (6 cells), 'G' the top and bottom centre (2)
    // and 'S' the centre (1). 'G' is bound through m_126124_ to an Ingredient built from two
    // items, not through m_126127_ with one item like every other key here.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.COPPER_BATTERY.get())
            .m_126130_("#G#")
            .m_126130_("#S#")
            .m_126130_("#G#")
            .m_126127_('S', Items.f_42451_)
            .m_126127_('#', Items.f_151052_)
            .m_126124_('G', Ingredient.m_43929_(Items.f_42413_, Items.f_42414_))
            .m_126132_(m_176602_(Items.f_151052_), m_125977_(Items.f_42451_))
            .m_176498_(pWriter);

    // '#' takes the four corners as REINFORCED_IRON_PLATE, 'S' the top and bottom centre, 'G' the
    // middle sides and 'V' the centre. So one LITHIUM_CHLORIDE from the cooking recipes goes into
    // each battery.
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

    // This shares the lithium battery's ring layout but puts two LITHIUM_BATTERY in the middle row
    // around one GRAVITY_CORE, with four TITANIUM_INGOT corners and two PLASTIC.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.GRAVITY_BATTERY.get())
            .m_126130_("#S#")
            .m_126130_("VGV")
            .m_126130_("#S#")
            .m_126127_('S', ModItems.PLASTIC.get())
            .m_126127_('#', ModItems.TITANIUM_INGOT.get())
            .m_126127_('G', ModItems.GRAVITY_CORE.get())
            .m_126127_('V', ModItems.LITHIUM_BATTERY.get())
            .m_126132_(m_176602_(ModItems.LITHIUM_BATTERY.get()), m_125977_(ModItems.GRAVITY_CORE.get()))
            .m_176498_(pWriter);

    // Same "#S#/GVG/#S#" shape as the lithium battery. Here the corners are TITANIUM_INGOT and the
    // centre is one LITHIUM_BATTERY, so this consumes a battery made by an earlier recipe.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.POWER_BANK.get())
            .m_126130_("#S#")
            .m_126130_("GVG")
            .m_126130_("#S#")
            .m_126127_('S', Items.f_42153_)
            .m_126127_('#', ModItems.TITANIUM_INGOT.get())
            .m_126127_('G', Items.f_42419_)
            .m_126127_('V', ModItems.LITHIUM_BATTERY.get())
            .m_126132_(m_176602_(ModItems.TITANIUM_INGOT.get()), m_125977_(ModItems.LITHIUM_BATTERY.get()))
            .m_176498_(pWriter);

    // Nine TITANIUM_INGOT fill the grid; the shapeless recipe that follows gives the same nine
    // back.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.TITANIUM_BLOCK.get())
            .m_126130_("###")
            .m_126130_("###")
            .m_126130_("###")
            .m_126127_('#', ModItems.TITANIUM_INGOT.get())
            .m_126132_(m_176602_(ModItems.TITANIUM_INGOT.get()), m_125977_(ModItems.TITANIUM_INGOT.get()))
            .m_176498_(pWriter);

    // Yields 9 ingots from one block. The explicit name "titanium_ingot_from_block" is passed
    // instead of relying on the single-argument save.
    ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.TITANIUM_INGOT.get(), 9)
            .m_126209_(ModBlocks.TITANIUM_BLOCK.get())
            .m_126132_(m_176602_(ModBlocks.TITANIUM_BLOCK.get()), m_125977_(ModBlocks.TITANIUM_BLOCK.get()))
            .m_176500_(pWriter, "titanium_ingot_from_block");

    // 'V' fills both side columns (6 cells), 'S' is IRON_PLATE at top and bottom centre, and the
    // one BATTERY_ACID_BUCKET sits in the centre.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.SULFURIC_ACID_BATTERY.get())
            .m_126130_("VSV")
            .m_126130_("V#V")
            .m_126130_("VSV")
            .m_126127_('S', ModItems.IRON_PLATE.get())
            .m_126127_('#', ModItems.BATTERY_ACID_BUCKET.get())
            .m_126127_('V', Items.f_42451_)
            .m_126132_(m_176602_(ModItems.BATTERY_ACID_BUCKET.get()), m_125977_(ModItems.BATTERY_ACID_BUCKET.get()))
            .m_176498_(pWriter);

    // Counts: 'S' 2 cells, '#' 1, 'G' 5 (two in the middle row plus the full bottom row) and 'V' 1
    // in the centre. The result is later the 'G' key of the gravity glove.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.BOULDERING_ITEM.get())
            .m_126130_("S#S")
            .m_126130_("GVG")
            .m_126130_("GGG")
            .m_126127_('S', Items.f_42451_)
            .m_126127_('G', Items.f_42416_)
            .m_126127_('#', Items.f_41862_)
            .m_126127_('V', Items.f_42518_)
            .m_126132_(m_176602_(Items.f_41862_), m_125977_(ModItems.IRON_PLATE.get()))
            .m_176498_(pWriter);

    // Seven of the nine cells are PLASTIC: everything except the top-left 'F' and the centre 'G'.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.JERRY_CAN.get())
            .m_126130_("FSS")
            .m_126130_("SGS")
            .m_126130_("SSS")
            .m_126127_('S', ModItems.PLASTIC.get())
            .m_126127_('G', Items.f_42446_)
            .m_126127_('F', Items.f_42145_)
            .m_126132_(m_176602_(ModItems.PLASTIC.get()), m_125977_(ModItems.PLASTIC.get()))
            .m_176498_(pWriter);

    // The bottom row " V " leaves both lower corners empty, so only seven cells are filled. 'G'
    // takes four of them, with single '#', 'S' and 'V' items.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.CURE_ALL_ITEM.get())
            .m_126130_("G#G")
            .m_126130_("GSG")
            .m_126130_(" V ")
            .m_126127_('#', Items.f_42416_)
            .m_126127_('V', Items.f_42589_)
            .m_126127_('S', Items.f_42455_)
            .m_126127_('G', Items.f_41904_)
            .m_126132_(m_176602_(Items.f_42455_), m_125977_(Items.f_42416_))
            .m_176498_(pWriter);

    // The '#' column of three IRON_PLATE runs down the middle. It is flanked by four 'G' cells and
    // two 'V' cells in the bottom corners. The result becomes the 'C' centre of the last stand
    // recipe.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.ADRENALINE_ITEM.get())
            .m_126130_("G#G")
            .m_126130_("G#G")
            .m_126130_("V#V")
            .m_126127_('#', ModItems.IRON_PLATE.get())
            .m_126127_('V', Items.f_42436_)
            .m_126127_('G', Items.f_41904_)
            .m_126132_(m_176602_(ModItems.CURE_ALL_ITEM.get()), m_125977_(ModItems.CURE_ALL_ITEM.get()))
            .m_176498_(pWriter);

    // It consumes one ADRENALINE_ITEM at the centre, so its chain runs cure-all, then adrenaline,
    // then this. The bottom corners are REINFORCED_IRON_PLATE.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.LAST_STAND_ITEM.get())
            .m_126130_("G#G")
            .m_126130_("GCG")
            .m_126130_("V#V")
            .m_126127_('C', ModItems.ADRENALINE_ITEM.get())
            .m_126127_('V', ModItems.REINFORCED_IRON_PLATE.get())
            .m_126127_('#', Items.f_42415_)
            .m_126127_('G', Items.f_42437_)
            .m_126132_(m_176602_(ModItems.ADRENALINE_ITEM.get()), m_125977_(ModItems.ADRENALINE_ITEM.get()))
            .m_176498_(pWriter);

    // Only the diagonal is filled, TITANIUM_INGOT top-left, 'C' centre and REINFORCED_IRON_PLATE
    // bottom-right, so six cells stay empty. The result is the centre ingredient of four machete
    // variants below.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.MACHETE_ITEM.get())
            .m_126130_("G  ")
            .m_126130_(" C ")
            .m_126130_("  V")
            .m_126127_('C', Items.f_42388_)
            .m_126127_('V', ModItems.REINFORCED_IRON_PLATE.get())
            .m_126127_('G', ModItems.TITANIUM_INGOT.get())
            .m_126132_(m_176602_(Items.f_42388_), m_125977_(ModItems.REINFORCED_IRON_PLATE.get()))
            .m_176498_(pWriter);

    // This is the first of four machete variants sharing the " S /CVC/ C " shape with MACHETE_ITEM
    // at 'V'. They differ only in what 'S' and 'C' stand for, one 'S' item and three 'C' items.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.FIRE_MACHETE_ITEM.get())
            .m_126130_(" S ")
            .m_126130_("CVC")
            .m_126130_(" C ")
            .m_126127_('C', Items.f_42585_)
            .m_126127_('S', Items.f_42448_)
            .m_126127_('V', ModItems.MACHETE_ITEM.get())
            .m_126132_(m_176602_(ModItems.MACHETE_ITEM.get()), m_125977_(ModItems.MACHETE_ITEM.get()))
            .m_176498_(pWriter);

    // 'C' is REINFORCED_IRON_PLATE here, as in the shock variant. The two are told apart only by
    // their 'S' item.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.LEECH_MACHETE_ITEM.get())
            .m_126130_(" S ")
            .m_126130_("CVC")
            .m_126130_(" C ")
            .m_126127_('C', ModItems.REINFORCED_IRON_PLATE.get())
            .m_126127_('S', Items.f_42153_)
            .m_126127_('V', ModItems.MACHETE_ITEM.get())
            .m_126132_(m_176602_(ModItems.MACHETE_ITEM.get()), m_125977_(ModItems.MACHETE_ITEM.get()))
            .m_176498_(pWriter);

    // This uses the same shape and 'C' and 'V' items as the leech variant; only the 'S' item at
    // the top differs.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.SHOCK_MACHETE_ITEM.get())
            .m_126130_(" S ")
            .m_126130_("CVC")
            .m_126130_(" C ")
            .m_126127_('S', Items.f_151041_)
            .m_126127_('C', ModItems.REINFORCED_IRON_PLATE.get())
            .m_126127_('V', ModItems.MACHETE_ITEM.get())
            .m_126132_(m_176602_(ModItems.MACHETE_ITEM.get()), m_125977_(ModItems.MACHETE_ITEM.get()))
            .m_176498_(pWriter);

    // It differs from the other variants in both keys: 'S' is FLUORO_ACID_BUCKET and 'C' is
    // PLASTIC.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.TOXIC_MACHETE_ITEM.get())
            .m_126130_(" S ")
            .m_126130_("CVC")
            .m_126130_(" C ")
            .m_126127_('S', ModItems.FLUORO_ACID_BUCKET.get())
            .m_126127_('C', ModItems.PLASTIC.get())
            .m_126127_('V', ModItems.MACHETE_ITEM.get())
            .m_126132_(m_176602_(ModItems.MACHETE_ITEM.get()), m_125977_(ModItems.MACHETE_ITEM.get()))
            .m_176498_(pWriter);

    // In the shape "#S /#SG/SSF", 'S' is IRON_PLATE in four cells and '#' takes two. It leaves the
    // top-right empty, and the result is the 'G' corner of the all-scanner recipe.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.BLOCK_SCANNER_ITEM.get())
            .m_126130_("#S ")
            .m_126130_("#SG")
            .m_126130_("SSF")
            .m_126127_('#', Items.f_42221_)
            .m_126127_('G', Items.f_41966_)
            .m_126127_('F', Items.f_42451_)
            .m_126127_('S', ModItems.IRON_PLATE.get())
            .m_126132_(m_176602_(ModItems.IRON_PLATE.get()), m_125977_(Items.f_42221_))
            .m_176498_(pWriter);

    // This uses the same keys and items as the block scanner but a full grid. '#' fills the left
    // column (3), 'S' four cells and 'F' and 'G' one each. Because the layouts differ, the two
    // results don't compete for one arrangement.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.MOB_SCANNER_ITEM.get())
            .m_126130_("#SF")
            .m_126130_("#SG")
            .m_126130_("#SS")
            .m_126127_('#', Items.f_42221_)
            .m_126127_('G', Items.f_41966_)
            .m_126127_('F', Items.f_42451_)
            .m_126127_('S', ModItems.IRON_PLATE.get())
            .m_126132_(m_176602_(ModItems.IRON_PLATE.get()), m_125977_(Items.f_42221_))
            .m_176498_(pWriter);

    // Same four keys as the other scanners. Here '#' fills a 2x2 top-left block (4 cells), 'S'
    // three cells, and 'F' and 'G' the bottom-left and bottom-right.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.SPEED_SCANNER_ITEM.get())
            .m_126130_("##S")
            .m_126130_("##S")
            .m_126130_("FSG")
            .m_126127_('#', Items.f_42221_)
            .m_126127_('G', Items.f_41966_)
            .m_126127_('F', Items.f_42451_)
            .m_126127_('S', ModItems.IRON_PLATE.get())
            .m_126132_(m_176602_(ModItems.IRON_PLATE.get()), m_125977_(Items.f_42221_))
            .m_176498_(pWriter);

    // This consumes one of each scanner built above across the top row, with five
    // REINFORCED_IRON_PLATE and one 'R' item below. All three scanners must be crafted first.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.ALL_SCANNER_ITEM.get())
            .m_126130_("G#F")
            .m_126130_("SSS")
            .m_126130_("SRS")
            .m_126127_('#', ModItems.SPEED_SCANNER_ITEM.get())
            .m_126127_('G', ModItems.BLOCK_SCANNER_ITEM.get())
            .m_126127_('F', ModItems.MOB_SCANNER_ITEM.get())
            .m_126127_('S', ModItems.REINFORCED_IRON_PLATE.get())
            .m_126127_('R', Items.f_41966_)
            .m_126132_(m_176602_(ModItems.REINFORCED_IRON_PLATE.get()), m_125977_(ModItems.BLOCK_SCANNER_ITEM.get()))
            .m_176498_(pWriter);

    // Five IRON_PLATE form a plus shape with 'G' in the four corners. The resulting block is the
    // centre 'G' or '#' of several machine recipes below, so changing it affects all of them.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.MACHINE_FRAME.get())
            .m_126130_("G#G")
            .m_126130_("###")
            .m_126130_("G#G")
            .m_126127_('#', ModItems.IRON_PLATE.get())
            .m_126127_('G', Items.f_42417_)
            .m_126132_(m_176602_(ModItems.IRON_PLATE.get()), m_125977_(ModItems.IRON_PLATE.get()))
            .m_176498_(pWriter);

    // No mod items are used; every key is a vanilla item. 'G' takes the four corners, 'F' the
    // middle column's top and centre, '#' the middle sides and 'E' the bottom centre.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.PRESSING_STATION.get())
            .m_126130_("GFG")
            .m_126130_("#F#")
            .m_126130_("GEG")
            .m_126127_('#', Items.f_42451_)
            .m_126127_('G', Items.f_42416_)
            .m_126127_('F', Items.f_151041_)
            .m_126127_('E', Items.f_42415_)
            .m_126132_(m_176602_(Items.f_42416_), m_125977_(Items.f_42416_))
            .m_176498_(pWriter);

    // The middle row holds two BONEMEAL_APPLIER around one MACHINE_FRAME. Both are outputs of
    // other recipes in this method.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.FARMING_STATION.get())
            .m_126130_("RER")
            .m_126130_("#G#")
            .m_126130_("RER")
            .m_126127_('#', ModItems.BONEMEAL_APPLIER.get())
            .m_126127_('G', ModBlocks.MACHINE_FRAME.get())
            .m_126127_('R', Items.f_42451_)
            .m_126127_('E', Items.f_42416_)
            .m_126132_(m_176602_(Items.f_42416_), m_125977_(Items.f_42416_))
            .m_176498_(pWriter);

    // MACHINE_FRAME sits in the centre with REINFORCED_IRON_PLATE on both sides, PLASTIC in the
    // four corners and one 'G' item above and below.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.WALLHACK_BLOCK.get())
            .m_126130_("EGE")
            .m_126130_("F#F")
            .m_126130_("EGE")
            .m_126127_('#', ModBlocks.MACHINE_FRAME.get())
            .m_126127_('G', Items.f_42584_)
            .m_126127_('F', ModItems.REINFORCED_IRON_PLATE.get())
            .m_126127_('E', ModItems.PLASTIC.get())
            .m_126132_(m_176602_(Items.f_42416_), m_125977_(Items.f_42416_))
            .m_176498_(pWriter);

    // This starts a run of machines that reuse the "SES/#G#/SES" ring around a MACHINE_FRAME
    // centre. Here the sides are two REINFORCED_IRON_PLATE.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.CHEMICAL_REACTOR.get())
            .m_126130_("SES")
            .m_126130_("#G#")
            .m_126130_("SES")
            .m_126127_('#', ModItems.REINFORCED_IRON_PLATE.get())
            .m_126127_('G', ModBlocks.MACHINE_FRAME.get())
            .m_126127_('S', Items.f_42451_)
            .m_126127_('E', Items.f_42415_)
            .m_126132_(m_176602_(ModItems.REINFORCED_IRON_PLATE.get()), m_125977_(ModItems.REINFORCED_IRON_PLATE.get()))
            .m_176498_(pWriter);

    // Same ring as the chemical reactor, with PLASTIC as the two side cells; 'S' and 'E' are
    // vanilla items.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.HYDROCHLORIC_WASHING_STATION_BLOCK.get())
            .m_126130_("SES")
            .m_126130_("#G#")
            .m_126130_("SES")
            .m_126127_('#', ModItems.PLASTIC.get())
            .m_126127_('G', ModBlocks.MACHINE_FRAME.get())
            .m_126127_('S', Items.f_42451_)
            .m_126127_('E', Items.f_42446_)
            .m_126132_(m_176602_(ModItems.PLASTIC.get()), m_125977_(ModItems.PLASTIC.get()))
            .m_176498_(pWriter);

    // The ring shape repeats, but 'G' here is a vanilla item, not MACHINE_FRAME, so this machine
    // needs no frame and no mod items.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.COAL_POWER_BLOCK.get())
            .m_126130_("SES")
            .m_126130_("#G#")
            .m_126130_("SES")
            .m_126127_('#', Items.f_41904_)
            .m_126127_('G', Items.f_42200_)
            .m_126127_('S', Items.f_42451_)
            .m_126127_('E', Items.f_42416_)
            .m_126132_(m_176602_(Items.f_42413_), m_125977_(Items.f_42413_))
            .m_176498_(pWriter);

    // Same frame-centred ring. 'S' is REINFORCED_IRON_PLATE in all four corners and '#' is PLASTIC
    // on the sides.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.FUEL_REFINERY.get())
            .m_126130_("SES")
            .m_126130_("#G#")
            .m_126130_("SES")
            .m_126127_('#', ModItems.PLASTIC.get())
            .m_126127_('G', ModBlocks.MACHINE_FRAME.get())
            .m_126127_('S', ModItems.REINFORCED_IRON_PLATE.get())
            .m_126127_('E', Items.f_42451_)
            .m_126132_(m_176602_(ModItems.REINFORCED_IRON_PLATE.get()), m_125977_(ModItems.REINFORCED_IRON_PLATE.get()))
            .m_176498_(pWriter);

    // Same ring as the hydrochloric washing station except '#' is IRON_PLATE, not PLASTIC.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.OIL_REFINERY.get())
            .m_126130_("SES")
            .m_126130_("#G#")
            .m_126130_("SES")
            .m_126127_('#', ModItems.IRON_PLATE.get())
            .m_126127_('G', ModBlocks.MACHINE_FRAME.get())
            .m_126127_('S', Items.f_42451_)
            .m_126127_('E', Items.f_42446_)
            .m_126132_(m_176602_(ModItems.IRON_PLATE.get()), m_125977_(ModItems.IRON_PLATE.get()))
            .m_176498_(pWriter);

    // This uses the "ESE" variant of the ring. It puts four TITANIUM_INGOT in the corners and two
    // PLASTIC above and below the frame.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.LASER_ITEM_REPAIR_BLOCK.get())
            .m_126130_("ESE")
            .m_126130_("#G#")
            .m_126130_("ESE")
            .m_126127_('#', ModItems.REINFORCED_IRON_PLATE.get())
            .m_126127_('G', ModBlocks.MACHINE_FRAME.get())
            .m_126127_('S', ModItems.PLASTIC.get())
            .m_126127_('E', ModItems.TITANIUM_INGOT.get())
            .m_126132_(m_176602_(ModItems.TITANIUM_INGOT.get()), m_125977_(ModItems.TITANIUM_INGOT.get()))
            .m_176498_(pWriter);

    // The centre key is taken from Blocks, not Items, so it can be bound because a block is also
    // an ItemLike. There is no MACHINE_FRAME in this recipe.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.FLUID_TANK.get())
            .m_126130_("SES")
            .m_126130_("#G#")
            .m_126130_("SES")
            .m_126127_('#', ModItems.REINFORCED_IRON_PLATE.get())
            .m_126127_('G', Blocks.f_50075_)
            .m_126127_('S', Items.f_42446_)
            .m_126127_('E', ModItems.IRON_PLATE.get())
            .m_126132_(m_176602_(ModItems.IRON_PLATE.get()), m_125977_(ModItems.IRON_PLATE.get()))
            .m_176498_(pWriter);

    // 'F' puts two TITANIUM_INGOT beside one 'S' item in the centre. The result feeds the gravity
    // battery, gravity glove and entity gravity setter.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.GRAVITY_CORE.get())
            .m_126130_("EGE")
            .m_126130_("FSF")
            .m_126130_("EGE")
            .m_126127_('F', ModItems.TITANIUM_INGOT.get())
            .m_126127_('E', Items.f_42419_)
            .m_126127_('G', Items.f_42415_)
            .m_126127_('S', Items.f_42545_)
            .m_126132_(m_176602_(ModItems.TITANIUM_INGOT.get()), m_125977_(ModItems.TITANIUM_INGOT.get()))
            .m_176498_(pWriter);

    // Same "EGE/FSF/EGE" layout as the gravity core, with PLASTIC corners and ENDER_DUST beside
    // the centre. The result feeds both swapper recipes.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.TELEPORTATION_CORE.get())
            .m_126130_("EGE")
            .m_126130_("FSF")
            .m_126130_("EGE")
            .m_126127_('F', ModItems.ENDER_DUST.get())
            .m_126127_('E', ModItems.PLASTIC.get())
            .m_126127_('G', Items.f_42415_)
            .m_126127_('S', Items.f_151049_)
            .m_126132_(m_176602_(ModItems.ENDER_DUST.get()), m_125977_(ModItems.ENDER_DUST.get()))
            .m_176498_(pWriter);

    // In "## /#SF/ FG", three PLASTIC sit top-left, GRAVITY_CORE in the centre, two
    // REINFORCED_IRON_PLATE, and BOULDERING_ITEM bottom-right. The top-right and bottom-left stay
    // empty.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.GRAVITY_GLOVE_ITEM.get())
            .m_126130_("## ")
            .m_126130_("#SF")
            .m_126130_(" FG")
            .m_126127_('F', ModItems.REINFORCED_IRON_PLATE.get())
            .m_126127_('#', ModItems.PLASTIC.get())
            .m_126127_('S', ModItems.GRAVITY_CORE.get())
            .m_126127_('G', ModItems.BOULDERING_ITEM.get())
            .m_126132_(m_176602_(ModItems.GRAVITY_CORE.get()), m_125977_(ModItems.GRAVITY_CORE.get()))
            .m_176498_(pWriter);

    // Only the left column is used, GRAVITY_CORE over TITANIUM_INGOT over REINFORCED_IRON_PLATE,
    // so three items make the result.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.ENTITY_GRAVITY_SETTER.get())
            .m_126130_("S  ")
            .m_126130_("#  ")
            .m_126130_("G  ")
            .m_126127_('#', ModItems.TITANIUM_INGOT.get())
            .m_126127_('S', ModItems.GRAVITY_CORE.get())
            .m_126127_('G', ModItems.REINFORCED_IRON_PLATE.get())
            .m_126132_(m_176602_(ModItems.GRAVITY_CORE.get()), m_125977_(ModItems.GRAVITY_CORE.get()))
            .m_176498_(pWriter);

    // One TELEPORTATION_CORE on the left of the middle row is followed by two TITANIUM_INGOT.
    // Above and below, two REINFORCED_IRON_PLATE and four PLASTIC fill the rows.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.POSITION_SWAPPER_ITEM.get())
            .m_126130_("GSS")
            .m_126130_("F##")
            .m_126130_("GSS")
            .m_126127_('#', ModItems.TITANIUM_INGOT.get())
            .m_126127_('F', ModItems.TELEPORTATION_CORE.get())
            .m_126127_('G', ModItems.REINFORCED_IRON_PLATE.get())
            .m_126127_('S', ModItems.PLASTIC.get())
            .m_126132_(m_176602_(ModItems.TITANIUM_INGOT.get()), m_125977_(ModItems.TITANIUM_INGOT.get()))
            .m_176498_(pWriter);

    // Every pattern string here is two characters wide, not three. 'G' fills the right column with
    // three REINFORCED_IRON_PLATE and the left column stacks 'E', the TELEPORTATION_CORE and
    // PLASTIC.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.BLOCK_SWAPPER.get())
            .m_126130_("EG")
            .m_126130_("FG")
            .m_126130_("SG")
            .m_126127_('E', Items.f_42395_)
            .m_126127_('F', ModItems.TELEPORTATION_CORE.get())
            .m_126127_('G', ModItems.REINFORCED_IRON_PLATE.get())
            .m_126127_('S', ModItems.PLASTIC.get())
            .m_126132_(m_176602_(ModItems.TELEPORTATION_CORE.get()), m_125977_(ModItems.TELEPORTATION_CORE.get()))
            .m_176498_(pWriter);

    // The centre '#' is MICRO_COMBUSTION_JET_ITEM, itself built from MICRO_AIR_JET_ITEM, so this
    // sits two steps down that chain. It also takes four REINFORCED_IRON_PLATE and two PLASTIC.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.KINETIC_ABSORBER.get())
            .m_126130_("GEG")
            .m_126130_("G#G")
            .m_126130_("SFS")
            .m_126127_('#', ModItems.MICRO_COMBUSTION_JET_ITEM.get())
            .m_126127_('F', Items.f_42475_)
            .m_126127_('E', Items.f_42741_)
            .m_126127_('G', ModItems.REINFORCED_IRON_PLATE.get())
            .m_126127_('S', ModItems.PLASTIC.get())
            .m_126132_(m_176602_(ModItems.TITANIUM_INGOT.get()), m_125977_(ModItems.TITANIUM_INGOT.get()))
            .m_176498_(pWriter);

    // Four PLASTIC fill the top corners and middle sides, two TITANIUM_INGOT run down the centre,
    // and single '#' and two 'F' items complete the grid.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.MALEVOLENCE_DIRECTOR.get())
            .m_126130_("S#S")
            .m_126130_("SGS")
            .m_126130_("FGF")
            .m_126127_('#', Items.f_42729_)
            .m_126127_('F', Items.f_42418_)
            .m_126127_('G', ModItems.TITANIUM_INGOT.get())
            .m_126127_('S', ModItems.PLASTIC.get())
            .m_126132_(m_176602_(ModItems.TITANIUM_INGOT.get()), m_125977_(ModItems.TITANIUM_INGOT.get()))
            .m_176498_(pWriter);

    // Counts: 'G' is IRON_PLATE in five cells, 'F' is REINFORCED_IRON_PLATE in two, and 'S' and
    // '#' take one cell each.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.CHAINSAW_ITEM.get())
            .m_126130_("FGG")
            .m_126130_("FSG")
            .m_126130_("GG#")
            .m_126127_('#', Items.f_41966_)
            .m_126127_('F', ModItems.REINFORCED_IRON_PLATE.get())
            .m_126127_('S', Items.f_42383_)
            .m_126127_('G', ModItems.IRON_PLATE.get())
            .m_126132_(m_176602_(ModItems.REINFORCED_IRON_PLATE.get()), m_125977_(ModItems.REINFORCED_IRON_PLATE.get()))
            .m_176498_(pWriter);

    // The top row "G G" leaves its middle empty, so eight cells are filled. There are five 'G',
    // two '#' and one IRON_PLATE at the bottom centre.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.SEA_PROPELLER.get())
            .m_126130_("G G")
            .m_126130_("#G#")
            .m_126130_("GFG")
            .m_126127_('#', Items.f_42451_)
            .m_126127_('G', Items.f_151052_)
            .m_126127_('F', ModItems.IRON_PLATE.get())
            .m_126132_(m_176602_(ModItems.IRON_PLATE.get()), m_125977_(ModItems.IRON_PLATE.get()))
            .m_176498_(pWriter);

    // One SEA_PROPELLER sits in the centre, wrapped by five REINFORCED_IRON_PLATE and two 'S'
    // items in the top corners. The top-middle stays empty as in the sea propeller.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.LAVA_PROPELLER.get())
            .m_126130_("S S")
            .m_126130_("FGF")
            .m_126130_("FFF")
            .m_126127_('G', ModItems.SEA_PROPELLER.get())
            .m_126127_('F', ModItems.REINFORCED_IRON_PLATE.get())
            .m_126127_('S', Items.f_41999_)
            .m_126132_(m_176602_(ModItems.REINFORCED_IRON_PLATE.get()), m_125977_(ModItems.REINFORCED_IRON_PLATE.get()))
            .m_176498_(pWriter);

    // The bottom row " F " leaves two corners empty. IRON_PLATE appears twice, in the centre and
    // bottom middle, and the result is a key in the farming station.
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

    // '#' fills both side columns (6 cells). The middle column holds one MICRO_AIR_JET_ITEM above
    // two REINFORCED_IRON_PLATE.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.WIND_GENERATOR.get())
            .m_126130_("#S#")
            .m_126130_("#F#")
            .m_126130_("#F#")
            .m_126127_('#', Items.f_42416_)
            .m_126127_('F', ModItems.REINFORCED_IRON_PLATE.get())
            .m_126127_('S', ModItems.MICRO_AIR_JET_ITEM.get())
            .m_126132_(m_176602_(ModItems.REINFORCED_IRON_PLATE.get()), m_125977_(ModItems.REINFORCED_IRON_PLATE.get()))
            .m_176498_(pWriter);

    // Six IRON_PLATE and one 'F' item make the jet; the middle row " S " leaves two cells empty.
    // The result is needed by the wind generator and the combustion jet.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.MICRO_AIR_JET_ITEM.get())
            .m_126130_("SFS")
            .m_126130_(" S ")
            .m_126130_("SSS")
            .m_126127_('F', Items.f_42451_)
            .m_126127_('S', ModItems.IRON_PLATE.get())
            .m_126132_(m_176602_(ModItems.IRON_PLATE.get()), m_125977_(Items.f_42451_))
            .m_176498_(pWriter);

    // It consumes one MICRO_AIR_JET_ITEM at the top centre. It also takes six
    // REINFORCED_IRON_PLATE along the sides and two TITANIUM_INGOT down the middle.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.MICRO_COMBUSTION_JET_ITEM.get())
            .m_126130_("SFS")
            .m_126130_("SGS")
            .m_126130_("SGS")
            .m_126127_('F', ModItems.MICRO_AIR_JET_ITEM.get())
            .m_126127_('S', ModItems.REINFORCED_IRON_PLATE.get())
            .m_126127_('G', ModItems.TITANIUM_INGOT.get())
            .m_126132_(m_176602_(ModItems.MICRO_AIR_JET_ITEM.get()), m_125977_(ModItems.TITANIUM_INGOT.get()))
            .m_176498_(pWriter);

    // The top row " F " leaves both corners empty. TITANIUM_INGOT tops the grid over two
    // REINFORCED_IRON_PLATE, two IRON_PLATE and single 'R' and 'G' items.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.TUNNELER_ITEM.get())
            .m_126130_(" F ")
            .m_126130_("CRC")
            .m_126130_("SGS")
            .m_126127_('F', ModItems.TITANIUM_INGOT.get())
            .m_126127_('C', ModItems.REINFORCED_IRON_PLATE.get())
            .m_126127_('R', Items.f_42451_)
            .m_126127_('S', ModItems.IRON_PLATE.get())
            .m_126127_('G', Items.f_41966_)
            .m_126132_(m_176602_(ModItems.TITANIUM_INGOT.get()), m_125977_(ModItems.IRON_PLATE.get()))
            .m_176498_(pWriter);

    // Only a 2x2 square in the top-left holds PLASTIC; the third row and third column are blank.
    // So four plastic make one block.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.PLASTIC_BLOCK.get())
            .m_126130_("## ")
            .m_126130_("## ")
            .m_126130_("   ")
            .m_126127_('#', ModItems.PLASTIC.get())
            .m_126132_(m_176602_(ModItems.PLASTIC.get()), m_125977_(ModItems.PLASTIC.get()))
            .m_176498_(pWriter);

    // The reverse gives 4 PLASTIC, matching the four cells used above, under the explicit name
    // "plastic_from_plastic_block".
    ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.PLASTIC.get(), 4)
            .m_126209_(ModBlocks.PLASTIC_BLOCK.get())
            .m_126132_(m_176602_(ModBlocks.PLASTIC_BLOCK.get()), m_125977_(ModBlocks.PLASTIC_BLOCK.get()))
            .m_176500_(pWriter, "plastic_from_plastic_block");

    // Same 2x2 layout as the plastic block, using four AEROGEL.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.AEROGEL_BLOCK.get())
            .m_126130_("## ")
            .m_126130_("## ")
            .m_126130_("   ")
            .m_126127_('#', ModItems.AEROGEL.get())
            .m_126132_(m_176602_(ModItems.AEROGEL.get()), m_125977_(ModItems.AEROGEL.get()))
            .m_176498_(pWriter);

    // Returns the 4 AEROGEL used above. Unlike the plastic reverse, it uses the save with no
    // explicit name.
    ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.AEROGEL.get(), 4)
            .m_126209_(ModBlocks.AEROGEL_BLOCK.get())
            .m_126132_(m_176602_(ModBlocks.AEROGEL_BLOCK.get()), m_125977_(ModBlocks.AEROGEL_BLOCK.get()))
            .m_176498_(pWriter);

    // A full 3x3 of DEGENERATE_MATTER, following the nine-to-one storage pattern of the iron and
    // titanium blocks.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.DEGENERATE_MATTER_BLOCK.get())
            .m_126130_("###")
            .m_126130_("###")
            .m_126130_("###")
            .m_126127_('#', ModItems.DEGENERATE_MATTER.get())
            .m_126132_(m_176602_(ModItems.DEGENERATE_MATTER.get()), m_125977_(ModItems.DEGENERATE_MATTER.get()))
            .m_176498_(pWriter);

    // Gives back 9 DEGENERATE_MATTER per block, saved without an explicit name.
    ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.DEGENERATE_MATTER.get(), 9)
            .m_126209_(ModBlocks.DEGENERATE_MATTER_BLOCK.get())
            .m_126132_(m_176602_(ModBlocks.DEGENERATE_MATTER_BLOCK.get()), m_125977_(ModBlocks.DEGENERATE_MATTER_BLOCK.get()))
            .m_176498_(pWriter);

    // This is a 2x2 of FLUORINATED_PLASTIC like the plastic block. The second m_125977_ argument
    // here is PLASTIC, not the item being consumed.
    ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.FLUORINATED_PLASTIC_BLOCK.get())
            .m_126130_("## ")
            .m_126130_("## ")
            .m_126130_("   ")
            .m_126127_('#', ModItems.FLUORINATED_PLASTIC.get())
            .m_126132_(m_176602_(ModItems.FLUORINATED_PLASTIC.get()), m_125977_(ModItems.PLASTIC.get()))
            .m_176498_(pWriter);

    // Returns the 4 FLUORINATED_PLASTIC used in the 2x2 block, saved without an explicit name.
    ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.FLUORINATED_PLASTIC.get(), 4)
            .m_126209_(ModBlocks.FLUORINATED_PLASTIC_BLOCK.get())
            .m_126132_(m_176602_(ModBlocks.FLUORINATED_PLASTIC_BLOCK.get()), m_125977_(ModBlocks.FLUORINATED_PLASTIC_BLOCK.get()))
            .m_176498_(pWriter);

  }

  /**
   * Forwards all its arguments unchanged to the shared loop, adding one serializer constant and
   * the suffix "_from_smelting". That suffix is what separates its names from the blasting
   * helper's.
   */
  protected static void m_246272_(Consumer<FinishedRecipe> pFinishedRecipeConsumer, List<ItemLike> pIngredients, RecipeCategory pCategory, ItemLike pResult, float pExperience, int pCookingTIme, String pGroup) {
    m_245809_(pFinishedRecipeConsumer, RecipeSerializer.f_44091_, pIngredients, pCategory, pResult, pExperience, pCookingTIme, pGroup, "_from_smelting");
  }

  /**
   * Mirrors the smelting helper but uses another serializer constant and the suffix
   * "_from_blasting". So calling both with the same list gives one blasting and one smelting
   * recipe per ingredient.
   */
  protected static void m_245412_(Consumer<FinishedRecipe> pFinishedRecipeConsumer, List<ItemLike> pIngredients, RecipeCategory pCategory, ItemLike pResult, float pExperience, int pCookingTime, String pGroup) {
    m_245809_(pFinishedRecipeConsumer, RecipeSerializer.f_44092_, pIngredients, pCategory, pResult, pExperience, pCookingTime, pGroup, "_from_blasting");
  }

  // One cooking recipe per ingredient, named "<result><recipe name>_<ingredient>" in the mod namespace
  protected static void m_245809_(Consumer<FinishedRecipe> pFinishedRecipeConsumer, RecipeSerializer<? extends AbstractCookingRecipe> pCookingSerializer, List<ItemLike> pIngredients, RecipeCategory pCategory, ItemLike pResult, float pExperience, int pCookingTime, String pGroup, String pRecipeName) {
    // An empty list writes nothing. A list that holds the same item twice would build two recipes
    // with the same name, since the name depends only on the result, the suffix and the
    // ingredient.
    for (ItemLike itemlike : pIngredients) {
      // Each recipe's Ingredient is built from the single current item, and pGroup goes through
      // m_126145_. For the zinc blasting call, the name is "appliedscience:" +
      // m_176632_(ZINC_INGOT) + "_from_blasting" + "_" + m_176632_(RAW_ZINC).
      SimpleCookingRecipeBuilder.m_247607_(Ingredient.m_43929_(itemlike), pCategory, pResult, pExperience, pCookingTime, pCookingSerializer).m_126145_(pGroup).m_126132_(m_176602_(itemlike), m_125977_(itemlike)).m_176500_(pFinishedRecipeConsumer, "appliedscience:" + m_176632_(pResult) + pRecipeName + "_" + m_176632_(itemlike));
    }
  }

}
