/*
 * Connects the mod's machines to JEI. JEI finds the class through its @JeiPlugin annotation and
 * calls its hooks: one category is registered per machine, each category is filled with recipe
 * lists, machine blocks are tied to categories as catalysts, and the electric furnace menu is
 * wired for recipe transfer. All of these are linked by shared RecipeType keys. These are mostly
 * each category's static RECIPE_TYPE, plus the ELECTRIC_SMELTING type declared here, so a list
 * added under a type is tied to the category registered with that type. Most recipe data comes
 * from static lists in the data.recipe package. The exceptions are furnace recipes, read from the
 * client world, and one drill entry built from tags at registration time.
 */
package net.dranodex.appliedscience.compat;

import java.util.List;
import java.util.Objects;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.IRecipeTransferRegistration;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.BlastingRecipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.Tags;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.dranodex.appliedscience.block.ModBlocks;
import net.dranodex.appliedscience.data.recipe.ChemicalReactorStationRecipes;
import net.dranodex.appliedscience.data.recipe.CoalBlasterRecipes;
import net.dranodex.appliedscience.data.recipe.ComplexSolidProcessorRecipes;
import net.dranodex.appliedscience.data.recipe.ComponentCombinerRecipes;
import net.dranodex.appliedscience.data.recipe.ConceptExtractingRecipes;
import net.dranodex.appliedscience.data.recipe.DrillRecipe;
import net.dranodex.appliedscience.data.recipe.EnchantmentManufacturerRecipes;
import net.dranodex.appliedscience.data.recipe.FarmingStationRecipes;
import net.dranodex.appliedscience.data.recipe.FluidSiphonRecipes;
import net.dranodex.appliedscience.data.recipe.GasolineGeneratorRecipes;
import net.dranodex.appliedscience.data.recipe.ParticleAcceleratingRecipes;
import net.dranodex.appliedscience.data.recipe.PurifierRecipes;
import net.dranodex.appliedscience.data.recipe.SimpleChemicalProcessorRecipes;
import net.dranodex.appliedscience.data.recipe.SimpleSolidProcessorRecipes;
import net.dranodex.appliedscience.data.recipe.SolarPanelRecipes;
import net.dranodex.appliedscience.screen.ElectricFurnaceMenu;
import net.dranodex.appliedscience.screen.ModMenuTypes;
import net.dranodex.appliedscience.util.ModTags;

@JeiPlugin
public class JEIPlugin implements IModPlugin {
    /**
     * The id JEI uses to tell this plugin apart from others, so it has to stay unique and
     * unchanged.
     */
    @Override
    public ResourceLocation getPluginUid() {
        return new ResourceLocation("appliedscience", "jei_plugin");
    }

    /**
     * This key is shared by the electric furnace category, the furnace recipe list, two catalysts
     * and the transfer handler. It reuses vanilla SmeltingRecipe objects rather than a mod recipe
     * class.
     */
    public static final RecipeType<SmeltingRecipe> ELECTRIC_SMELTING =
            RecipeType.create("appliedscience", "electric_furnace_smelting", SmeltingRecipe.class);
    public static final RecipeType<BlastingRecipe> ELECTRIC_BLASTING =
            RecipeType.create("appliedscience", "electric_furnace_blasting", BlastingRecipe.class);

    @SuppressWarnings("removal")
    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        // One GUI helper is shared by every category, and each uses it to build its background,
        // icon and animated drawables.
        IGuiHelper guiHelper = registration.getJeiHelpers().getGuiHelper();
        // Each category's getRecipeType must match the type used in registerRecipes and
        // registerRecipeCatalysts, or its recipes and catalysts have no page to attach to. Only
        // the electric furnace category gets its type passed in from here, as ELECTRIC_SMELTING.
        registration.addRecipeCategories(
                new SimpleSolidProcessorRecipeCategory(guiHelper),
                new EnchantmentManufacturerRecipeCategory(guiHelper),
                new SimpleChemicalProcessorRecipeCategory(guiHelper),
                new ComplexSolidProcessorRecipeCategory(guiHelper),
                new PurifierRecipeCategory(guiHelper),
                new CoalBlasterRecipeCategory(guiHelper),
                new ComponentCombinerRecipeCategory(guiHelper),
                new ChemicalReactorStationRecipeCategory(guiHelper),
                new ParticleAcceleratingRecipeCategory(guiHelper),
                new ConceptExtractingRecipeCategory(guiHelper),
                new FarmingRecipeCategory(guiHelper),
                new FluidSiphonRecipeCategory(guiHelper),
                new SolarPanelRecipeCategory(guiHelper),
                new GasolineGeneratorRecipeCategory(guiHelper),
                new DrillRecipeCategory(guiHelper),
                new ElectricFurnaceRecipeCategory<>(guiHelper, ELECTRIC_SMELTING)
        );
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // When the client level is null, the block is skipped and the electric furnace category
        // gets no recipes, rather than the method failing.
        ClientLevel world = Minecraft.m_91087_().f_91073_;
        if (world != null) {
            RecipeManager recipeManager = world.m_7465_();
            // Recipes of the vanilla type passed here come from the client's recipe manager and
            // are registered under the mod's own ELECTRIC_SMELTING key.
            registration.addRecipes(
                    ELECTRIC_SMELTING,
                    recipeManager.m_44013_(net.minecraft.world.item.crafting.RecipeType.f_44108_)
            );
        }

