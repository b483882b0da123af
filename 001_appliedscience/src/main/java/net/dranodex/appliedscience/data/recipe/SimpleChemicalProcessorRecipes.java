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
 * Chemical processor recipe table, built once at class initialization. Every entry has
 * outputAmount 0 and a nonzero fluidOutputAmount, so these recipes yield fluid only; the item
 * output is set, but with a count of 0. Several outputs feed later entries and the purifier table.
 * For example, Brine is made from SALT here and then consumed by ChlorineGas and SodiumHydroxide.
 */
public class SimpleChemicalProcessorRecipes {
    /**
     * Shared processing time for all entries. Chains multiply it: LiquidNitrogen consumes the
     * LiquidOxygen made from compressed air, so 1000 mB of liquid nitrogen takes two runs, 160 in
     * total, starting from 1000 mB of compressed air.
     */
    private static final int time = 80;
    /**
     * Shared energy cost for every entry, five times the purifier's energy of 10. In the same
     * chain, the two runs above cost 100.
     */
    private static final int energy = 50;

    /**
     * Same field layout as PurifierRecipe and the same IBaseRecipes.IBaseRecipe interface.
     * itemCounts and fluidAmounts pair by index with itemInputs and fluidInputs, so each pair must
     * have equal length. HeliumGas and both CrudeOil entries pass two empty fluid lists, and
     * fluid-only recipes pass two empty item lists.
     */
    public record SimpleChemicalProcessorRecipe(
            String name,
            List<Item> itemInputs,
            List<Integer> itemCounts, //Must match itemInputs
            List<Fluid> fluidInputs,
            List<Integer> fluidAmounts, //Must match fluids
            Item itemOutput,
            int outputAmount,
            Fluid fluidOutput,
            int fluidOutputAmount,
            int energyCost,
            int processingTime
    ) implements IBaseRecipes.IBaseRecipe {};

    /**
     * Filled by the static block below in source order, which fixes each entry's index. The list
     * stays mutable after initialization. The .get() calls on ModItems and ModFluids run when this
     * class is initialized, so each entry stores what they return then. Ratios compound along
     * chains: ChlorineGas turns 2 SALT plus 100 mB of brine into 25 mB. So 1000 mB of chlorine
     * takes 40 runs, 80 SALT and 4000 mB of brine, and TitaniumTetrachloride then uses 50 mB of it
     * per run.
     */
    public static final List<SimpleChemicalProcessorRecipe> RECIPES = new ArrayList<>();

