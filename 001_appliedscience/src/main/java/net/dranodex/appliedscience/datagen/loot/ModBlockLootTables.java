/*
 * Builds the block loot tables that this mod's data generation writes out. The override of
 * m_245660_ adds one table per block in three groups: machine and building blocks through
 * m_245724_, fluid blocks with empty tables, and ore-like blocks whose tables come from
 * createOreDrops. getKnownBlocks gives the base provider every entry of the ModBlocks.BLOCKS
 * register, and those are the blocks the generated tables are matched against. Register entries
 * are read through get() while the tables are built, so the registers have to be filled before
 * generation runs.
 */
package net.dranodex.appliedscience.datagen.loot;

import java.util.Set;

import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.ApplyBonusCount;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.minecraftforge.registries.RegistryObject;
import net.dranodex.appliedscience.block.ModBlocks;
import net.dranodex.appliedscience.item.ModItems;

/**
 * Keeps no state of its own, so each table depends only on the blocks and items read from the
 * ModBlocks and ModItems registers.
 */
public class ModBlockLootTables extends BlockLootSubProvider {
    public ModBlockLootTables() {
        // An empty immutable Set.of() is the base provider's first argument, so no items are
        // listed in that set.
        super(Set.of(), FeatureFlags.f_244280_.m_247355_());
    }

