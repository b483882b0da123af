/*
 * Builds a fixed, ordered list of circuit-printer recipe records the first time the class is
 * initialized. Each entry pairs item inputs with their counts by position, and some entries also
 * pair fluid inputs with their amounts. Every entry names a single output item. The static block
 * calls get() on ModItems and ModFluids entries as it runs, so those values are read on the first
 * touch of RECIPES. Outputs feed later inputs: the electrode goes into the diode and basic
 * circuit, the diode into the printed and advanced circuits, and the penning trap into the filled
 * trap and the chamber, and the list follows that chain in order.
 */
package net.dranodex.appliedscience.data.recipe.deprecated;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluid;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.item.ModItems;

/**
 * Circuit Printer recipes.
 * Prints circuit boards from silicon, metals, and optional fluid inputs.
 */
public class CircuitPrinterRecipes {
    
    /**
     * Recipe shape for this machine: itemInputs.get(i) is consumed itemCounts.get(i) times, and
     * fluidInputs.get(i) in fluidAmounts.get(i). The record adds no check that paired lists have
     * equal length, so each entry must keep both pairs aligned by index. Empty fluid lists make an
     * item-only recipe. The result is one item type in outputAmount, with energyCost and
     * processingTime stored as given.
     */
    public record CircuitPrinterRecipe(
        String name,
        List<Item> itemInputs,
        List<Integer> itemCounts,
        List<Fluid> fluidInputs,
        List<Integer> fluidAmounts,
        Item itemOutput,
        int outputAmount,
        int energyCost,
        int processingTime
    ) implements IBaseRecipes.IBaseRecipe {}
    
    /**
     * Public mutable list filled only by the static block below, in the order written. The ten
     * name strings used here are all distinct, so a name picks out one entry.
     */
    public static final List<CircuitPrinterRecipe> RECIPES = new ArrayList<>();
    
