/*
 * Registers the mod's block entity types in one Forge deferred register under the appliedscience
 * namespace. Each entry pairs a block entity constructor with exactly one block from ModBlocks.
 * Every field is a RegistryObject whose value is built lazily by its supplier when the register
 * fires during registry setup, so the ModBlocks handles are read only after blocks exist. Other
 * code reads these fields through get() after that point. The only call this code needs is
 * register, which attaches the deferred register to the mod event bus; without it, none of the
 * types here are ever created.
 */
package net.dranodex.appliedscience.block.entity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.dranodex.appliedscience.block.ModBlocks;
import net.dranodex.appliedscience.block.entity.pipes.FluidPipeBlockEntity;
import net.dranodex.appliedscience.block.entity.pipes.ItemPipeBlockEntity;
import net.dranodex.appliedscience.block.entity.pipes.TestCableBlockEntity;

/**
 * Static holder with no instances. Its only state is the shared BLOCK_ENTITIES register and the
 * RegistryObject handles that register hands back. Field initializers run in declaration order
 * when the class loads, which queues every entry before register can attach the register to a bus.
 */
public class ModBlockEntities {
    /**
     * Register for the block entity type registry, keyed by the mod id string. Each name passed to
     * its register method becomes an id in that namespace, so "fuel_refinery" yields
     * appliedscience:fuel_refinery. Names must be unique within this register, because Forge
     * rejects a second entry with the same name.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES
            = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "appliedscience");

    /**
     * Pattern shared by every entry below. The lambda is stored, not run, so
     * ModBlocks.FUEL_REFINERY.get() is evaluated only when the register fires, after block
     * registration. Calling it while this class loads would fail, because the block handle is
     * still empty then. The builder receives the constructor reference, which the game uses to
     * create each instance, and the single block this type is tied to. m_58966_ is then called
     * with null to produce the type that the register stores.
     */
    public static final RegistryObject<BlockEntityType<FuelRefineryBlockEntity>> FUEL_REFINERY =
            BLOCK_ENTITIES.register("fuel_refinery", () ->
                    BlockEntityType.Builder.m_155273_(FuelRefineryBlockEntity::new,
                            ModBlocks.FUEL_REFINERY.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<OilRefineryBlockEntity>> OIL_REFINERY =
            BLOCK_ENTITIES.register("oil_refinery", () ->
                    BlockEntityType.Builder.m_155273_(OilRefineryBlockEntity::new,
                            ModBlocks.OIL_REFINERY.get()).m_58966_(null));
    /**
     * The block handle here is ENCHANTMENT_MANUFACTURER_BLOCK, while the field and id drop the
     * suffix. The field name, id and block name are chosen separately in each entry and need not
     * match.
     */
    public static final RegistryObject<BlockEntityType<EnchantmentManufacturerBlockEntity>> ENCHANTMENT_MANUFACTURER =
            BLOCK_ENTITIES.register("enchantment_manufacturer", () ->
                    BlockEntityType.Builder.m_155273_(EnchantmentManufacturerBlockEntity::new,
                            ModBlocks.ENCHANTMENT_MANUFACTURER_BLOCK.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<SirenHeadBlockEntity>> SIREN_HEAD =
            BLOCK_ENTITIES.register("siren_head", () ->
                    BlockEntityType.Builder.m_155273_(SirenHeadBlockEntity::new,
                            ModBlocks.SIREN_HEAD_BLOCK.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<FluidSiphonBlockEntity>> FLUID_SIPHON =
            BLOCK_ENTITIES.register("fluid_siphon", () ->
                    BlockEntityType.Builder.m_155273_(FluidSiphonBlockEntity::new,
                            ModBlocks.FLUID_SIPHON_BLOCK.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<IndustrialBatteryBlockEntity>> INDUSTRIAL_BATTERY =
            BLOCK_ENTITIES.register("industrial_battery", () ->
                    BlockEntityType.Builder.m_155273_(IndustrialBatteryBlockEntity::new,
                            ModBlocks.INDUSTRIAL_BATTERY_BLOCK.get()).m_58966_(null));
    /**
     * Pipe and cable entities come from the pipes subpackage, which is why they need explicit
     * imports. The other entity classes resolve from this package.
     */
    public static final RegistryObject<BlockEntityType<FluidPipeBlockEntity>> FLUID_PIPE =
            BLOCK_ENTITIES.register("fluid_pipe", () ->
                    BlockEntityType.Builder.m_155273_(FluidPipeBlockEntity::new,
                            ModBlocks.FLUID_PIPE_BLOCK.get()).m_58966_(null));
    /**
     * This entry is separate from PARTICLE_ACCELERATOR further down. The two differ in id, entity
     * class and block, so both exist side by side.
     */
    public static final RegistryObject<BlockEntityType<ParticleAcceleratingBlockEntity>> PARTICLE_ACCELERATING =
            BLOCK_ENTITIES.register("particle_accelerating", () ->
                    BlockEntityType.Builder.m_155273_(ParticleAcceleratingBlockEntity::new,
                            ModBlocks.PARTICLE_ACCELERATING_BLOCK.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<ConceptExtractingBlockEntity>> CONCEPT_EXTRACTING =
            BLOCK_ENTITIES.register("concept_extracting", () ->
                    BlockEntityType.Builder.m_155273_(ConceptExtractingBlockEntity::new,
                            ModBlocks.CONCEPT_EXTRACTING_BLOCK.get()).m_58966_(null));
    /**
     * FARMING is registered as farming_station_block and bound to FARMING_STATION_BLOCK. The field
     * FARMING_STATION below uses the id farming, FarmingBlockEntity and the FARMING_STATION block.
     * Match by entity class and block, not by field name, when editing either one.
     */
    public static final RegistryObject<BlockEntityType<FarmingStationBlockEntity>> FARMING =
            BLOCK_ENTITIES.register("farming_station_block", () ->
                    BlockEntityType.Builder.m_155273_(FarmingStationBlockEntity::new,
                            ModBlocks.FARMING_STATION_BLOCK.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<BlueprintPrinterBlockEntity>> BLUEPRINT_PRINTER =
            BLOCK_ENTITIES.register("blueprint_printer", () ->
                    BlockEntityType.Builder.m_155273_(BlueprintPrinterBlockEntity::new,
                            ModBlocks.BLUEPRINT_PRINTER_BLOCK.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<EnhancementStationBlockEntity>> ENHANCEMENT_STATION =
            BLOCK_ENTITIES.register("enhancement_station", () ->
                    BlockEntityType.Builder.m_155273_(EnhancementStationBlockEntity::new,
                            ModBlocks.ENHANCEMENT_STATION_BLOCK.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<ItemPipeBlockEntity>> ITEM_PIPE =
            BLOCK_ENTITIES.register("item_pipe", () ->
                    BlockEntityType.Builder.m_155273_(ItemPipeBlockEntity::new,
                            ModBlocks.ITEM_PIPE_BLOCK.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<ComplexSolidProcessorBlockEntity>> COMPLEX_SOLID_PROCESSOR =
            BLOCK_ENTITIES.register("complex_solid_processor", () ->
                    BlockEntityType.Builder.m_155273_(ComplexSolidProcessorBlockEntity::new,
                            ModBlocks.COMPLEX_SOLID_PROCESSOR_BLOCK.get()).m_58966_(null));
    /**
     * Ids are written into each placed block entity's saved data. Renaming one, such as
     * purifier_block, leaves existing worlds holding an id that no longer resolves to any type.
     */
    public static final RegistryObject<BlockEntityType<PurifierBlockEntity>> PURIFIER =
            BLOCK_ENTITIES.register("purifier_block", () ->
                    BlockEntityType.Builder.m_155273_(PurifierBlockEntity::new,
                            ModBlocks.PURIFIER_BLOCK.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<ComponentCombinerBlockEntity>> COMPONENT_COMBINER =
            BLOCK_ENTITIES.register("component_combiner", () ->
                    BlockEntityType.Builder.m_155273_(ComponentCombinerBlockEntity::new,
                            ModBlocks.COMPONENT_COMBINER_BLOCK.get()).m_58966_(null));
    /**
     * The field name ends in _BLOCK but holds the entity type. The block itself is
     * ModBlocks.TOKEN_GENERATOR_BLOCK.
     */
    public static final RegistryObject<BlockEntityType<TokenGeneratorBlockEntity>> TOKEN_GENERATOR_BLOCK =
            BLOCK_ENTITIES.register("token_generator", () ->
                    BlockEntityType.Builder.m_155273_(TokenGeneratorBlockEntity::new,
                            ModBlocks.TOKEN_GENERATOR_BLOCK.get()).m_58966_(null));
    /**
     * The field says generator, the id says solar_panel_block, and the block is SOLAR_PANEL_BLOCK.
     * All three belong to the same entry.
     */
    public static final RegistryObject<BlockEntityType<SolarPanelGeneratorBlockEntity>> SOLAR_PANEL_GENERATOR =
            BLOCK_ENTITIES.register("solar_panel_block", () ->
                    BlockEntityType.Builder.m_155273_(SolarPanelGeneratorBlockEntity::new,
                            ModBlocks.SOLAR_PANEL_BLOCK.get()).m_58966_(null));
    /**
     * The block handle TEST_CABLE has no _BLOCK suffix, unlike most others in this list.
     */
    public static final RegistryObject<BlockEntityType<TestCableBlockEntity>> TEST_CABLE =
            BLOCK_ENTITIES.register("test_cable", () ->
                    BlockEntityType.Builder.m_155273_(TestCableBlockEntity::new,
                            ModBlocks.TEST_CABLE.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<CoalBlasterGeneratorBlockEntity>> COAL_BLASTER =
            BLOCK_ENTITIES.register("coal_blaster", () ->
                    BlockEntityType.Builder.m_155273_(CoalBlasterGeneratorBlockEntity::new,
                            ModBlocks.COAL_BLASTER_BLOCK.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<SimpleChemicalProcessorBlockEntity>> SIMPLE_CHEMICAL_PROCESSOR =
            BLOCK_ENTITIES.register("simple_chemical_processor", () ->
                    BlockEntityType.Builder.m_155273_(SimpleChemicalProcessorBlockEntity::new,
                            ModBlocks.SIMPLE_CHEMICAL_PROCESSOR_BLOCK.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<ChemicalReactorStationBlockEntity>> CHEMICAL_REACTOR_STATION =
            BLOCK_ENTITIES.register("chemical_reactor_station", () ->
                    BlockEntityType.Builder.m_155273_(ChemicalReactorStationBlockEntity::new,
                            ModBlocks.CHEMICAL_REACTOR_STATION_BLOCK.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<ElectricFurnaceBlockEntity>> ELECTRIC_FURNACE =
            BLOCK_ENTITIES.register("electric_furnace", () ->
                    BlockEntityType.Builder.m_155273_(ElectricFurnaceBlockEntity::new,
                            ModBlocks.ELECTRIC_FURNACE_BLOCK.get()).m_58966_(null));

    /**
     * The id drill_block names the block, even though the field and class name the entity.
     */
    public static final RegistryObject<BlockEntityType<DrillBlockEntity>> DRILL_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("drill_block", () ->
                    BlockEntityType.Builder.m_155273_(DrillBlockEntity::new,
                            ModBlocks.DRILL_BLOCK.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<AkashaConversionStationBlockEntity>> AKASHA_CONVERSION =
            BLOCK_ENTITIES.register("akasha_conversion_station", () ->
                    BlockEntityType.Builder.m_155273_(AkashaConversionStationBlockEntity::new,
                            ModBlocks.AKASHA_CONVERSION_STATION_BLOCK.get()).m_58966_(null));
    /**
     * This entry is separate from LASER_ITEM_REPAIR near the end of the list. Each has its own id,
     * entity class and block.
     */
    public static final RegistryObject<BlockEntityType<LaserItemRepairStationBlockEntity>> LASER_ITEM_REPAIR_STATION =
            BLOCK_ENTITIES.register("laser_item_repair_station_block", () ->
                    BlockEntityType.Builder.m_155273_(LaserItemRepairStationBlockEntity::new,
                            ModBlocks.LASER_ITEM_REPAIR_STATION_BLOCK.get()).m_58966_(null));

    /**
     * Same pattern as the other entries, with the supplier started on its own line; layout does
     * not change behavior. The id itself carries the _block_entity suffix.
     */
    public static final RegistryObject<BlockEntityType<SimpleSolidProcessorBlockEntity>> SIMPLE_SOLID_PROCESSOR =
            BLOCK_ENTITIES.register("simple_solid_processor_block_entity",
                    () -> BlockEntityType.Builder.m_155273_(SimpleSolidProcessorBlockEntity::new,
                           ModBlocks.SIMPLE_SOLID_PROCESSOR_BLOCK.get()).m_58966_(null));
    /**
     * The field is the short RESPAWN, while the id respawn_point_block_entity and the block
     * RESPAWN_POINT_BLOCK carry the full name.
     */
    public static final RegistryObject<BlockEntityType<RespawnPointBlockEntity>> RESPAWN =
            BLOCK_ENTITIES.register("respawn_point_block_entity",
                    () -> BlockEntityType.Builder.m_155273_(RespawnPointBlockEntity::new,
                            ModBlocks.RESPAWN_POINT_BLOCK.get()).m_58966_(null));

    /**
     * The block handle FLUID_TANK shares its name with this field but lives in ModBlocks.
     */
    public static final RegistryObject<BlockEntityType<FluidTankBlockEntity>> FLUID_TANK =
            BLOCK_ENTITIES.register("fluid_tank", () ->
                    BlockEntityType.Builder.m_155273_(FluidTankBlockEntity::new,
                            ModBlocks.FLUID_TANK.get()).m_58966_(null));
    /**
     * A single block, CRATE_BLOCK, is listed, so only that block can carry a CrateBlockEntity of
     * this type.
     */
    public static final RegistryObject<BlockEntityType<CrateBlockEntity>> CRATE =
            BLOCK_ENTITIES.register("crate", () ->
                    BlockEntityType.Builder.m_155273_(CrateBlockEntity::new,
                            ModBlocks.CRATE_BLOCK.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<PositronCollectorBlockEntity>> POSITRON_COLLECTOR =
            BLOCK_ENTITIES.register("positron_collector", () ->
                    BlockEntityType.Builder.m_155273_(PositronCollectorBlockEntity::new,
                            ModBlocks.POSITRON_COLLECTOR_BLOCK.get()).m_58966_(null));
    /**
     * The id gas_burner, the field GAS_BURNER, the class GasBurningGeneratorBlockEntity and the
     * block GAS_BURNING_POWER_GENERATOR_BLOCK all refer to one entry.
     */
    public static final RegistryObject<BlockEntityType<GasBurningGeneratorBlockEntity>> GAS_BURNER =
            BLOCK_ENTITIES.register("gas_burner", () ->
                    BlockEntityType.Builder.m_155273_(GasBurningGeneratorBlockEntity::new,
                            ModBlocks.GAS_BURNING_POWER_GENERATOR_BLOCK.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<MalevolenceConverterBlockEntity>> MALEVOLENCE_CONVERTER =
            BLOCK_ENTITIES.register("malevolence_converter", () ->
                    BlockEntityType.Builder.m_155273_(MalevolenceConverterBlockEntity::new,
                            ModBlocks.MALEVOLENCE_CONVERTER_BLOCK.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<TimeConverterBlockEntity>> TIME_CONVERTER =
            BLOCK_ENTITIES.register("time_converter", () ->
                    BlockEntityType.Builder.m_155273_(TimeConverterBlockEntity::new,
                            ModBlocks.TIME_CONVERTER_BLOCK.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<GravityConverterBlockEntity>> GRAVITY_CONVERTER =
            BLOCK_ENTITIES.register("gravity_converter", () ->
                    BlockEntityType.Builder.m_155273_(GravityConverterBlockEntity::new,
                            ModBlocks.GRAVITY_CONVERTER_BLOCK.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<CrackingChamberBlockEntity>> CRACKING_CHAMBER =
            BLOCK_ENTITIES.register("cracking_chamber", () ->
                    BlockEntityType.Builder.m_155273_(CrackingChamberBlockEntity::new,
                            ModBlocks.CRACKING_CHAMBER_BLOCK.get()).m_58966_(null));
    /**
     * This is the counterpart to PARTICLE_ACCELERATING above, with its own id, class and block.
     */
    public static final RegistryObject<BlockEntityType<ParticleAcceleratorBlockEntity>> PARTICLE_ACCELERATOR =
            BLOCK_ENTITIES.register("particle_accelerator", () ->
                    BlockEntityType.Builder.m_155273_(ParticleAcceleratorBlockEntity::new,
                            ModBlocks.PARTICLE_ACCELERATOR_BLOCK.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<CryogenicDistillerBlockEntity>> CRYOGENIC_DISTILLER =
            BLOCK_ENTITIES.register("cryogenic_distiller", () ->
                    BlockEntityType.Builder.m_155273_(CryogenicDistillerBlockEntity::new,
                            ModBlocks.CRYOGENIC_DISTILLER_BLOCK.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<QuantumCrystallizerBlockEntity>> QUANTUM_CRYSTALLIZER =
            BLOCK_ENTITIES.register("quantum_crystallizer", () ->
                    BlockEntityType.Builder.m_155273_(QuantumCrystallizerBlockEntity::new,
                            ModBlocks.QUANTUM_CRYSTALLIZER_BLOCK.get()).m_58966_(null));

    /**
     * The field name DISTILLER_BLOCK holds the entity type registered as distiller, bound to
     * ModBlocks.DISTILLER_BLOCK.
     */
    public static final RegistryObject<BlockEntityType<DistillerBlockEntity>> DISTILLER_BLOCK =
            BLOCK_ENTITIES.register("distiller", () ->
                    BlockEntityType.Builder.m_155273_(DistillerBlockEntity::new,
                            ModBlocks.DISTILLER_BLOCK.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<CentrifugeBlockEntity>> CENTRIFUGE =
            BLOCK_ENTITIES.register("centrifuge", () ->
                    BlockEntityType.Builder.m_155273_(CentrifugeBlockEntity::new,
                            ModBlocks.CENTRIFUGE.get()).m_58966_(null));

    /**
     * This entry is separate from CONCEPT_EXTRACTING above. Each uses its own class and block,
     * CONCEPT_EXTRACTOR here and CONCEPT_EXTRACTING_BLOCK there.
     */
    public static final RegistryObject<BlockEntityType<ConceptExtractorBlockEntity>> CONCEPT_EXTRACTOR =
            BLOCK_ENTITIES.register("concept_extractor", () ->
                    BlockEntityType.Builder.m_155273_(ConceptExtractorBlockEntity::new,
                            ModBlocks.CONCEPT_EXTRACTOR.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<AnalysisBlockEntity>> ANALYSIS =
            BLOCK_ENTITIES.register("analysis", () ->
                    BlockEntityType.Builder.m_155273_(AnalysisBlockEntity::new,
                            ModBlocks.ANALYSIS.get()).m_58966_(null));

    /**
     * The class is SuperCoolingBlockEntity, while the id and block are named super_cooler.
     */
    public static final RegistryObject<BlockEntityType<SuperCoolingBlockEntity>> SUPER_COOLER=
            BLOCK_ENTITIES.register("super_cooler", () ->
                    BlockEntityType.Builder.m_155273_(SuperCoolingBlockEntity::new,
                            ModBlocks.SUPER_COOLER.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<TimeDividerBlockEntity>> TIME_DIVIDER =
            BLOCK_ENTITIES.register("time_divider", () ->
                    BlockEntityType.Builder.m_155273_(TimeDividerBlockEntity::new,
                            ModBlocks.TIME_DIVIDER.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<CircuitPrinterBlockEntity>> CIRCUIT_PRINTER =
            BLOCK_ENTITIES.register("circuit_printer", () ->
                    BlockEntityType.Builder.m_155273_(CircuitPrinterBlockEntity::new,
                            ModBlocks.CIRCUIT_PRINTER_BLOCK.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<AirExtractorBlockEntity>> AIR_EXTRACTOR =
            BLOCK_ENTITIES.register("air_extractor", () ->
                    BlockEntityType.Builder.m_155273_(AirExtractorBlockEntity::new,
                            ModBlocks.AIR_EXTRACTOR.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<HydrochloricWashingStationBlockEntity>> HYDROCHLORIC_WASHING_STATION =
            BLOCK_ENTITIES.register("hydrochloric_washing_station", () ->
                    BlockEntityType.Builder.m_155273_(HydrochloricWashingStationBlockEntity::new,
                            ModBlocks.HYDROCHLORIC_WASHING_STATION_BLOCK.get()).m_58966_(null));
    /**
     * This entry is separate from CHEMICAL_REACTOR_STATION above. Here the block handle is
     * ModBlocks.CHEMICAL_REACTOR.
     */
    public static final RegistryObject<BlockEntityType<ChemicalReactorBlockEntity>> CHEMICAL_REACTOR =
            BLOCK_ENTITIES.register("chemical_reactor", () ->
                    BlockEntityType.Builder.m_155273_(ChemicalReactorBlockEntity::new,
                            ModBlocks.CHEMICAL_REACTOR.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<WallhackBlockEntity>> WALLHACK =
            BLOCK_ENTITIES.register("wallhack", () ->
                    BlockEntityType.Builder.m_155273_(WallhackBlockEntity::new,
                            ModBlocks.WALLHACK_BLOCK.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<PressingStationBlockEntity>> PRESSING_STATION =
            BLOCK_ENTITIES.register("pressing_station", () ->
                    BlockEntityType.Builder.m_155273_(PressingStationBlockEntity::new,
                            ModBlocks.PRESSING_STATION.get()).m_58966_(null));

    /**
     * This is the counterpart to FARMING above. It has the id farming, FarmingBlockEntity and the
     * ModBlocks.FARMING_STATION block, which is a different handle from FARMING_STATION_BLOCK.
     */
    public static final RegistryObject<BlockEntityType<FarmingBlockEntity>> FARMING_STATION=
            BLOCK_ENTITIES.register("farming", () ->
                    BlockEntityType.Builder.m_155273_(FarmingBlockEntity::new,
                            ModBlocks.FARMING_STATION.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<CoalPowerBlockEntity>> COAL_POWER =
            BLOCK_ENTITIES.register("coal_power", () ->
                    BlockEntityType.Builder.m_155273_(CoalPowerBlockEntity::new,
                            ModBlocks.COAL_POWER_BLOCK.get()).m_58966_(null));

    /**
     * The class and id end in entity rather than block entity, but the entry is built like every
     * other one and bound to BLENDER_BLOCK.
     */
    public static final RegistryObject<BlockEntityType<BlenderEntity>> BLENDER_ENTITY =
            BLOCK_ENTITIES.register("blender_entity", () ->
                    BlockEntityType.Builder.m_155273_(BlenderEntity::new,
                            ModBlocks.BLENDER_BLOCK.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<ItemMaterializerBlockEntity>> ITEM_MATERIALIZER =
            BLOCK_ENTITIES.register("item_materializer", () ->
                    BlockEntityType.Builder.m_155273_(ItemMaterializerBlockEntity::new,
                            ModBlocks.ITEM_MATERIALIZER_BLOCK.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<ElectrolyzerBlockEntity>> ELECTROLYZER =
            BLOCK_ENTITIES.register("electrolyzer", () ->
                    BlockEntityType.Builder.m_155273_(ElectrolyzerBlockEntity::new,
                            ModBlocks.ELECTROLYZER_BLOCK.get()).m_58966_(null));
    /**
     * This is the counterpart to LASER_ITEM_REPAIR_STATION, bound to LASER_ITEM_REPAIR_BLOCK.
     */
    public static final RegistryObject<BlockEntityType<LaserItemRepairBlockEntity>> LASER_ITEM_REPAIR =
            BLOCK_ENTITIES.register("laser_item_repair", () ->
                    BlockEntityType.Builder.m_155273_(LaserItemRepairBlockEntity::new,
                            ModBlocks.LASER_ITEM_REPAIR_BLOCK.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<ToxicityBlockEntity>> TOXICITY =
            BLOCK_ENTITIES.register("toxicity", () ->
                    BlockEntityType.Builder.m_155273_(ToxicityBlockEntity::new,
                            ModBlocks.TOXICITY_BLOCK.get()).m_58966_(null));
    /**
     * The class is NaturalGasExtractorBlockEntity, while the field, id and block use the shorter
     * gas extractor name.
     */
    public static final RegistryObject<BlockEntityType<NaturalGasExtractorBlockEntity>> GAS_EXTRACTOR =
            BLOCK_ENTITIES.register("gas_extractor", () ->
                    BlockEntityType.Builder.m_155273_(NaturalGasExtractorBlockEntity::new,
                            ModBlocks.GAS_EXTRACTOR_BLOCK.get()).m_58966_(null));
    /**
     * Last entry. New entries can go anywhere among the fields, since each registers itself when
     * its initializer runs; order does not matter.
     */
    public static final RegistryObject<BlockEntityType<PolymerReactorBlockEntity>> POLYMER_REACTOR =
            BLOCK_ENTITIES.register("polymer_reactor", () ->
                    BlockEntityType.Builder.m_155273_(PolymerReactorBlockEntity::new,
                            ModBlocks.POLYMER_REACTOR_BLOCK.get()).m_58966_(null));

    /**
     * Must be called once with the mod event bus during mod construction, before the registry
     * events fire. It lets the register create its entries when the block entity registry is
     * populated, which comes after blocks. That ordering is what lets each supplier read its
     * ModBlocks handle. If this is never called, get() on any field here fails.
     */
    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }
}