    static {
        // 1. FLUORINE GAS: 1 item -> 100mB Water -> 50mB Fluorine
        RECIPES.add(new SimpleChemicalProcessorRecipe(
                "FluorineGas",
                List.of(Items.f_42051_),
                List.of(1),
                List.of(Fluids.f_76193_),
                List.of(100),
                Items.f_41852_, // Placeholder
                0,
                ModFluids.SOURCE_FLUORINE.get(),
                50,
                energy,
                time
        ));

        // 2. LIQUID OXYGEN: 1000mB Compressed Air -> 1000mB Liquid Oxygen
        RECIPES.add(new SimpleChemicalProcessorRecipe(
                "LiquidOxygen",
                List.of(),
                List.of(),
                List.of(ModFluids.SOURCE_COMPRESSED_AIR.get()),
                List.of(1000),
                Items.f_41852_, // ensure no item spawns
                0,
                ModFluids.SOURCE_LIQUID_OXYGEN.get(),
                1000,
                energy,
                time
        ));

        // 3. LIQUID NITROGEN: 1000mB Liquid Oxygen -> 1000mB Liquid Nitrogen
        RECIPES.add(new SimpleChemicalProcessorRecipe(
                "LiquidNitrogen",
                List.of(),
                List.of(),
                List.of(ModFluids.SOURCE_LIQUID_OXYGEN.get()),
                List.of(1000),
                Items.f_41852_, // ensure no item spawns
                0,
                ModFluids.SOURCE_LIQUID_NITROGEN.get(),
                1000,
                energy,
                time
        ));

        // 4. BRINE: 1 SALT (Item) -> 100mB Water -> 100mB Brine
        RECIPES.add(new SimpleChemicalProcessorRecipe(
                "Brine",
                List.of(ModItems.SALT.get()),
                List.of(1),
                List.of(Fluids.f_76193_),
                List.of(100),
                Items.f_41852_, // ensure no item spawns
                0,
                ModFluids.SOURCE_BRINE.get(),
                100,
                energy,
                time
        ));

        // 5. CHLORINE GAS: 2 SALT (Item) -> 100mB Brine -> 25mB Chlorine
        RECIPES.add(new SimpleChemicalProcessorRecipe(
                "ChlorineGas",
                List.of(ModItems.SALT.get()),
                List.of(2),
                List.of(ModFluids.SOURCE_BRINE.get()),
                List.of(100),
                Items.f_41852_, // ensure no item spawns
                0,
                ModFluids.SOURCE_CHLORINE_GAS.get(),
                25,
                energy,
                time
        ));

        // 6. SODIUM HYDROXIDE: 100mB Brine -> 100mB Sodium Hydroxide
        RECIPES.add(new SimpleChemicalProcessorRecipe(
                "SodiumHydroxide",
                List.of(),
                List.of(),
                List.of(ModFluids.SOURCE_BRINE.get()),
                List.of(100),
                Items.f_41852_, // ensure no item spawns
                0,
                ModFluids.SOURCE_SODIUM_HYDROXIDE.get(),
                100,
                energy,
                time
        ));

        // 7. TITANIUM TETRACHLORIDE: 1 Titanium Dioxide -> 50mB Chlorine -> 50mB Titanium Tetrachloride
        RECIPES.add(new SimpleChemicalProcessorRecipe(
                "TitaniumTetrachloride",
                List.of(ModItems.TITANIUM_DIOXIDE.get()),
                List.of(1),
                List.of(ModFluids.SOURCE_CHLORINE_GAS.get()),
                List.of(50),
                Items.f_41852_, // ensure no item spawns
                0,
                ModFluids.SOURCE_TITANIUM_TETRACHLORIDE.get(),
                50,
                energy,
                time
        ));

        // 8. SULFURIC ACID: 1 Sulfur Dust -> 50mB Water -> 50mB Sulfuric Acid
        RECIPES.add(new SimpleChemicalProcessorRecipe(
                "SulfuricAcid",
                List.of(ModItems.SULFUR_DUST.get()),
                List.of(1),
                List.of(Fluids.f_76193_),
                List.of(50),
                Items.f_41852_, // ensure no item spawns
                0,
                ModFluids.SOURCE_SULFURIC_ACID.get(),
                50,
                energy,
                time
        ));

        // 9. METHANE: 1 item -> 250mB Water -> 25mB Methane
        RECIPES.add(new SimpleChemicalProcessorRecipe(
                "Methane",
                List.of(Items.f_42500_),
                List.of(1),
                List.of(Fluids.f_76193_),
                List.of(250),
                Items.f_41852_, // ensure no item spawns
                0,
                ModFluids.SOURCE_METHANE_GAS.get(),
                25,
                energy,
                time
        ));

        // 10. CARBON VAPOR: 1 Carbon Black -> 50mB Methane Gas -> 100mB Carbon Vapor
        RECIPES.add(new SimpleChemicalProcessorRecipe(
                "CarbonVapor",
                List.of(ModItems.CARBON_BLACK.get()),
                List.of(1),
                List.of(ModFluids.SOURCE_METHANE_GAS.get()),
                List.of(50),
                Items.f_41852_, // ensure no item spawns
                0,
                ModFluids.SOURCE_CARBON_VAPOR.get(),
                100,
                energy,
                time
        ));

        // 11. HELIUM GAS: 4 items -> 1000mB Helium Gas
        RECIPES.add(new SimpleChemicalProcessorRecipe(
                "HeliumGas",
                List.of(Items.f_42413_),
                List.of(4),
                List.of(),
                List.of(),
                Items.f_41852_, // ensure no item spawns
                0,
                ModFluids.SOURCE_HELIUM.get(),
                1000,
                energy,
                time
        ));

        // 12. CRUDE OIL: 1 item -> 100mB Crude Oil
        RECIPES.add(new SimpleChemicalProcessorRecipe(
                "CrudeOil",
                List.of(Items.f_42500_),
                List.of(1),
                List.of(),
                List.of(),
                Items.f_41852_, // ensure no item spawns
                0,
                ModFluids.SOURCE_CRUDE_OIL.get(),
                100,
                energy,
                time
        ));

        // 13. CRUDE OIL: 1 item -> 900mB Crude Oil
        RECIPES.add(new SimpleChemicalProcessorRecipe(
                "CrudeOil",
                List.of(Items.f_42262_),
                List.of(1),
                List.of(),
                List.of(),
                Items.f_41852_, // ensure no item spawns
                0,
                ModFluids.SOURCE_CRUDE_OIL.get(),
                900,
                energy,
                time
        ));

        // 14. OIL: 250mB Crude Oil -> 250mB Oil
        RECIPES.add(new SimpleChemicalProcessorRecipe(
                "Oil",
                List.of(),
                List.of(),
                List.of(ModFluids.SOURCE_CRUDE_OIL.get()),
                List.of(250),
                Items.f_41852_, // ensure no item spawns
                0,
                ModFluids.SOURCE_OIL.get(),
                250,
                energy,
                time
        ));

        // 15. ETHYLENE: 1 item -> 50mB Oil -> 200mB Ethylene
        RECIPES.add(new SimpleChemicalProcessorRecipe(
                "Ethylene",
                List.of(Items.f_42405_),
                List.of(1),
                List.of(ModFluids.SOURCE_OIL.get()),
                List.of(50),
                Items.f_41852_, // ensure no item spawns
                0,
                ModFluids.SOURCE_ETHYLENE.get(),
                200,
                energy,
                time
        ));

        // 16. GASOLINE: 250mB Oil -> 250mB Gasoline
        RECIPES.add(new SimpleChemicalProcessorRecipe(
                "Gasoline",
                List.of(),
                List.of(),
                List.of(ModFluids.SOURCE_OIL.get()),
                List.of(250),
                Items.f_41852_, // ensure no item spawns
                0,
                ModFluids.SOURCE_GASOLINE.get(),
                250,
                energy,
                time
        ));

        // 17. HYDROFLUORIC ACID: 1 Cryolite -> 50mB Sulfuric Acid -> 100mB Hydrochloric Acid
        RECIPES.add(new SimpleChemicalProcessorRecipe(
                "HydrofluoricAcid",
                List.of(ModItems.CRYOLITE.get()),
                List.of(1),
                List.of(ModFluids.SOURCE_SULFURIC_ACID.get()),
                List.of(50),
                Items.f_41852_, // ensure no item spawns
                0,
                ModFluids.SOURCE_HYDROCHLORIC_ACID.get(),
                100,
                energy,
                time
        ));

        // 18. ANTIMONY PENTAFLUORIDE: 1 ANTIMONY_INGOT -> 50mB Fluorine -> 100mB Antimony Pentafluoride
        RECIPES.add(new SimpleChemicalProcessorRecipe(
                "AntimonyPentafluoride",
                List.of(ModItems.ANTIMONY_INGOT.get()),
                List.of(1),
                List.of(ModFluids.SOURCE_FLUORINE.get()),
                List.of(50),
                Items.f_41852_, // ensure no item spawns
                0,
                ModFluids.SOURCE_ANTIMONY_PENTAFLUORIDE.get(),
                100,
                energy,
                time
        ));

        // 19. IONIZED PLASMA / POSITRON: 1 item -> 100mB Compressed Air -> 100mB Positron
        RECIPES.add(new SimpleChemicalProcessorRecipe(
                "IonizedPlasma",
                List.of(Items.f_42451_),
                List.of(1),
                List.of(ModFluids.SOURCE_COMPRESSED_AIR.get()),
                List.of(100),
                Items.f_41852_, // ensure no item spawns
                0,
                ModFluids.SOURCE_POSITRON.get(),
                100,
                energy,
                time
        ));

        // 20. HYDROGEN: 1 item -> 1000mB Water -> 250mB Hydrogen
        RECIPES.add(new SimpleChemicalProcessorRecipe(
                "Hydrogen",
                List.of(Items.f_42451_),
                List.of(1),
                List.of(Fluids.f_76193_),
                List.of(1000),
                Items.f_41852_, // ensure no item spawns
                0,
                ModFluids.SOURCE_HYDROGEN.get(),
                250,
                energy,
                time
        ));
    }
}
