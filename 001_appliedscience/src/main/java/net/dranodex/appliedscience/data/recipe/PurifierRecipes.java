/*
 * Builds a fixed table of purifier recipes as records in a static list, filled once when the class
 * is first loaded. Each record pairs parallel lists of item inputs and counts with parallel lists
 * of fluid inputs and amounts, then names one item output, a fluid output, an energy cost and a
 * processing time. Every entry here takes exactly one fluid and at most one item, and yields one
 * item with a zero-amount fluid output. Readers take recipes from RECIPES, where they appear in
 * declaration order, through the shared IBaseRecipes.IBaseRecipe interface.
 */
package net.dranodex.appliedscience.data.recipe;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.item.ModItems;

/**
 * Holds only constants, the record type and the populated list, with no methods. Its entire effect
 * comes from the static initializer, so the recipe set exists as soon as any member of the class
 * is touched. Adding a recipe means appending another RECIPES.add call with all eleven record
 * fields in order. Keep each counts list the same length as its inputs list, because the record
 * itself does not check that.
 */
public class PurifierRecipes {
    /**
     * Processing time for the fifteen recipes that build the mod's own items, from SilicaGel
     * through AkashaChamber. At 180 it is exactly twice OPTIONAL_TIME, so these recipes take twice
     * as long as the Bone, Sand and concrete entries. The unit is whatever the machine reading
     * processingTime counts in. Changing this value retimes all of those recipes together.
     */
    private static final int MANDATORY_TIME = 180;
    /**
     * Shorter time of 90, used by eighteen recipes: Bone, Sand and the sixteen concrete
     * conversions. Editing it shifts all of them while leaving the MANDATORY_TIME recipes
     * unchanged.
     */
    private static final int OPTIONAL_TIME = 90;
    /**
     * Energy cost passed as energyCost to every recipe in the list, so each purifier recipe costs
     * the same 10 no matter how large its input is. For example, FilledPenningTrap with 1000 mB
     * and WhiteConcrete with 10 mB both report 10. A per-recipe cost needs a literal in that
     * recipe's constructor call in place of this constant.
     */
    private static final int energy = 10;

    /**
     * Represents a purifier recipe.
     * @param name             A unique and descriptive name for the recipe.
     * @param itemInputs       A list of item inputs. Can be empty.
     * @param itemCounts       A list of item amounts, must match itemInputs.
     * @param fluidInputs      A list of fluid inputs.
     * @param fluidAmounts     A list of fluid amounts (in mB), must match fluidInputs.
     * @param itemOutput       The item output.
     * @param outputAmount     The amount of the output item.
     * @param fluidOutput      The fluid output. Can be the empty fluid.
     * @param fluidOutputAmount The amount of the output fluid (in mB).
     * @param energyCost       The energy cost.
     * @param processingTime   The time required to process.
     */
    public record PurifierRecipe(
            String name,
            List<Item> itemInputs,
            List<Integer> itemCounts,
            List<Fluid> fluidInputs,
            List<Integer> fluidAmounts,
            Item itemOutput,
            int outputAmount,
            Fluid fluidOutput,
            int fluidOutputAmount,
            int energyCost,
            int processingTime
    ) implements IBaseRecipes.IBaseRecipe {}

    /**
     * Final only as a reference; the ArrayList itself stays modifiable. It ends up with 33 entries
     * in declaration order: 16 numbered recipes, Sand, and 16 concretes. Names are unique within
     * this list. Several entries chain together. SilicaGel outputs SILICA_GEL_ITEM, which Aerogel
     * consumes. ConceptualAlloyBase outputs the base that GravityIngot, TimeIngot,
     * MalevolenceIngot and ImpossibilityIngot each consume with 500 mB of their own fluid.
     * Removing or changing an upstream entry therefore affects the recipes that consume its
     * output.
     */
    public static final List<PurifierRecipe> RECIPES = new ArrayList<>();