    static {
        /*
         * Print ELECTRODE_ITEM in circuit printer
         * 1x CARBON_BLACK, 1x Items.f_42416_
         * 1x ELECTRODE_ITEM
         */
        int eDefaultCost = 500;
        // Shared values: all ten entries pass eDefaultCost (500), tDefaultTime (120) and oDefault,
        // so editing one of these locals changes every recipe in the block at once.
        int tDefaultTime = 120;
        // oDefault is the output count, 1, so each entry yields a single item per run.
        int oDefault = 1;
        // Item-only recipe: the two List.of() arguments leave fluid inputs and amounts empty.
        // CARBON_BLACK and Items.f_42416_ each pair with count 1 by position. The electrode made
        // here is an input of the diode and basic circuit entries below.
        RECIPES.add(new CircuitPrinterRecipe(
                "ElectrodeFromItems",
                List.of(
                        ModItems.CARBON_BLACK.get(),
                        Items.f_42416_
                        
                ),
                List.of(
                        1,
                        1
                ),
                List.of(),
                List.of(),
                ModItems.ELECTRODE_ITEM.get(),
                oDefault,
                eDefaultCost,
                tDefaultTime
        ));
        
        /*
         * Print DIODE_ITEM in circuit printer
         * 2x GOLD_PLATE_ITEM, 1x ELECTRODE_ITEM
         * 1x DIODE_ITEM
         */
        RECIPES.add(new CircuitPrinterRecipe(
                "DiodeFromItems",
                List.of(
                        ModItems.GOLD_PLATE_ITEM.get(),
                        ModItems.ELECTRODE_ITEM.get()
                ),
                List.of(
                        2,
                        1
                ),
                List.of(),
                List.of(),
                ModItems.DIODE_ITEM.get(),
                oDefault,
                eDefaultCost,
                tDefaultTime
        ));
        
        /*
         * Print CIRCUIT_BOARD_ITEM in circuit printer
         * 2x COPPER_PLATE_ITEM, 1x SILICON_WAFER_ITEM, 1x ELECTRODE_ITEM
         * 1x CIRCUIT_BOARD_ITEM
         */
        RECIPES.add(new CircuitPrinterRecipe(
                "BasicCircuitFromItems",
                List.of(
                        ModItems.COPPER_PLATE_ITEM.get(),
                        ModItems.SILICON_WAFER_ITEM.get(),
                        ModItems.ELECTRODE_ITEM.get()
                ),
                List.of(
                        2,
                        1,
                        1
                ),
                List.of(),
                List.of(),
                ModItems.CIRCUIT_BOARD_ITEM.get(),
                oDefault,
                eDefaultCost,
                tDefaultTime
        ));
        
        /*
         * Print PRINTED_CIRCUIT_BOARD_ITEM in circuit printer
         * 1x CIRCUIT_BOARD_ITEM, 2x PLASTIC, 1x DIODE_ITEM, 1x GOLD_PLATE_ITEM
         * 1x PRINTED_CIRCUIT_BOARD_ITEM
         */
        RECIPES.add(new CircuitPrinterRecipe(
                "PrintedCircuitFromItems",
                List.of(
                        ModItems.CIRCUIT_BOARD_ITEM.get(),
                        ModItems.PLASTIC.get(),
                        ModItems.DIODE_ITEM.get(),
                        ModItems.GOLD_PLATE_ITEM.get()
                ),
                List.of(
                        1,
                        2,
                        1,
                        1
                ),
                List.of(),
                List.of(),
                ModItems.PRINTED_CIRCUIT_BOARD_ITEM.get(),
                oDefault,
                eDefaultCost,
                tDefaultTime
        ));
        
        /*
         * Print ADVANCED_CIRCUIT_BOARD_ITEM in circuit printer
         * 1x PRINTED_CIRCUIT_BOARD_ITEM, 1x FLUORINATED_PLASTIC, 1x DIODE_ITEM
         * 1x ADVANCED_CIRCUIT_BOARD_ITEM
         */
        int fAdvancedBase = 50 * 2;
        // fAdvancedBase evaluates to 50 * 2 = 100, so this entry consumes 100 sulfuric acid
        // alongside its three single items. It is the first entry in the list with a non-empty
        // fluid input, so its fluid lists hold one element each and pair at index 0.
        RECIPES.add(new CircuitPrinterRecipe(
                "AdvancedCircuitFromItems",
                List.of(
                        ModItems.PRINTED_CIRCUIT_BOARD_ITEM.get(),
                        ModItems.FLUORINATED_PLASTIC.get(),
                        ModItems.DIODE_ITEM.get()
                ),
                List.of(
                        1,
                        1,
                        1
                ),
                List.of(
                        ModFluids.SOURCE_SULFURIC_ACID.get()
                ),
                List.of(
                        fAdvancedBase
                ),
                ModItems.ADVANCED_CIRCUIT_BOARD_ITEM.get(),
                oDefault,
                eDefaultCost,
                tDefaultTime
        ));
        
        /*
         * Print QUANTUM_CIRCUIT_BOARD_ITEM in circuit printer
         * 1x ADVANCED_CIRCUIT_BOARD_ITEM, 1x SUPER_CONDUCTOR_ITEM, 1x TIME_CRYSTAL_ITEM
         * 1x QUANTUM_CIRCUIT_BOARD_ITEM
         */
        int fQuantumBase = 100;
        // Consumes 100 liquid helium through fQuantumBase plus one each of three items.
        // ADVANCED_CIRCUIT_BOARD_ITEM is also an input of the penning trap entry below, and
        // SUPER_CONDUCTOR_ITEM is also an input of the akasha chamber entry.
        RECIPES.add(new CircuitPrinterRecipe(
                "QuantumCircuitFromItems",
                List.of(
                        ModItems.ADVANCED_CIRCUIT_BOARD_ITEM.get(),
                        ModItems.SUPER_CONDUCTOR_ITEM.get(),
                        ModItems.TIME_CRYSTAL_ITEM.get()
                ),
                List.of(
                        1,
                        1,
                        1
                ),
                List.of(
                        ModFluids.SOURCE_LIQUID_HELIUM.get()
                ),
                List.of(
                        fQuantumBase
                ),
                ModItems.QUANTUM_CIRCUIT_BOARD_ITEM.get(),
                oDefault,
                eDefaultCost,
                tDefaultTime
        ));
        
        /*
         * Print PENNING_TRAP in circuit printer
         * 1x ADVANCED_CIRCUIT_BOARD_ITEM, 1x CONDUCTIVE_COPPER_PLATE_ITEM, 1x TITANIUM_PLATE_ITEM
         * 1x PENNING_TRAP
         */
        RECIPES.add(new CircuitPrinterRecipe(
                "PenningTrapFromItems",
                List.of(
                        ModItems.ADVANCED_CIRCUIT_BOARD_ITEM.get(),
                        ModItems.CONDUCTIVE_COPPER_PLATE_ITEM.get(),
                        ModItems.TITANIUM_PLATE_ITEM.get()
                ),
                List.of(
                        1,
                        1,
                        1
                ),
                List.of(),
                List.of(),
                ModItems.PENNING_TRAP.get(),
                oDefault,
                eDefaultCost,
                tDefaultTime
        ));
        
        /*
         * Print FILLED_PENNING_TRAP in circuit printer
         * 1x PENNING_TRAP (holding), 1x SOURCE_ANTIMATTER (1000mb)
         * 1x FILLED_PENNING_TRAP
         */
        int fTrapAntimatter = 1000;
        // One penning trap plus 1000 antimatter (fTrapAntimatter, matching the 1000mb in the
        // comment above) yields one filled trap. Each list holds one element, so index 0 pairs the
        // item with its count and the fluid with its amount.
        RECIPES.add(new CircuitPrinterRecipe(
                "FilledPenningTrapFromItems",
                List.of(
                        ModItems.PENNING_TRAP.get()
                ),
                List.of(
                        1
                ),
                List.of(
                        ModFluids.SOURCE_ANTIMATTER.get()
                ),
                List.of(
                        fTrapAntimatter
                ),
                ModItems.FILLED_PENNING_TRAP.get(),
                oDefault,
                eDefaultCost,
                tDefaultTime
        ));
        
        /*
         * Print EMPTY_AKASHA_CHAMBER in circuit printer
         * 1x PENNING_TRAP, 1x DEGENERATE_MATTER, 1x SUPER_CONDUCTOR_ITEM, 1x QUANTUM_COMPUTER_ITEM
         * 1x EMPTY_AKASHA_CHAMBER
         */
        RECIPES.add(new CircuitPrinterRecipe(
                "AkashaChamberFromItems",
                List.of(
                        ModItems.PENNING_TRAP.get(),
                        ModItems.DEGENERATE_MATTER.get(),
                        ModItems.SUPER_CONDUCTOR_ITEM.get(),
                        ModItems.QUANTUM_COMPUTER_ITEM.get()
                ),
                List.of(
                        1,
                        1,
                        1,
                        1
                ),
                List.of(),
                List.of(),
                ModItems.EMPTY_AKASHA_CHAMBER_ITEM.get(),
                oDefault,
                eDefaultCost,
                tDefaultTime
        ));
        
        /*
         * Print AKASHA_CHAMBER in circuit printer
         * 1x EMPTY_AKASHA_CHAMBER, 1x SOURCE_AKASHA (1000mb)
         * 1x AKASHA_CHAMBER
         */
        int fChamberAkasha = 1000;
        // Follows the filled-trap pattern: one empty chamber plus 1000 akasha via fChamberAkasha.
        // The empty chamber it consumes is the output of the entry just above, so the two entries
        // run in sequence to reach the filled chamber.
        RECIPES.add(new CircuitPrinterRecipe(
                "FilledAkashaChamberFromItems",
                List.of(
                        ModItems.EMPTY_AKASHA_CHAMBER_ITEM.get()
                ),
                List.of(
                        1
                ),
                List.of(
                        ModFluids.SOURCE_AKASHA.get()
                ),
                List.of(
                        fChamberAkasha
                ),
                ModItems.AKASHA_CHAMBER_ITEM.get(),
                oDefault,
                eDefaultCost,
                tDefaultTime
        ));
    }
}