    /**
     * Called by the base provider to collect its tables. Each call below is keyed on one block,
     * and the blocks are grouped by how they drop.
     */
    @Override
    protected void m_245660_() {
        // Every block in this run gets the same one-argument m_245724_ table, with no drop rules
        // of its own. FARMING_STATION_BLOCK and FARMING_STATION are separate register entries, so
        // each has its own line.
        this.m_245724_(ModBlocks.AEROGEL_BLOCK.get());
        this.m_245724_(ModBlocks.REINFORCED_IRON_PLATE_BLOCK.get());
        this.m_245724_(ModBlocks.IRON_PLATE_BLOCK.get());
        this.m_245724_(ModBlocks.TITANIUM_BLOCK.get());
        this.m_245724_(ModBlocks.POSITRON_COLLECTOR_BLOCK.get());
        this.m_245724_(ModBlocks.PLASTIC_BLOCK.get());
        this.m_245724_(ModBlocks.DEGENERATE_MATTER_BLOCK.get());
        this.m_245724_(ModBlocks.GAS_BURNING_POWER_GENERATOR_BLOCK.get());
        this.m_245724_(ModBlocks.PARTICLE_ACCELERATOR_BLOCK.get());
        this.m_245724_(ModBlocks.FLUORINATED_PLASTIC_BLOCK.get());
        this.m_245724_(ModBlocks.FUEL_REFINERY.get());
        this.m_245724_(ModBlocks.BIG_MACHINE_PART.get());
        this.m_245724_(ModBlocks.OIL_REFINERY.get());
        this.m_245724_(ModBlocks.CRATE_BLOCK.get());
        this.m_245724_(ModBlocks.SIMPLE_CHEMICAL_PROCESSOR_BLOCK.get());
        this.m_245724_(ModBlocks.TOKEN_GENERATOR_BLOCK.get());
        this.m_245724_(ModBlocks.ELECTRIC_FURNACE_BLOCK.get());
        this.m_245724_(ModBlocks.DRILL_BLOCK.get());
        this.m_245724_(ModBlocks.SIMPLE_SOLID_PROCESSOR_BLOCK.get());
        this.m_245724_(ModBlocks.COMPONENT_COMBINER_BLOCK.get());
        this.m_245724_(ModBlocks.COAL_BLASTER_BLOCK.get());
        this.m_245724_(ModBlocks.TEST_CABLE.get());
        this.m_245724_(ModBlocks.FLUID_PIPE_BLOCK.get());
        this.m_245724_(ModBlocks.ITEM_PIPE_BLOCK.get());
        this.m_245724_(ModBlocks.SOLAR_PANEL_BLOCK.get());
        this.m_245724_(ModBlocks.FARMING_STATION_BLOCK.get());
        this.m_245724_(ModBlocks.COMPLEX_SOLID_PROCESSOR_BLOCK.get());
        this.m_245724_(ModBlocks.PARTICLE_ACCELERATING_BLOCK.get());
        this.m_245724_(ModBlocks.CONCEPT_EXTRACTING_BLOCK.get());
        this.m_245724_(ModBlocks.CHEMICAL_REACTOR_STATION_BLOCK.get());
        this.m_245724_(ModBlocks.PURIFIER_BLOCK.get());
        this.m_245724_(ModBlocks.BLUEPRINT_PRINTER_BLOCK.get());
        this.m_245724_(ModBlocks.FLUID_SIPHON_BLOCK.get());
        this.m_245724_(ModBlocks.ENHANCEMENT_STATION_BLOCK.get());
        this.m_245724_(ModBlocks.HAZARD_BLOCK.get());
        this.m_245724_(ModBlocks.INDUSTRIAL_BATTERY_BLOCK.get());
        this.m_245724_(ModBlocks.IRON_PLATE_PANELING_BLOCK.get());
        this.m_245724_(ModBlocks.ENCHANTMENT_MANUFACTURER_BLOCK.get());
        this.m_245724_(ModBlocks.REINFORCED_IRON_PILLAR.get());
        this.m_245724_(ModBlocks.NULL_EXIT_BLOCK.get());
        this.m_245724_(ModBlocks.CHEMICAL_REACTOR.get());
        this.m_245724_(ModBlocks.AKASHA_CONVERSION_STATION_BLOCK.get());
        this.m_245724_(ModBlocks.NULL_FLOOR_BLOCK.get());
        this.m_245724_(ModBlocks.TIME_CONVERTER_BLOCK.get());
        this.m_245724_(ModBlocks.IRON_PLATE_LIGHT_BLOCK.get());
        this.m_245724_(ModBlocks.GRAVITY_CONVERTER_BLOCK.get());
        this.m_245724_(ModBlocks.MALEVOLENCE_CONVERTER_BLOCK.get());
        this.m_245724_(ModBlocks.HYDROCHLORIC_WASHING_STATION_BLOCK.get());
        this.m_245724_(ModBlocks.FLUID_TANK.get());
        this.m_245724_(ModBlocks.PRESSING_STATION.get());
        this.m_245724_(ModBlocks.LASER_ITEM_REPAIR_BLOCK.get());
        this.m_245724_(ModBlocks.LASER_ITEM_REPAIR_STATION_BLOCK.get());
        this.m_245724_(ModBlocks.COAL_POWER_BLOCK.get());
        this.m_245724_(ModBlocks.MACHINE_FRAME.get());
        this.m_245724_(ModBlocks.BLENDER_BLOCK.get());
        this.m_245724_(ModBlocks.POLYMER_REACTOR_BLOCK.get());
        this.m_245724_(ModBlocks.FARMING_STATION.get());
        this.m_245724_(ModBlocks.CRACKING_CHAMBER_BLOCK.get());
        this.m_245724_(ModBlocks.CENTRIFUGE.get());
        this.m_245724_(ModBlocks.WALLHACK_BLOCK.get());
        this.m_245724_(ModBlocks.SUPER_COOLER.get());
        this.m_245724_(ModBlocks.TIME_DIVIDER.get());
        this.m_245724_(ModBlocks.AIR_EXTRACTOR.get());
        this.m_245724_(ModBlocks.ANALYSIS.get());
        this.m_245724_(ModBlocks.RESPAWN_POINT_BLOCK.get());
        this.m_245724_(ModBlocks.CONCEPT_EXTRACTOR.get());
        this.m_245724_(ModBlocks.TOXICITY_BLOCK.get());
        this.m_245724_(ModBlocks.SIREN_HEAD_BLOCK.get());
        this.m_245724_(ModBlocks.GAS_EXTRACTOR_BLOCK.get());
        this.m_245724_(ModBlocks.ITEM_MATERIALIZER_BLOCK.get());
        this.m_245724_(ModBlocks.QUANTUM_CRYSTALLIZER_BLOCK.get());
        this.m_245724_(ModBlocks.ELECTROLYZER_BLOCK.get());
        this.m_245724_(ModBlocks.CRYOGENIC_DISTILLER_BLOCK.get());
        this.m_245724_(ModBlocks.CIRCUIT_PRINTER_BLOCK.get());
        this.m_245724_(ModBlocks.DISTILLER_BLOCK.get());
        this.m_245724_(ModBlocks.REINFORCED_IRON_PLATE_PANELING_BLOCK.get());

        // Fluid blocks get a fresh LootTable builder to which no pools are added. They drop no
        // items, but each one still has an entry alongside the other known blocks.
        this.m_247577_(ModBlocks.SULFURIC_ACID_BLOCK.get(), LootTable.m_79147_());
        this.m_247577_(ModBlocks.HYDROCHLORIC_ACID_BLOCK.get(), LootTable.m_79147_());
        this.m_247577_(ModBlocks.BATTERY_ACID_BLOCK.get(), LootTable.m_79147_());
        this.m_247577_(ModBlocks.FLUORO_ACID_FLUID_BLOCK.get(), LootTable.m_79147_());
        this.m_247577_(ModBlocks.OIL_FLUID_BLOCK.get(), LootTable.m_79147_());
        this.m_247577_(ModBlocks.GASOLINE_FLUID_BLOCK.get(), LootTable.m_79147_());
        this.m_247577_(ModBlocks.PHOSPHORIC_ACID_FLUID_BLOCK.get(), LootTable.m_79147_());
        this.m_247577_(ModBlocks.CRUDE_OIL_FLUID_BLOCK.get(), LootTable.m_79147_());
        this.m_247577_(ModBlocks.MATERIALIZED_GRAVITY_FLUID_BLOCK.get(), LootTable.m_79147_());
        this.m_247577_(ModBlocks.AKASHA_FLUID_BLOCK.get(), LootTable.m_79147_());
        this.m_247577_(ModBlocks.VOID_BRINE_FLUID_BLOCK.get(), LootTable.m_79147_());
        this.m_247577_(ModBlocks.HYDROGEN_FLUID_BLOCK.get(), LootTable.m_79147_());
        this.m_247577_(ModBlocks.CHORUS_JUICE_FLUID_BLOCK.get(), LootTable.m_79147_());
        this.m_247577_(ModBlocks.BONEMEAL_FLUID_BLOCK.get(), LootTable.m_79147_());
        this.m_247577_(ModBlocks.BEETROOT_EXTRACT_FLUID_BLOCK.get(), LootTable.m_79147_());
        this.m_247577_(ModBlocks.MATERIALIZED_MALEVOLENCE_FLUID_BLOCK.get(), LootTable.m_79147_());
        this.m_247577_(ModBlocks.MATERIALIZED_TIME_FLUID_BLOCK.get(), LootTable.m_79147_());
        this.m_247577_(ModBlocks.MATERIALIZED_IMPOSSIBILITY_FLUID_BLOCK.get(), LootTable.m_79147_());
        this.m_247577_(ModBlocks.COMPRESSED_AIR_FLUID_BLOCK.get(), LootTable.m_79147_());
        this.m_247577_(ModBlocks.METHANE_GAS_FLUID_BLOCK.get(), LootTable.m_79147_());
        this.m_247577_(ModBlocks.NAPHTHA_FLUID_BLOCK.get(), LootTable.m_79147_());
        this.m_247577_(ModBlocks.HYDROGEN_SULFIDE_FLUID_BLOCK.get(), LootTable.m_79147_());
        this.m_247577_(ModBlocks.TITANIUM_TETRACHLORIDE_FLUID_BLOCK.get(), LootTable.m_79147_());
        this.m_247577_(ModBlocks.LIQUID_NITROGEN_FLUID_BLOCK.get(), LootTable.m_79147_());
        this.m_247577_(ModBlocks.LIQUID_HELIUM_FLUID_BLOCK.get(), LootTable.m_79147_());
        this.m_247577_(ModBlocks.SOUL_BRINE_FLUID_BLOCK.get(), LootTable.m_79147_());
        this.m_247577_(ModBlocks.FLUORINE_FLUID_BLOCK.get(), LootTable.m_79147_());
        this.m_247577_(ModBlocks.ETHYLENE_FLUID_BLOCK.get(), LootTable.m_79147_());
        this.m_247577_(ModBlocks.BRINE_FLUID_BLOCK.get(), LootTable.m_79147_());
        this.m_247577_(ModBlocks.SODIUM_HYDROXIDE_FLUID_BLOCK.get(), LootTable.m_79147_());
        this.m_247577_(ModBlocks.WET_GEL_FLUID_BLOCK.get(), LootTable.m_79147_());
        this.m_247577_(ModBlocks.LIQUID_OXYGEN_FLUID_BLOCK.get(), LootTable.m_79147_());
        this.m_247577_(ModBlocks.STRANGE_MATTER_FLUID_BLOCK.get(), LootTable.m_79147_());

        // The lambda ignores its block parameter and reads the register entry again, which names
        // the same block. Rutile sand uses the ore rule even though it is sand. The stone and
        // deepslate forms of ilmenite, and of antimony, drop the same item.
        this.m_246481_(ModBlocks.RUTILE_SAND_BLOCK.get(),
                block -> createOreDrops(ModBlocks.RUTILE_SAND_BLOCK.get(), ModItems.RUTILE.get()));
        this.m_246481_(ModBlocks.ILMENITE_ORE.get(), block -> createOreDrops(ModBlocks.ILMENITE_ORE.get(), ModItems.ILMENITE.get()));
        this.m_246481_(ModBlocks.DEEPSLATE_ILMENITE_ORE.get(), block -> createOreDrops(ModBlocks.DEEPSLATE_ILMENITE_ORE.get(), ModItems.ILMENITE.get()));
        this.m_246481_(ModBlocks.ANTIMONY_ORE.get(), block -> createOreDrops(ModBlocks.ANTIMONY_ORE.get(), ModItems.ANTIMONY.get()));
        this.m_246481_(ModBlocks.DEEPSLATE_ANTIMONY_ORE.get(), block -> createOreDrops(ModBlocks.DEEPSLATE_ANTIMONY_ORE.get(), ModItems.ANTIMONY.get()));
    }

    // Silk touch drops the block itself; otherwise 1-2 items, boosted by fortune
    protected LootTable.Builder createOreDrops(Block block, Item item) {
        // The count function is attached before the bonus function, and the functions run in that
        // order. A base roll of 1 or 2 is therefore the starting value that the bonus step works
        // on. If the order were swapped, the fixed 1–2 count would overwrite any bonus.
        return this.m_247502_(block,
                this.m_246108_(block, LootItem.m_79579_(item)
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0F, 2.0F)))
                        .m_79078_(ApplyBonusCount.m_79915_(Enchantments.f_44987_))));
    }

    /**
     * Every block in the ModBlocks.BLOCKS register is reported here, not only the blocks handled
     * above. A block added to that register also needs a line in m_245660_.
     */
    @Override
    protected Iterable<Block> getKnownBlocks() {
        // The register entries are mapped to blocks lazily, so get() runs on each entry only as
        // the returned Iterable is walked.
        return ModBlocks.BLOCKS.getEntries().stream().map(RegistryObject::get)::iterator;
    }
}