    // Static Initializer to populate the list
    static {
        // The static block calls get() on each ModItems and ModFluids entry while the class
        // initializes, so each record stores the values returned at that moment. Trace one entry:
        // CarbonNanotube has itemInputs [REINFORCED_IRON_PLATE] and itemCounts [1], fluidInputs
        // [CARBON_VAPOR] and fluidAmounts [100]. It outputs 1 CARBON_NANOTUBE, with fluid output
        // amount 0, energy 10 and time 180. Bone uses the same vanilla fluid constant as Sand and
        // the concretes, but takes 1000 mB of it instead of 100 or 10. SilicaGel and
        // HydrogenPellet pass two empty lists for their items, so they take fluid only.
        RECIPES.add(new PurifierRecipe(
                "Bone",
                List.of(Items.f_42329_),
                List.of(1),
                List.of(Fluids.f_76193_),
                List.of(1000),
                Items.f_42500_,
                1,
                Fluids.f_76191_,
                0,
                energy,
                OPTIONAL_TIME
        ));

        // 2. SILICA GEL: Wet Gel
        RECIPES.add(new PurifierRecipe(
                "SilicaGel",
                List.of(),
                List.of(),
                List.of(ModFluids.SOURCE_WET_GEL.get()),
                List.of(100),
                ModItems.SILICA_GEL_ITEM.get(),
                1,
                Fluids.f_76191_,
                0,
                energy,
                MANDATORY_TIME
        ));

        // 3. AEROGEL: Silica Gel + Liquid Nitrogen
        RECIPES.add(new PurifierRecipe(
                "Aerogel",
                List.of(ModItems.SILICA_GEL_ITEM.get()),
                List.of(1),
                List.of(ModFluids.SOURCE_LIQUID_NITROGEN.get()),
                List.of(100),
                ModItems.AEROGEL.get(),
                1,
                Fluids.f_76191_,
                0,
                energy,
                MANDATORY_TIME
        ));

        // 4. IMPURE LITHIUM: item + Sulfuric Acid
        RECIPES.add(new PurifierRecipe(
                "LithiumDust",
                List.of(Items.f_41832_),
                List.of(1),
                List.of(ModFluids.SOURCE_SULFURIC_ACID.get()),
                List.of(100),
                ModItems.IMPURE_LITHIUM_DUST.get(),
                1,
                Fluids.f_76191_,
                0,
                energy,
                MANDATORY_TIME
        ));

        // 5. POLYMER RESIN: item + Ethylene
        RECIPES.add(new PurifierRecipe(
                "PolymerResin",
                List.of(Items.f_42461_),
                List.of(1),
                List.of(ModFluids.SOURCE_ETHYLENE.get()),
                List.of(25),
                ModItems.POLYMER_RESIN.get(),
                1,
                Fluids.f_76191_,
                0,
                energy,
                MANDATORY_TIME
        ));

        // 6. FLUORINATED PLASTIC: Plastic + Fluorine
        RECIPES.add(new PurifierRecipe(
                "FluorinatedPlastic",
                List.of(ModItems.PLASTIC.get()),
                List.of(1),
                List.of(ModFluids.SOURCE_FLUORINE.get()),
                List.of(100),
                ModItems.FLUORINATED_PLASTIC.get(),
                1,
                Fluids.f_76191_,
                0,
                energy,
                MANDATORY_TIME
        ));

        // 7. CARBON NANOTUBE: Reinforced Iron Plate + Carbon Vapor
        RECIPES.add(new PurifierRecipe(
                "CarbonNanotube",
                List.of(ModItems.REINFORCED_IRON_PLATE.get()),
                List.of(1),
                List.of(ModFluids.SOURCE_CARBON_VAPOR.get()),
                List.of(100),
                ModItems.CARBON_NANOTUBE.get(),
                1,
                Fluids.f_76191_,
                0,
                energy,
                MANDATORY_TIME
        ));

        // 8. TITANIUM SPONGE: Magnesium + Titanium Tetrachloride
        RECIPES.add(new PurifierRecipe(
                "TitaniumSponge",
                List.of(ModItems.MAGNESIUM.get()),
                List.of(1),
                List.of(ModFluids.SOURCE_TITANIUM_TETRACHLORIDE.get()),
                List.of(100),
                ModItems.TITANIUM_SPONGE.get(),
                1,
                Fluids.f_76191_,
                0,
                energy,
                MANDATORY_TIME
        ));

        // 9. HYDROGEN PELLET: Hydrogen
        RECIPES.add(new PurifierRecipe(
                "HydrogenPellet",
                List.of(),
                List.of(),
                List.of(ModFluids.SOURCE_HYDROGEN.get()),
                List.of(1000),
                ModItems.HYDROGEN_PELLET.get(),
                1,
                Fluids.f_76191_,
                0,
                energy,
                MANDATORY_TIME
        ));

        // 10. CONCEPTUAL ALLOY BASE: Titanium + Fluoroantimonic Acid
        RECIPES.add(new PurifierRecipe(
                "ConceptualAlloyBase",
                List.of(ModItems.TITANIUM_INGOT.get()),
                List.of(1),
                List.of(ModFluids.SOURCE_FLUORO_ACID.get()),
                List.of(100),
                ModItems.CONCEPTUAL_ALLOY_BASE.get(),
                1,
                Fluids.f_76191_,
                0,
                energy,
                MANDATORY_TIME
        ));

        // 11. GRAVITY ALLOY: Base + Gravity Fluid
        RECIPES.add(new PurifierRecipe(
                "GravityIngot",
                List.of(ModItems.CONCEPTUAL_ALLOY_BASE.get()),
                List.of(1),
                List.of(ModFluids.SOURCE_MATERIALIZED_GRAVITY_FLUID.get()),
                List.of(500),
                ModItems.GRAVITY_ALLOY.get(),
                1,
                Fluids.f_76191_,
                0,
                energy,
                MANDATORY_TIME
        ));

        // 12. TIME ALLOY: Base + Time Fluid
        RECIPES.add(new PurifierRecipe(
                "TimeIngot",
                List.of(ModItems.CONCEPTUAL_ALLOY_BASE.get()),
                List.of(1),
                List.of(ModFluids.SOURCE_MATERIALIZED_TIME.get()),
                List.of(500),
                ModItems.TIME_ALLOY.get(),
                1,
                Fluids.f_76191_,
                0,
                energy,
                MANDATORY_TIME
        ));

        // 13. MALEVOLENCE ALLOY: Base + Malevolence Fluid
        RECIPES.add(new PurifierRecipe(
                "MalevolenceIngot",
                List.of(ModItems.CONCEPTUAL_ALLOY_BASE.get()),
                List.of(1),
                List.of(ModFluids.SOURCE_MATERIALIZED_MALEVOLENCE.get()),
                List.of(500),
                ModItems.MALEVOLENCE_ALLOY.get(),
                1,
                Fluids.f_76191_,
                0,
                energy,
                MANDATORY_TIME
        ));

        // 14. IMPOSSIBILITY ALLOY: Base + Impossibility Fluid
        RECIPES.add(new PurifierRecipe(
                "ImpossibilityIngot",
                List.of(ModItems.CONCEPTUAL_ALLOY_BASE.get()),
                List.of(1),
                List.of(ModFluids.SOURCE_MATERIALIZED_IMPOSSIBILITY.get()),
                List.of(500),
                ModItems.IMPOSSIBILITY_ALLOY.get(),
                1,
                Fluids.f_76191_,
                0,
                energy,
                MANDATORY_TIME
        ));

        // 15. FILLED PENNING TRAP: Penning Trap + Antimatter
        RECIPES.add(new PurifierRecipe(
                "FilledPenningTrap",
                List.of(ModItems.PENNING_TRAP.get()),
                List.of(1),
                List.of(ModFluids.SOURCE_ANTIMATTER.get()),
                List.of(1000),
                ModItems.FILLED_PENNING_TRAP.get(),
                1,
                Fluids.f_76191_,
                0,
                energy,
                MANDATORY_TIME
        ));

        // 16. AKASHA CHAMBER: Empty Chamber + Akasha
        RECIPES.add(new PurifierRecipe(
                "AkashaChamber",
                List.of(ModItems.EMPTY_AKASHA_CHAMBER_ITEM.get()),
                List.of(1),
                List.of(ModFluids.SOURCE_AKASHA.get()),
                List.of(1000),
                ModItems.AKASHA_CHAMBER_ITEM.get(),
                1,
                Fluids.f_76191_,
                0,
                energy,
                MANDATORY_TIME
        ));

        // SAND: item + Water
        RECIPES.add(new PurifierRecipe(
                "Sand",
                List.of(Items.f_42594_),
                List.of(1),
                List.of(Fluids.f_76193_),
                List.of(100),
                Items.f_41830_,
                1,
                Fluids.f_76191_,
                0,
                energy,
                OPTIONAL_TIME
        ));

        // WHITE_CONCRETE
        RECIPES.add(new PurifierRecipe("WhiteConcrete", List.of(Items.f_42315_), List.of(1), List.of(Fluids.f_76193_), List.of(10), Items.f_42246_, 1, Fluids.f_76191_, 0, energy, OPTIONAL_TIME));

        // ORANGE_CONCRETE
        RECIPES.add(new PurifierRecipe("OrangeConcrete", List.of(Items.f_42316_), List.of(1), List.of(Fluids.f_76193_), List.of(10), Items.f_42247_, 1, Fluids.f_76191_, 0, energy, OPTIONAL_TIME));

        // MAGENTA_CONCRETE
        RECIPES.add(new PurifierRecipe("MagentaConcrete", List.of(Items.f_42317_), List.of(1), List.of(Fluids.f_76193_), List.of(10), Items.f_42248_, 1, Fluids.f_76191_, 0, energy, OPTIONAL_TIME));

        // LIGHT_BLUE_CONCRETE
        RECIPES.add(new PurifierRecipe("LightBlueConcrete", List.of(Items.f_42318_), List.of(1), List.of(Fluids.f_76193_), List.of(10), Items.f_42249_, 1, Fluids.f_76191_, 0, energy, OPTIONAL_TIME));

        // YELLOW_CONCRETE
        RECIPES.add(new PurifierRecipe("YellowConcrete", List.of(Items.f_42319_), List.of(1), List.of(Fluids.f_76193_), List.of(10), Items.f_42303_, 1, Fluids.f_76191_, 0, energy, OPTIONAL_TIME));

        // LIME_CONCRETE
        RECIPES.add(new PurifierRecipe("LimeConcrete", List.of(Items.f_42320_), List.of(1), List.of(Fluids.f_76193_), List.of(10), Items.f_42304_, 1, Fluids.f_76191_, 0, energy, OPTIONAL_TIME));

        // PINK_CONCRETE
        RECIPES.add(new PurifierRecipe("PinkConcrete", List.of(Items.f_42321_), List.of(1), List.of(Fluids.f_76193_), List.of(10), Items.f_42305_, 1, Fluids.f_76191_, 0, energy, OPTIONAL_TIME));

        // GRAY_CONCRETE
        RECIPES.add(new PurifierRecipe("GrayConcrete", List.of(Items.f_42322_), List.of(1), List.of(Fluids.f_76193_), List.of(10), Items.f_42306_, 1, Fluids.f_76191_, 0, energy, OPTIONAL_TIME));

        // LIGHT_GRAY_CONCRETE
        RECIPES.add(new PurifierRecipe("LightGrayConcrete", List.of(Items.f_42323_), List.of(1), List.of(Fluids.f_76193_), List.of(10), Items.f_42307_, 1, Fluids.f_76191_, 0, energy, OPTIONAL_TIME));

        // CYAN_CONCRETE
        RECIPES.add(new PurifierRecipe("CyanConcrete", List.of(Items.f_42324_), List.of(1), List.of(Fluids.f_76193_), List.of(10), Items.f_42308_, 1, Fluids.f_76191_, 0, energy, OPTIONAL_TIME));

        // PURPLE_CONCRETE
        RECIPES.add(new PurifierRecipe("PurpleConcrete", List.of(Items.f_42325_), List.of(1), List.of(Fluids.f_76193_), List.of(10), Items.f_42309_, 1, Fluids.f_76191_, 0, energy, OPTIONAL_TIME));

        // BLUE_CONCRETE
        RECIPES.add(new PurifierRecipe("BlueConcrete", List.of(Items.f_42326_), List.of(1), List.of(Fluids.f_76193_), List.of(10), Items.f_42310_, 1, Fluids.f_76191_, 0, energy, OPTIONAL_TIME));

        // BROWN_CONCRETE
        RECIPES.add(new PurifierRecipe("BrownConcrete", List.of(Items.f_42327_), List.of(1), List.of(Fluids.f_76193_), List.of(10), Items.f_42311_, 1, Fluids.f_76191_, 0, energy, OPTIONAL_TIME));

        // GREEN_CONCRETE
        RECIPES.add(new PurifierRecipe("GreenConcrete", List.of(Items.f_42328_), List.of(1), List.of(Fluids.f_76193_), List.of(10), Items.f_42312_, 1, Fluids.f_76191_, 0, energy, OPTIONAL_TIME));

        // RED_CONCRETE
        RECIPES.add(new PurifierRecipe("RedConcrete", List.of(Items.f_42277_), List.of(1), List.of(Fluids.f_76193_), List.of(10), Items.f_42313_, 1, Fluids.f_76191_, 0, energy, OPTIONAL_TIME));

        // BLACK_CONCRETE
        RECIPES.add(new PurifierRecipe("BlackConcrete", List.of(Items.f_42278_), List.of(1), List.of(Fluids.f_76193_), List.of(10), Items.f_42314_, 1, Fluids.f_76191_, 0, energy, OPTIONAL_TIME));
    }
}