        // Every block in the Forge ores tag becomes a one-item stack. requireNonNull turns a
        // registry without tag support into an immediate NullPointerException.
        List<ItemStack> allOres = Objects.requireNonNull(ForgeRegistries.BLOCKS.tags())
                .getTag(Tags.Blocks.ORES)
                .stream().map(ItemStack::new)
                .toList();
        // Coolants come from the mod's fluid tag, minus three vanilla fluid constants that are
        // filtered out, and each is shown as a stack of 1000 units. If the filter removes every
        // tag entry, the list is empty.
        List<FluidStack> validCoolants = Objects.requireNonNull(ForgeRegistries.FLUIDS.tags())
                .getTag(ModTags.Fluids.VALID_COOLANT)
                .stream().filter(fluid -> fluid != Fluids.f_76191_
                        && fluid != Fluids.f_76192_
                        && fluid != Fluids.f_76194_)
                .map(fluid -> new FluidStack(fluid, 1000))
                .toList();
        List<ItemStack> validDrillHeads = Objects.requireNonNull(ForgeRegistries.ITEMS.tags())
                .getTag(ModTags.Items.VALID_DRILL_HEAD)
                .stream().map(ItemStack::new)
                .toList();
        // All coolants, drill heads and ores go into one DrillRecipe, so the drill category
        // receives a single entry that carries all three lists.
        DrillRecipe drillRecipe = new DrillRecipe(validCoolants, validDrillHeads, allOres);
        registration.addRecipes(DrillRecipeCategory.RECIPE_TYPE, List.of(drillRecipe));

        // The remaining categories take prebuilt static lists. Coal blaster, solar panel and
        // gasoline generator use ENTRIES lists rather than RECIPES.
        registration.addRecipes(SimpleSolidProcessorRecipeCategory.RECIPE_TYPE, SimpleSolidProcessorRecipes.RECIPES);
        registration.addRecipes(ComplexSolidProcessorRecipeCategory.RECIPE_TYPE, ComplexSolidProcessorRecipes.RECIPES);

        registration.addRecipes(ComponentCombinerRecipeCategory.RECIPE_TYPE, ComponentCombinerRecipes.RECIPES);

        registration.addRecipes(SimpleChemicalProcessorRecipeCategory.RECIPE_TYPE, SimpleChemicalProcessorRecipes.RECIPES);
        registration.addRecipes(ConceptExtractingRecipeCategory.RECIPE_TYPE, ConceptExtractingRecipes.RECIPES);

        registration.addRecipes(ParticleAcceleratingRecipeCategory.RECIPE_TYPE, ParticleAcceleratingRecipes.RECIPES);

        registration.addRecipes(PurifierRecipeCategory.RECIPE_TYPE, PurifierRecipes.RECIPES);

        registration.addRecipes(ChemicalReactorStationRecipeCategory.RECIPE_TYPE, ChemicalReactorStationRecipes.RECIPES);

        registration.addRecipes(FarmingRecipeCategory.RECIPE_TYPE, FarmingStationRecipes.RECIPES);

        registration.addRecipes(FluidSiphonRecipeCategory.RECIPE_TYPE, FluidSiphonRecipes.RECIPES);

        registration.addRecipes(EnchantmentManufacturerRecipeCategory.RECIPE_TYPE, EnchantmentManufacturerRecipes.RECIPES);

        registration.addRecipes(CoalBlasterRecipeCategory.RECIPE_TYPE, CoalBlasterRecipes.ENTRIES);
        registration.addRecipes(SolarPanelRecipeCategory.RECIPE_TYPE, SolarPanelRecipes.ENTRIES);
        registration.addRecipes(GasolineGeneratorRecipeCategory.RECIPE_TYPE, GasolineGeneratorRecipes.ENTRIES);
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // Each catalyst links a machine block's item to one recipe type, so JEI shows that block
        // on the type's page.
        registration.addRecipeCatalyst(new ItemStack(ModBlocks.SIMPLE_SOLID_PROCESSOR_BLOCK.get()), SimpleSolidProcessorRecipeCategory.RECIPE_TYPE);
        registration.addRecipeCatalyst(new ItemStack(ModBlocks.PARTICLE_ACCELERATING_BLOCK.get()), ParticleAcceleratingRecipeCategory.RECIPE_TYPE);
        registration.addRecipeCatalyst(new ItemStack(ModBlocks.CONCEPT_EXTRACTING_BLOCK.get()), ConceptExtractingRecipeCategory.RECIPE_TYPE);
        registration.addRecipeCatalyst(new ItemStack(ModBlocks.COAL_BLASTER_BLOCK.get()), CoalBlasterRecipeCategory.RECIPE_TYPE);
        registration.addRecipeCatalyst(new ItemStack(ModBlocks.SOLAR_PANEL_BLOCK.get()), SolarPanelRecipeCategory.RECIPE_TYPE);
        registration.addRecipeCatalyst(new ItemStack(ModBlocks.SIMPLE_CHEMICAL_PROCESSOR_BLOCK.get()), SimpleChemicalProcessorRecipeCategory.RECIPE_TYPE);
        registration.addRecipeCatalyst(new ItemStack(ModBlocks.COMPONENT_COMBINER_BLOCK.get()), ComponentCombinerRecipeCategory.RECIPE_TYPE);
        registration.addRecipeCatalyst(new ItemStack(ModBlocks.FLUID_SIPHON_BLOCK.get()), FluidSiphonRecipeCategory.RECIPE_TYPE);

        // The electric furnace block is a catalyst for the mod's own smelting type here and,
        // further down, for JEI's built-in smelting type, so it is linked to both pages.
        ItemStack electricFurnaceStack = new ItemStack(ModBlocks.ELECTRIC_FURNACE_BLOCK.get());
        registration.addRecipeCatalyst(electricFurnaceStack, ELECTRIC_SMELTING);

        registration.addRecipeCatalyst(new ItemStack(ModBlocks.PURIFIER_BLOCK.get()), PurifierRecipeCategory.RECIPE_TYPE);
        registration.addRecipeCatalyst(new ItemStack(ModBlocks.COMPLEX_SOLID_PROCESSOR_BLOCK.get()), ComplexSolidProcessorRecipeCategory.RECIPE_TYPE);
        registration.addRecipeCatalyst(new ItemStack(ModBlocks.CHEMICAL_REACTOR_STATION_BLOCK.get()), ChemicalReactorStationRecipeCategory.RECIPE_TYPE);
        registration.addRecipeCatalyst(new ItemStack(ModBlocks.GAS_BURNING_POWER_GENERATOR_BLOCK.get()), GasolineGeneratorRecipeCategory.RECIPE_TYPE);

        registration.addRecipeCatalyst(new ItemStack(ModBlocks.ENCHANTMENT_MANUFACTURER_BLOCK.get()), EnchantmentManufacturerRecipeCategory.RECIPE_TYPE);

        registration.addRecipeCatalyst(new ItemStack(ModBlocks.DRILL_BLOCK.get()), DrillRecipeCategory.RECIPE_TYPE);

        registration.addRecipeCatalyst(new ItemStack(ModBlocks.FARMING_STATION_BLOCK.get()), FarmingRecipeCategory.RECIPE_TYPE);

        // A separate stack from electricFurnaceStack; it attaches the same block to JEI's built-in
        // smelting category.
        registration.addRecipeCatalyst(new ItemStack(ModBlocks.ELECTRIC_FURNACE_BLOCK.get()), RecipeTypes.SMELTING);
    }

    /**
     * The four numbers are the recipe slot start and count, then the inventory slot start and
     * count. JEI fills only slot 36 and takes ingredients only from slots 0 through 35, so any
     * change to the menu's slot order must change these numbers too.
     */
    @Override
    public void registerRecipeTransferHandlers(IRecipeTransferRegistration registration) {
        // The menu puts the 36 player slots first (0-35); the recipe slot is the furnace input at 36
        registration.addRecipeTransferHandler(
                ElectricFurnaceMenu.class,
                ModMenuTypes.ELECTRIC_FURNACE.get(),
                JEIPlugin.ELECTRIC_SMELTING,
                36, 1, 0, 36
        );
    }
}
