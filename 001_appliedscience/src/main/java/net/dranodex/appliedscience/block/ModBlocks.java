/*
 * Declares the mod's block registry and keeps one handle per block, so other code can reach each
 * block through a RegistryObject field once Forge has run registration. Each field hands a
 * supplier to the DeferredRegister BLOCKS, either directly or through one of the private helpers,
 * and the block object is only built when that supplier runs during the block registry event. The
 * helpers decide whether a matching BlockItem is also queued in ModItems.ITEMS under the same
 * name, with default or caller-given item properties. The item supplier reads the block back
 * through RegistryObject.get, so it relies on blocks being registered before items. Nothing
 * reaches the game until register is called with the mod event bus.
 */
package net.dranodex.appliedscience.block;

import java.util.function.Supplier;

import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.dranodex.appliedscience.block.custom.AirExtractorBlock;
import net.dranodex.appliedscience.block.custom.AkashaConversionStation;
import net.dranodex.appliedscience.block.custom.AnalysisBlock;
import net.dranodex.appliedscience.block.custom.BigMachinePart;
import net.dranodex.appliedscience.block.custom.BlenderBlock;
import net.dranodex.appliedscience.block.custom.BlueprintPrinterBlock;
import net.dranodex.appliedscience.block.custom.CentrifugeBlock;
import net.dranodex.appliedscience.block.custom.ChemicalReactorBlock;
import net.dranodex.appliedscience.block.custom.ChemicalReactorStationBlock;
import net.dranodex.appliedscience.block.custom.CircuitPrinterBlock;
import net.dranodex.appliedscience.block.custom.CoalBlasterBlock;
import net.dranodex.appliedscience.block.custom.CoalPowerBlock;
import net.dranodex.appliedscience.block.custom.ComplexSolidProcessorBlock;
import net.dranodex.appliedscience.block.custom.ComponentCombinerBlock;
import net.dranodex.appliedscience.block.custom.ConceptExtractingBlock;
import net.dranodex.appliedscience.block.custom.ConceptExtractorBlock;
import net.dranodex.appliedscience.block.custom.CrackingChamberBlock;
import net.dranodex.appliedscience.block.custom.CrateBlock;
import net.dranodex.appliedscience.block.custom.CryogenicDistillerBlock;
import net.dranodex.appliedscience.block.custom.DirectionalBlock;
import net.dranodex.appliedscience.block.custom.DistillerBlock;
import net.dranodex.appliedscience.block.custom.DrillBlock;
import net.dranodex.appliedscience.block.custom.ElectricFurnaceBlock;
import net.dranodex.appliedscience.block.custom.ElectrolyzerBlock;
import net.dranodex.appliedscience.block.custom.EnchantmentManufacturerBlock;
import net.dranodex.appliedscience.block.custom.EnhancementStationBlock;
import net.dranodex.appliedscience.block.custom.FarmingBlock;
import net.dranodex.appliedscience.block.custom.FarmingStationBlock;
import net.dranodex.appliedscience.block.custom.FluidSiphonBlock;
import net.dranodex.appliedscience.block.custom.FluidTankBlock;
import net.dranodex.appliedscience.block.custom.FuelRefineryBlock;
import net.dranodex.appliedscience.block.custom.GasBurningGeneratorBlock;
import net.dranodex.appliedscience.block.custom.GravityConverterBlock;
import net.dranodex.appliedscience.block.custom.HighResistancePlasticBlock;
import net.dranodex.appliedscience.block.custom.HydrochloricWashingStationBlock;
import net.dranodex.appliedscience.block.custom.IndustrialBatteryBlock;
import net.dranodex.appliedscience.block.custom.ItemMaterializerBlock;
import net.dranodex.appliedscience.block.custom.LaserItemRepairBlock;
import net.dranodex.appliedscience.block.custom.LaserItemRepairStationBlock;
import net.dranodex.appliedscience.block.custom.MalevolenceConverterBlock;
import net.dranodex.appliedscience.block.custom.NaturalGasExtractorBlock;
import net.dranodex.appliedscience.block.custom.NoFallDamageBlock;
import net.dranodex.appliedscience.block.custom.NullExitBlock;
import net.dranodex.appliedscience.block.custom.OilRefineryBlock;
import net.dranodex.appliedscience.block.custom.ParticleAcceleratingBlock;
import net.dranodex.appliedscience.block.custom.ParticleAcceleratorBlock;
import net.dranodex.appliedscience.block.custom.PlasticBlock;
import net.dranodex.appliedscience.block.custom.PolymerReactorBlock;
import net.dranodex.appliedscience.block.custom.PositronCollectorBlock;
import net.dranodex.appliedscience.block.custom.PressingStationBlock;
import net.dranodex.appliedscience.block.custom.PurifierBlock;
import net.dranodex.appliedscience.block.custom.QuantumCrystallizerBlock;
import net.dranodex.appliedscience.block.custom.RespawnPointBlock;
import net.dranodex.appliedscience.block.custom.SimpleChemicalProcessorBlock;
import net.dranodex.appliedscience.block.custom.SimpleSolidProcessorBlock;
import net.dranodex.appliedscience.block.custom.SirenHeadBlock;
import net.dranodex.appliedscience.block.custom.SolarPanelGeneratorBlock;
import net.dranodex.appliedscience.block.custom.SuperCoolerBlock;
import net.dranodex.appliedscience.block.custom.TimeConverterBlock;
import net.dranodex.appliedscience.block.custom.TimeDividerBlock;
import net.dranodex.appliedscience.block.custom.TokenGeneratorBlock;
import net.dranodex.appliedscience.block.custom.ToxicityBlock;
import net.dranodex.appliedscience.block.custom.WallhackBlock;
import net.dranodex.appliedscience.block.custom.pipes.FluidPipeBlock;
import net.dranodex.appliedscience.block.custom.pipes.ItemPipeBlock;
import net.dranodex.appliedscience.block.custom.pipes.TestCableBlock;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.fluid.custom.AcidFluidBlock;
import net.dranodex.appliedscience.fluid.custom.AkashaFluidBlock;
import net.dranodex.appliedscience.fluid.custom.ColdLiquidBlock;
import net.dranodex.appliedscience.fluid.custom.FluoroAcidFluidBlock;
import net.dranodex.appliedscience.fluid.custom.LiquidHeliumLiquidBlock;
import net.dranodex.appliedscience.fluid.custom.MaterializedGravityFluidBlock;
import net.dranodex.appliedscience.fluid.custom.MaterializedImpossibilityFluidBlock;
import net.dranodex.appliedscience.fluid.custom.MaterializedMalevolenceFluidBlock;
import net.dranodex.appliedscience.fluid.custom.MaterializedTimeFluidBlock;
import net.dranodex.appliedscience.fluid.custom.WeakAcidFluidBlock;
import net.dranodex.appliedscience.item.ModItems;

/**
 * Holds only static state. Class initialization runs the field initializers top to bottom, and
 * each one queues a named supplier with BLOCKS and stores the handle it returns. Calling get on
 * any of these handles before the block registry event has run fails, because the supplier has not
 * yet produced a block.
 */
public class ModBlocks {
    /**
     * This must stay the first field. Static initializers run in declaration order and every field
     * below calls BLOCKS.register, so declaring it lower would leave it null and make class
     * loading fail with a NullPointerException. Every name is placed in the appliedscience
     * namespace, so titanium_block becomes appliedscience:titanium_block. Registering the same
     * name twice makes DeferredRegister throw an IllegalArgumentException.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "appliedscience");

    /**
     * Goes through registerBlockNoItem, so only the block is queued and this class creates no
     * BlockItem for it. The lambda is stored, not called, so the EnchantmentManufacturerBlock
     * instance is built only when the registry event asks for it. Its properties start from
     * m_60926_ on Blocks.f_50075_, and each chained call returns the same builder, so the calls
     * act on one Properties object in order.
     */
    public static final RegistryObject<Block> ENCHANTMENT_MANUFACTURER_BLOCK = registerBlockNoItem("enchantment_manufacturer_block",
            () -> new EnchantmentManufacturerBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4f)
                    .m_60999_()));

    /**
     * Uses the two-argument registerBlock, which queues both the block and a BlockItem named
     * titanium_block in ModItems.ITEMS with default Item.Properties. The chain starts from
     * Blocks.f_50721_ rather than the Blocks.f_50075_ base most machines use, and m_60918_ sets
     * SoundType.f_56725_ before the numeric calls.
     */
    public static final RegistryObject<Block> TITANIUM_BLOCK = registerBlock("titanium_block",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50721_)
                    .m_60918_(SoundType.f_56725_).m_155954_(6f).m_155956_(2400f)
                    .m_60999_()));

    /**
     * A plain Block with no custom class, so all of its behaviour comes from the properties chain.
     * It starts from the same base as titanium_block but passes larger arguments to m_155954_ and
     * m_155956_ and adds an m_60967_ call with a negative value.
     */
    public static final RegistryObject<Block> DEGENERATE_MATTER_BLOCK = registerBlock("degenerate_matter_block",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50721_)
                    .m_60918_(SoundType.f_154678_).m_155954_(80f).m_155956_(10000f)
                    .m_60967_(-5f).m_60999_()));

    /**
     * NoFallDamageBlock is the subclass here, built from Blocks.f_50374_ with zero passed to both
     * m_155954_ and m_155956_. The two-argument helper gives it an item with default item
     * properties.
     */
    public static final RegistryObject<Block> AEROGEL_BLOCK = registerBlock("aerogel_block",
            () -> new NoFallDamageBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50374_)
                    .m_60918_(SoundType.f_154663_).m_155954_(0f).m_155956_(0f)
                    .m_60967_(1.5f).m_60911_(0.6f)));

    /**
     * DropExperienceBlock takes an IntProvider as its second constructor argument. Here it is a
     * UniformInt built by m_146622_ from 4 and 6. The block draws from this provider each time it
     * drops experience, so the amount can differ from one break to the next instead of being
     * fixed.
     */
    public static final RegistryObject<Block> RUTILE_SAND_BLOCK = registerBlock("rutile_sand_block",
            () -> new DropExperienceBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_49992_)
                    .m_60918_(SoundType.f_56716_).m_155954_(1.5f).m_60978_(4f)
                    .m_60999_().m_60999_(), UniformInt.m_146622_(4,6)));

    /**
     * PlasticBlock and the fluorinated variant below both start from Blocks.f_50109_ with
     * SoundType.f_56742_ and an m_60966_ call, and both get default block items. Only this one
     * ends its chain with m_278183_.
     */
    public static final RegistryObject<Block> PLASTIC_BLOCK = registerBlock("plastic_block",
            () -> new PlasticBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50109_)
                    .m_60918_(SoundType.f_56742_).m_60966_().m_155956_(0.0f).m_278183_()));

    /**
     * Uses its own HighResistancePlasticBlock class while sharing the plastic block's base, sound
     * and m_60966_ call. Its chain ends with an m_155956_ call taking 200F, where the plastic
     * block's chain ends with m_278183_.
     */
    public static final RegistryObject<Block> FLUORINATED_PLASTIC_BLOCK = registerBlock("fluorinated_plastic_block",
            () -> new HighResistancePlasticBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50109_)
                    .m_60918_(SoundType.f_56742_).m_60966_().m_155956_(0.0f).m_155956_(200F)));

    /**
     * First use of the three-argument registerBlock. The Item.Properties built here, with
     * m_41487_(1) applied, is captured by the item supplier and handed to the BlockItem. This
     * makes the item differ from the default-property items that the two-argument form creates.
     */
    public static final RegistryObject<Block> FUEL_REFINERY = registerBlock("fuel_refinery",
            () -> new FuelRefineryBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4f)
                    .m_60999_()), new Item.Properties().m_41487_(1));

    /**
     * Registered straight on BLOCKS rather than through a helper. This has the same effect as
     * registerBlockNoItem: the handle is stored and no BlockItem is queued for
     * simple_solid_processor_block.
     */
    public static final RegistryObject<Block> SIMPLE_SOLID_PROCESSOR_BLOCK = BLOCKS.register("simple_solid_processor_block",
            () -> new SimpleSolidProcessorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4f)
                    .m_60999_()));

    /**
     * The purifier and the complex solid processor, chemical reactor station, concept extracting
     * and farming station entries below share this machine properties chain and all skip the item.
     * This class gives none of them an item form.
     */
    public static final RegistryObject<Block> PURIFIER_BLOCK = registerBlockNoItem("purifier_block",
            () -> new PurifierBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4f)
                    .m_60999_()));

    public static final RegistryObject<Block> COMPLEX_SOLID_PROCESSOR_BLOCK = registerBlockNoItem("complex_solid_processor_block",
            () -> new ComplexSolidProcessorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4f)
                    .m_60999_()));

    public static final RegistryObject<Block> CHEMICAL_REACTOR_STATION_BLOCK = registerBlockNoItem("chemical_reactor_station_block",
            () -> new ChemicalReactorStationBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4f)
                    .m_60999_()));

    public static final RegistryObject<Block> CONCEPT_EXTRACTING_BLOCK = registerBlockNoItem("concept_extracting_block",
            () -> new ConceptExtractingBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4f)
                    .m_60999_()));

    public static final RegistryObject<Block> FARMING_STATION_BLOCK = registerBlockNoItem("farming_station_block",
            () -> new FarmingStationBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4f)
                    .m_60999_()));

    /**
     * The blueprint printer gets an item built with m_41487_(1), the same item setup as
     * fuel_refinery. The station entries around it that use registerBlockNoItem get no item at
     * all.
     */
    public static final RegistryObject<Block> BLUEPRINT_PRINTER_BLOCK = registerBlock("blueprint_printer_block",
            () -> new BlueprintPrinterBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4f)
                    .m_60999_()), new Item.Properties().m_41487_(1));

    /**
     * particle_accelerating_block is a different registry name from particle_accelerator_block
     * further down. The two build different classes, and only the latter is given an item here.
     */
    public static final RegistryObject<Block> PARTICLE_ACCELERATING_BLOCK = registerBlockNoItem("particle_accelerating_block",
            () -> new ParticleAcceleratingBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4f)
                    .m_60999_()));

    /**
     * Another direct BLOCKS.register entry. With no helper involved, nothing is added to
     * ModItems.ITEMS, the same as for simple_solid_processor_block and drill_block.
     */
    public static final RegistryObject<Block> SIMPLE_CHEMICAL_PROCESSOR_BLOCK = BLOCKS.register("simple_chemical_processor_block",
            () -> new SimpleChemicalProcessorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4f)
                    .m_60999_()));

    /**
     * ElectricFurnaceBlock is registered without an item, using the same four-step machine chain
     * of m_60926_, m_60955_, m_155954_(4f) and m_60999_ as the other machines.
     */
    public static final RegistryObject<Block> ELECTRIC_FURNACE_BLOCK = registerBlockNoItem("electric_furnace_block",
            () -> new ElectricFurnaceBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4f)
                    .m_60999_()));

    /**
     * The enhancement station's item is built with the caller-supplied Item.Properties, so its
     * m_41487_(1) setting travels with the item supplier until the item registry event runs.
     */
    public static final RegistryObject<Block> ENHANCEMENT_STATION_BLOCK = registerBlock("enhancement_station_block",
            () -> new EnhancementStationBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4f)
                    .m_60999_()), new Item.Properties().m_41487_(1));

    /**
     * The drill is registered directly on BLOCKS, so the stored handle is typed
     * RegistryObject<Block> and no item shares the drill_block name.
     */
    public static final RegistryObject<Block> DRILL_BLOCK = BLOCKS.register("drill_block",
            () -> new DrillBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4f)
                    .m_60999_()));

    /**
     * laser_item_repair_station_block and laser_item_repair_block further down are separate names
     * with separate classes. Both are given items with m_41487_(1), so both names also exist in
     * the item registry.
     */
    public static final RegistryObject<Block> LASER_ITEM_REPAIR_STATION_BLOCK = registerBlock("laser_item_repair_station_block",
            () -> new LaserItemRepairStationBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4f)
                    .m_60999_()), new Item.Properties().m_41487_(1));

    /**
     * The registry name gas_burning_power_generator_block differs from the field name. The
     * registry name, not the field name, identifies the block in the game and in its resource
     * files.
     */
    public static final RegistryObject<Block> GAS_BURNING_POWER_GENERATOR_BLOCK = registerBlockNoItem("gas_burning_power_generator_block",
            () -> new GasBurningGeneratorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4f)
                    .m_60999_()));

    /**
     * ParticleAcceleratorBlock gets the item that particle_accelerating_block lacks, built from
     * its own Item.Properties instance.
     */
    public static final RegistryObject<Block> PARTICLE_ACCELERATOR_BLOCK = registerBlock("particle_accelerator_block",
            () -> new ParticleAcceleratorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4f)
                    .m_60999_()), new Item.Properties().m_41487_(1));

    /**
     * The class is AkashaConversionStation, without the Block suffix the other classes carry, but
     * it is registered exactly like the other machines that have items.
     */
    public static final RegistryObject<Block> AKASHA_CONVERSION_STATION_BLOCK = registerBlock("akasha_conversion_station_block",
            () -> new AkashaConversionStation(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4f)
                    .m_60999_()), new Item.Properties().m_41487_(1));

    /**
     * The crate follows the machine pattern: the same properties chain, plus an item built from
     * its own Item.Properties with m_41487_(1).
     */
    public static final RegistryObject<Block> CRATE_BLOCK = registerBlock("crate_block",
            () -> new CrateBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4f)
                    .m_60999_()), new Item.Properties().m_41487_(1));

    /**
     * DistillerBlock and CryogenicDistillerBlock below are registered under separate names and
     * both receive items.
     */
    public static final RegistryObject<Block> DISTILLER_BLOCK = registerBlock("distiller_block",
            () -> new DistillerBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4f)
                    .m_60999_()), new Item.Properties().m_41487_(1));

    public static final RegistryObject<Block> POSITRON_COLLECTOR_BLOCK = registerBlock("positron_collector_block",
            () -> new PositronCollectorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4f)
                    .m_60999_()), new Item.Properties().m_41487_(1));

    public static final RegistryObject<Block> CRYOGENIC_DISTILLER_BLOCK = registerBlock("cryogenic_distiller_block",
            () -> new CryogenicDistillerBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4f)
                    .m_60999_()), new Item.Properties().m_41487_(1));

    /**
     * ComponentCombinerBlock uses registerBlockNoItem, so the component_combiner_block name exists
     * only in the block registry.
     */
    public static final RegistryObject<Block> COMPONENT_COMBINER_BLOCK = registerBlockNoItem("component_combiner_block",
            () -> new ComponentCombinerBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4f)
                    .m_60999_()));

    /**
     * The registry name solar_panel_block differs from the class name SolarPanelGeneratorBlock.
     * The item gets m_41487_(1) like the other generator entries that have items.
     */
    public static final RegistryObject<Block> SOLAR_PANEL_BLOCK = registerBlock("solar_panel_block",
            () -> new SolarPanelGeneratorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4f)
                    .m_60999_()), new Item.Properties().m_41487_(1));

    /**
     * test_cable_block, fluid_pipe_block and item_pipe_block all come from the pipes package,
     * share the machine properties chain and are registered without items.
     */
    public static final RegistryObject<Block> TEST_CABLE = registerBlockNoItem("test_cable_block",
            () -> new TestCableBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4f)
                    .m_60999_()));

    public static final RegistryObject<Block> FLUID_PIPE_BLOCK = registerBlockNoItem("fluid_pipe_block",
            () -> new FluidPipeBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4f)
                    .m_60999_()));

    public static final RegistryObject<Block> ITEM_PIPE_BLOCK = registerBlockNoItem("item_pipe_block",
            () -> new ItemPipeBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4f)
                    .m_60999_()));

    /**
     * TokenGeneratorBlock and CoalBlasterBlock below both go through registerBlockNoItem, so
     * neither has an item in this class.
     */
    public static final RegistryObject<Block> TOKEN_GENERATOR_BLOCK = registerBlockNoItem("token_generator_block",
            () -> new TokenGeneratorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4f)
                    .m_60999_()));

    public static final RegistryObject<Block> COAL_BLASTER_BLOCK = registerBlockNoItem("coal_blaster_block",
            () -> new CoalBlasterBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4f)
                    .m_60999_()));

    /**
     * machine_frame applies the machine properties chain to a plain Block. It uses the
     * two-argument helper, so its item keeps default Item.Properties with no m_41487_ call, unlike
     * the machines around it.
     */
    public static final RegistryObject<Block> MACHINE_FRAME = registerBlock("machine_frame",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4f)
                    .m_60999_()));

    /**
     * OilRefineryBlock and CrackingChamberBlock below are separate machines, each with its own
     * item built with m_41487_(1).
     */
    public static final RegistryObject<Block> OIL_REFINERY = registerBlock("oil_refinery",
            () -> new OilRefineryBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4f)
                    .m_60999_()), new Item.Properties().m_41487_(1));

    public static final RegistryObject<Block> CRACKING_CHAMBER_BLOCK = registerBlock("cracking_chamber_block",
            () -> new CrackingChamberBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4f)
                    .m_60999_()), new Item.Properties().m_41487_(1));

    public static final RegistryObject<Block> QUANTUM_CRYSTALLIZER_BLOCK = registerBlock("quantum_crystallizer_block",
            () -> new QuantumCrystallizerBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4f)
                    .m_60999_()), new Item.Properties().m_41487_(1));

    /**
     * The centrifuge's registry name is plain centrifuge, without the _block suffix many other
     * entries use. The same string also names its item.
     */
    public static final RegistryObject<Block> CENTRIFUGE = registerBlock("centrifuge",
            () -> new CentrifugeBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4f)
                    .m_60999_()), new Item.Properties().m_41487_(1));

    public static final RegistryObject<Block> CHEMICAL_REACTOR = registerBlock("chemical_reactor",
            () -> new ChemicalReactorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4f)
                    .m_60999_()), new Item.Properties().m_41487_(1));

    /**
     * coal_power_block is a different name and class from coal_blaster_block above. This one gets
     * an item, and the coal blaster does not.
     */
    public static final RegistryObject<Block> COAL_POWER_BLOCK = registerBlock("coal_power_block",
            () -> new CoalPowerBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4f)
                    .m_60999_()), new Item.Properties().m_41487_(1));

    public static final RegistryObject<Block> LASER_ITEM_REPAIR_BLOCK = registerBlock("laser_item_repair_block",
            () -> new LaserItemRepairBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4f)
                    .m_60999_()), new Item.Properties().m_41487_(1));

    /**
     * The malevolence, gravity and time converters below share one registration shape: the machine
     * chain plus an item built with m_41487_(1).
     */
    public static final RegistryObject<Block> MALEVOLENCE_CONVERTER_BLOCK = registerBlock("malevolence_converter_block",
            () -> new MalevolenceConverterBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4f)
                    .m_60999_()), new Item.Properties().m_41487_(1));

    public static final RegistryObject<Block> GRAVITY_CONVERTER_BLOCK = registerBlock("gravity_converter_block",
            () -> new GravityConverterBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4f)
                    .m_60999_()), new Item.Properties().m_41487_(1));

    public static final RegistryObject<Block> TIME_CONVERTER_BLOCK = registerBlock("time_converter_block",
            () -> new TimeConverterBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4f)
                    .m_60999_()), new Item.Properties().m_41487_(1));

    public static final RegistryObject<Block> HYDROCHLORIC_WASHING_STATION_BLOCK = registerBlock("hydrochloric_washing_station_block",
            () -> new HydrochloricWashingStationBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4f)
                    .m_60999_()), new Item.Properties().m_41487_(1));

    /**
     * Unlike every other block here, its properties start from m_284310_ instead of m_60926_ on a
     * vanilla block. m_60913_ takes two values in one call, and the chain includes m_222994_. It
     * is registered directly on BLOCKS, so it has no item.
     */
    public static final RegistryObject<Block> BIG_MACHINE_PART = BLOCKS.register("big_machine_part",
            () -> new BigMachinePart(BlockBehaviour.Properties.m_284310_()
                    .m_60913_(-1f, 3600000f)
                    .m_222994_()
                    .m_60955_()));

    /**
     * The 4F literal here equals the 4f used in the entries above, because Java float suffixes are
     * case-insensitive.
     */
    public static final RegistryObject<Block> PRESSING_STATION = registerBlock("pressing_station",
            () -> new PressingStationBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4F)
                    .m_60999_()), new Item.Properties().m_41487_(1));

    /**
     * The registry name is just analysis, so the block and its item are both identified as
     * appliedscience:analysis.
     */
    public static final RegistryObject<Block> ANALYSIS = registerBlock("analysis",
            () -> new AnalysisBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4F)
                    .m_60999_()), new Item.Properties().m_41487_(1));

    /**
     * FluidTankBlock is registered like the other machines that have items. Its chain has no extra
     * calls beyond the shared four.
     */
    public static final RegistryObject<Block> FLUID_TANK = registerBlock("fluid_tank",
            () -> new FluidTankBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4F)
                    .m_60999_()), new Item.Properties().m_41487_(1));

    /**
     * farming_station is a separate name from farming_station_block above. This entry builds
     * FarmingBlock and has an item, while the other builds FarmingStationBlock and has none.
     * Because the names differ, both register without a duplicate-name error.
     */
    public static final RegistryObject<Block> FARMING_STATION = registerBlock("farming_station",
            () -> new FarmingBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4F)
                    .m_60999_()), new Item.Properties().m_41487_(1));

    public static final RegistryObject<Block> BLENDER_BLOCK = registerBlock("blender_block",
            () -> new BlenderBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4F)
                    .m_60999_()), new Item.Properties().m_41487_(1));

    /**
     * concept_extractor and concept_extracting_block follow the same split as the farming pair:
     * this class has an item, and ConceptExtractingBlock has none.
     */
    public static final RegistryObject<Block> CONCEPT_EXTRACTOR = registerBlock("concept_extractor",
            () -> new ConceptExtractorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4F)
                    .m_60999_()), new Item.Properties().m_41487_(1));

    public static final RegistryObject<Block> WALLHACK_BLOCK = registerBlock("wallhack_block",
            () -> new WallhackBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4F)
                    .m_60999_()), new Item.Properties().m_41487_(1));

    public static final RegistryObject<Block> SUPER_COOLER = registerBlock("super_cooler",
            () -> new SuperCoolerBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4F)
                    .m_60999_()), new Item.Properties().m_41487_(1));

    /**
     * TimeDividerBlock is a separate class from TimeConverterBlock above. Each is registered under
     * its own name and each has an item.
     */
    public static final RegistryObject<Block> TIME_DIVIDER = registerBlock("time_divider",
            () -> new TimeDividerBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4F)
                    .m_60999_()), new Item.Properties().m_41487_(1));

    public static final RegistryObject<Block> AIR_EXTRACTOR = registerBlock("air_extractor",
            () -> new AirExtractorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4F)
                    .m_60999_()), new Item.Properties().m_41487_(1));

    /**
     * The registry name gas_extractor_block builds NaturalGasExtractorBlock, so the short name and
     * the class name do not match.
     */
    public static final RegistryObject<Block> GAS_EXTRACTOR_BLOCK = registerBlock("gas_extractor_block",
            () -> new NaturalGasExtractorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4F)
                    .m_60999_()), new Item.Properties().m_41487_(1));

    /**
     * ItemMaterializerBlock, ElectrolyzerBlock, ToxicityBlock, PolymerReactorBlock and
     * CircuitPrinterBlock below all use the three-argument helper, with m_41487_(1) on each item.
     */
    public static final RegistryObject<Block> ITEM_MATERIALIZER_BLOCK = registerBlock("item_materializer_block",
            () -> new ItemMaterializerBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4F)
                    .m_60999_()), new Item.Properties().m_41487_(1));

    public static final RegistryObject<Block> ELECTROLYZER_BLOCK = registerBlock("electrolyzer_block",
            () -> new ElectrolyzerBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4F)
                    .m_60999_()), new Item.Properties().m_41487_(1));

    public static final RegistryObject<Block> TOXICITY_BLOCK = registerBlock("toxicity_block",
            () -> new ToxicityBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4F)
                    .m_60999_()), new Item.Properties().m_41487_(1));

    public static final RegistryObject<Block> POLYMER_REACTOR_BLOCK = registerBlock("polymer_reactor_block",
            () -> new PolymerReactorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4F)
                    .m_60999_()), new Item.Properties().m_41487_(1));

    public static final RegistryObject<Block> CIRCUIT_PRINTER_BLOCK = registerBlock("circuit_printer_block",
            () -> new CircuitPrinterBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4F)
                    .m_60999_()), new Item.Properties().m_41487_(1));

    /**
     * A plain Block with SoundType.f_56762_ and a smaller m_155954_ argument than the machines.
     * The light variant below differs only by its m_60953_ call.
     */
    public static final RegistryObject<Block> IRON_PLATE_BLOCK = registerBlock("iron_plate_block",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60918_(SoundType.f_56762_).m_155954_(2f)
                    .m_60999_()));

    /**
     * m_60953_ receives a function from block state to int. This lambda ignores its state argument
     * and returns 15 for every state of the block.
     */
    public static final RegistryObject<Block> IRON_PLATE_LIGHT_BLOCK = registerBlock("iron_plate_light_block",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60918_(SoundType.f_56762_).m_155954_(2f)
                    .m_60953_((state) -> 15).m_60999_()));

    /**
     * NullExitBlock's chain has SoundType.f_56730_ and m_155954_(-1f), but no m_60999_ call,
     * unlike most blocks here. It still gets a default item from the two-argument helper.
     */
    public static final RegistryObject<Block> NULL_EXIT_BLOCK = registerBlock("null_exit_block",
            () -> new NullExitBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60918_(SoundType.f_56730_).m_155954_(-1f)));

    /**
     * The floor uses the same chain as the exit block but is a plain Block. Its registry name,
     * null_dimension_floor_block, is longer than the field name suggests.
     */
    public static final RegistryObject<Block> NULL_FLOOR_BLOCK = registerBlock("null_dimension_floor_block",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60918_(SoundType.f_56730_).m_155954_(-1f)));

    // Fluids
    public static final RegistryObject<LiquidBlock> SULFURIC_ACID_BLOCK = BLOCKS.register("sulfuric_acid_block",
            () -> new AcidFluidBlock(ModFluids.SOURCE_SULFURIC_ACID, BlockBehaviour.Properties.m_60926_(Blocks.f_49990_)));
    /**
     * Fluid blocks go straight to BLOCKS with fields typed RegistryObject<LiquidBlock>, so this
     * class creates no BlockItem for any of them. Each starts from Blocks.f_49990_ and receives
     * its ModFluids source field as-is, without calling get on it.
     */
    public static final RegistryObject<LiquidBlock> BATTERY_ACID_BLOCK = BLOCKS.register("battery_acid_block",
            () -> new AcidFluidBlock(ModFluids.SOURCE_BATTERY_ACID, BlockBehaviour.Properties.m_60926_(Blocks.f_49990_)));
    /**
     * Phosphoric acid uses the same AcidFluidBlock class as the sulfuric and battery acid entries
     * above. Only the source fluid passed in differs between the three.
     */
    public static final RegistryObject<LiquidBlock> PHOSPHORIC_ACID_FLUID_BLOCK = BLOCKS.register("phosphoric_acid_block",
            () -> new AcidFluidBlock(ModFluids.SOURCE_PHOSPHORIC_ACID, BlockBehaviour.Properties.m_60926_(Blocks.f_49990_)));
    /**
     * Fluids without special behaviour use LiquidBlock itself. Only the acid, fluoro acid, weak
     * acid, akasha, helium, cold-liquid and materialized entries use subclasses.
     */
    public static final RegistryObject<LiquidBlock> NAPHTHA_FLUID_BLOCK = BLOCKS.register("naphtha_fluid_block",
            () -> new LiquidBlock(ModFluids.SOURCE_NAPHTHA, BlockBehaviour.Properties.m_60926_(Blocks.f_49990_)));
    public static final RegistryObject<LiquidBlock> ETHYLENE_FLUID_BLOCK = BLOCKS.register("ethylene_fluid_block",
            () -> new LiquidBlock(ModFluids.SOURCE_ETHYLENE, BlockBehaviour.Properties.m_60926_(Blocks.f_49990_)));
    public static final RegistryObject<LiquidBlock> OIL_FLUID_BLOCK = BLOCKS.register("oil_fluid_block",
            () -> new LiquidBlock(ModFluids.SOURCE_OIL, BlockBehaviour.Properties.m_60926_(Blocks.f_49990_)));
    /**
     * The registry name is fluoroantimonic_acid_fluid_block, while the field and source are named
     * FLUORO. It uses FluoroAcidFluidBlock rather than AcidFluidBlock.
     */
    public static final RegistryObject<LiquidBlock> FLUORO_ACID_FLUID_BLOCK = BLOCKS.register("fluoroantimonic_acid_fluid_block",
            () -> new FluoroAcidFluidBlock(ModFluids.SOURCE_FLUORO_ACID, BlockBehaviour.Properties.m_60926_(Blocks.f_49990_)));
    public static final RegistryObject<LiquidBlock> BONEMEAL_FLUID_BLOCK = BLOCKS.register("bonemeal_fluid_block",
            () -> new LiquidBlock(ModFluids.SOURCE_BONEMEAL_FLUID, BlockBehaviour.Properties.m_60926_(Blocks.f_49990_)));
    /**
     * Hydrochloric acid gets WeakAcidFluidBlock, a class separate from the AcidFluidBlock used by
     * the three acids above.
     */
    public static final RegistryObject<LiquidBlock> HYDROCHLORIC_ACID_BLOCK = BLOCKS.register("hydrochloric_acid_block",
            () -> new WeakAcidFluidBlock(ModFluids.SOURCE_HYDROCHLORIC_ACID, BlockBehaviour.Properties.m_60926_(Blocks.f_49990_)));
    public static final RegistryObject<LiquidBlock> GASOLINE_FLUID_BLOCK = BLOCKS.register("gasoline_fluid_block",
            () -> new LiquidBlock(ModFluids.SOURCE_GASOLINE, BlockBehaviour.Properties.m_60926_(Blocks.f_49990_)));
    public static final RegistryObject<LiquidBlock> TITANIUM_TETRACHLORIDE_FLUID_BLOCK = BLOCKS.register("titanium_tetrachloride_fluid_block",
            () -> new LiquidBlock(ModFluids.SOURCE_TITANIUM_TETRACHLORIDE, BlockBehaviour.Properties.m_60926_(Blocks.f_49990_)));
    public static final RegistryObject<LiquidBlock> BEETROOT_EXTRACT_FLUID_BLOCK = BLOCKS.register("beetroot_extract_fluid_block",
            () -> new LiquidBlock(ModFluids.SOURCE_BEETROOT_EXTRACT, BlockBehaviour.Properties.m_60926_(Blocks.f_49990_)));
    /**
     * AkashaFluidBlock wraps SOURCE_AKASHA, the only akasha fluid registered here.
     */
    public static final RegistryObject<LiquidBlock> AKASHA_FLUID_BLOCK = BLOCKS.register("akasha_fluid_block",
            () -> new AkashaFluidBlock(ModFluids.SOURCE_AKASHA, BlockBehaviour.Properties.m_60926_(Blocks.f_49990_)));
    /**
     * Liquid oxygen is a plain LiquidBlock, while liquid nitrogen below uses ColdLiquidBlock and
     * liquid helium uses LiquidHeliumLiquidBlock.
     */
    public static final RegistryObject<LiquidBlock> LIQUID_OXYGEN_FLUID_BLOCK = BLOCKS.register("liquid_oxygen_fluid_block",
            () -> new LiquidBlock(ModFluids.SOURCE_LIQUID_OXYGEN, BlockBehaviour.Properties.m_60926_(Blocks.f_49990_)));
    public static final RegistryObject<LiquidBlock> LIQUID_HELIUM_FLUID_BLOCK = BLOCKS.register("liquid_helium_fluid_block",
            () -> new LiquidHeliumLiquidBlock(ModFluids.SOURCE_LIQUID_HELIUM, BlockBehaviour.Properties.m_60926_(Blocks.f_49990_)));
    /**
     * MaterializedTimeFluidBlock is the first of four materialized fluids that each have their own
     * class. The malevolence, impossibility and gravity entries below follow the same pattern.
     */
    public static final RegistryObject<LiquidBlock> MATERIALIZED_TIME_FLUID_BLOCK = BLOCKS.register("materialized_time_fluid_block",
            () -> new MaterializedTimeFluidBlock(ModFluids.SOURCE_MATERIALIZED_TIME, BlockBehaviour.Properties.m_60926_(Blocks.f_49990_)));
    public static final RegistryObject<LiquidBlock> COMPRESSED_AIR_FLUID_BLOCK = BLOCKS.register("compressed_air_fluid_block",
            () -> new LiquidBlock(ModFluids.SOURCE_COMPRESSED_AIR, BlockBehaviour.Properties.m_60926_(Blocks.f_49990_)));
    public static final RegistryObject<LiquidBlock> STRANGE_MATTER_FLUID_BLOCK = BLOCKS.register("strange_matter_fluid_block",
            () -> new LiquidBlock(ModFluids.SOURCE_STRANGE_MATTER, BlockBehaviour.Properties.m_60926_(Blocks.f_49990_)));
    /**
     * The registry name soul_brine_fluid_block is paired here with SOURCE_ANTIMONY_PENTAFLUORIDE.
     * The source passed in, not the field name, decides which fluid the block holds.
     */
    public static final RegistryObject<LiquidBlock> SOUL_BRINE_FLUID_BLOCK = BLOCKS.register("soul_brine_fluid_block",
            () -> new LiquidBlock(ModFluids.SOURCE_ANTIMONY_PENTAFLUORIDE, BlockBehaviour.Properties.m_60926_(Blocks.f_49990_)));
    public static final RegistryObject<LiquidBlock> BRINE_FLUID_BLOCK = BLOCKS.register("brine_fluid_block",
            () -> new LiquidBlock(ModFluids.SOURCE_BRINE, BlockBehaviour.Properties.m_60926_(Blocks.f_49990_)));
    public static final RegistryObject<LiquidBlock> METHANE_GAS_FLUID_BLOCK = BLOCKS.register("methane_gas_fluid_block",
            () -> new LiquidBlock(ModFluids.SOURCE_METHANE_GAS, BlockBehaviour.Properties.m_60926_(Blocks.f_49990_)));
    public static final RegistryObject<LiquidBlock> SODIUM_HYDROXIDE_FLUID_BLOCK = BLOCKS.register("sodium_hydroxide_fluid_block",
            () -> new LiquidBlock(ModFluids.SOURCE_SODIUM_HYDROXIDE, BlockBehaviour.Properties.m_60926_(Blocks.f_49990_)));
    public static final RegistryObject<LiquidBlock> WET_GEL_FLUID_BLOCK = BLOCKS.register("wet_gel_fluid_block",
            () -> new LiquidBlock(ModFluids.SOURCE_WET_GEL, BlockBehaviour.Properties.m_60926_(Blocks.f_49990_)));
    public static final RegistryObject<LiquidBlock> HYDROGEN_SULFIDE_FLUID_BLOCK = BLOCKS.register("hydrogen_sulfide_fluid_block",
            () -> new LiquidBlock(ModFluids.SOURCE_HYDROGEN_SULFIDE, BlockBehaviour.Properties.m_60926_(Blocks.f_49990_)));
    public static final RegistryObject<LiquidBlock> FLUORINE_FLUID_BLOCK = BLOCKS.register("fluorine_fluid_block",
            () -> new LiquidBlock(ModFluids.SOURCE_FLUORINE, BlockBehaviour.Properties.m_60926_(Blocks.f_49990_)));
    /**
     * ColdLiquidBlock is used only for liquid nitrogen in this class.
     */
    public static final RegistryObject<LiquidBlock> LIQUID_NITROGEN_FLUID_BLOCK = BLOCKS.register("liquid_nitrogen_fluid_block",
            () -> new ColdLiquidBlock(ModFluids.SOURCE_LIQUID_NITROGEN, BlockBehaviour.Properties.m_60926_(Blocks.f_49990_)));
    public static final RegistryObject<LiquidBlock> MATERIALIZED_MALEVOLENCE_FLUID_BLOCK = BLOCKS.register("materialized_malevolence_fluid_block",
            () -> new MaterializedMalevolenceFluidBlock(ModFluids.SOURCE_MATERIALIZED_MALEVOLENCE, BlockBehaviour.Properties.m_60926_(Blocks.f_49990_)));
    public static final RegistryObject<LiquidBlock> MATERIALIZED_IMPOSSIBILITY_FLUID_BLOCK = BLOCKS.register("materialized_impossibility_fluid_block",
            () -> new MaterializedImpossibilityFluidBlock(ModFluids.SOURCE_MATERIALIZED_IMPOSSIBILITY, BlockBehaviour.Properties.m_60926_(Blocks.f_49990_)));
    /**
     * The registry name is materialized_gravity_block, without _fluid, and the source field ends
     * in _FLUID, unlike the other materialized entries.
     */
    public static final RegistryObject<LiquidBlock> MATERIALIZED_GRAVITY_FLUID_BLOCK = BLOCKS.register("materialized_gravity_block",
            () -> new MaterializedGravityFluidBlock(ModFluids.SOURCE_MATERIALIZED_GRAVITY_FLUID, BlockBehaviour.Properties.m_60926_(Blocks.f_49990_)));
    public static final RegistryObject<LiquidBlock> CHORUS_JUICE_FLUID_BLOCK = BLOCKS.register("chorus_juice_block",
            () -> new LiquidBlock(ModFluids.SOURCE_CHORUS_JUICE, BlockBehaviour.Properties.m_60926_(Blocks.f_49990_)));
    public static final RegistryObject<LiquidBlock> VOID_BRINE_FLUID_BLOCK = BLOCKS.register("void_brine_fluid_block",
            () -> new LiquidBlock(ModFluids.SOURCE_VOID_BRINE, BlockBehaviour.Properties.m_60926_(Blocks.f_49990_)));
    public static final RegistryObject<LiquidBlock> HYDROGEN_FLUID_BLOCK = BLOCKS.register("hydrogen_fluid_block",
            () -> new LiquidBlock(ModFluids.SOURCE_HYDROGEN, BlockBehaviour.Properties.m_60926_(Blocks.f_49990_)));
    /**
     * crude_oil_fluid_block and oil_fluid_block above are two separate blocks with two separate
     * ModFluids sources.
     */
    public static final RegistryObject<LiquidBlock> CRUDE_OIL_FLUID_BLOCK = BLOCKS.register("crude_oil_fluid_block",
            () -> new LiquidBlock(ModFluids.SOURCE_CRUDE_OIL, BlockBehaviour.Properties.m_60926_(Blocks.f_49990_)));

    //Decor
    public static final RegistryObject<Block> REINFORCED_IRON_PLATE_BLOCK = registerBlock("reinforced_iron_plate_block",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60918_(SoundType.f_56762_).m_155954_(3f)
                    .m_60999_()));

    /**
     * DirectionalBlock is used here and in the three entries below. None of them call m_60918_, so
     * they set no sound of their own in the chain, unlike the reinforced iron plate block above,
     * which sets SoundType.f_56762_. The registry name reinforced_iron_paneling_block omits the
     * plate part of the field name.
     */
    public static final RegistryObject<Block> REINFORCED_IRON_PLATE_PANELING_BLOCK = registerBlock("reinforced_iron_paneling_block",
            () -> new DirectionalBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_155954_(3f)
                    .m_60999_()));

    public static final RegistryObject<Block> IRON_PLATE_PANELING_BLOCK = registerBlock("iron_plate_paneling_block",
            () -> new DirectionalBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_155954_(3f)
                    .m_60999_()));

    /**
     * The pillar's registry name, reinforced_iron_pillar_block, ends in _block while the field
     * name does not. Its item carries the same name.
     */
    public static final RegistryObject<Block> REINFORCED_IRON_PILLAR = registerBlock("reinforced_iron_pillar_block",
            () -> new DirectionalBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_155954_(3f)
                    .m_60999_()));

    /**
     * The field HAZARD_BLOCK registers under hazard_sign_block, again a DirectionalBlock with a
     * default item.
     */
    public static final RegistryObject<Block> HAZARD_BLOCK = registerBlock("hazard_sign_block",
            () -> new DirectionalBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_155954_(3f)
                    .m_60999_()));

    // Ores
    public static final RegistryObject<Block> ILMENITE_ORE = registerBlock("ilmenite_ore_block",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50089_)
                    .m_60918_(SoundType.f_56742_).m_155954_(3f)
                    .m_60999_()));

    /**
     * The deepslate variant starts from Blocks.f_152474_, while its paired entry above starts from
     * Blocks.f_50089_. Both ore pairs share SoundType.f_56742_ and the same m_155954_ argument.
     */
    public static final RegistryObject<Block> DEEPSLATE_ILMENITE_ORE = registerBlock("deepslate_ilmenite_ore_block",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_152474_)
                    .m_60918_(SoundType.f_56742_).m_155954_(3f)
                    .m_60999_()));

    /**
     * The antimony ores repeat the ilmenite pattern exactly, differing only in their registry
     * names.
     */
    public static final RegistryObject<Block> ANTIMONY_ORE = registerBlock("antimony_ore_block",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50089_)
                    .m_60918_(SoundType.f_56742_).m_155954_(3f)
                    .m_60999_()));

    public static final RegistryObject<Block> DEEPSLATE_ANTIMONY_ORE = registerBlock("deepslate_antimony_ore_block",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_152474_)
                    .m_60918_(SoundType.f_56742_).m_155954_(3f)
                    .m_60999_()));

    /**
     * SirenHeadBlock starts from Blocks.f_50134_ and is registered directly on BLOCKS, so it has
     * no item. Its chain uses m_60955_ and m_155954_(2f) with no m_60999_ call.
     */
    public static final RegistryObject<Block> SIREN_HEAD_BLOCK = BLOCKS.register("siren_head_block",
            () -> new SirenHeadBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50134_).m_60955_().m_155954_(2f)));

    //Utility
    public static final RegistryObject<Block> FLUID_SIPHON_BLOCK = registerBlock("fluid_siphon_block",
            () -> new FluidSiphonBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4f)
                    .m_60999_()), new Item.Properties().m_41487_(1));

    /**
     * IndustrialBatteryBlock is registered like the siphon above, with its own Item.Properties
     * instance captured by its item supplier.
     */
    public static final RegistryObject<Block> INDUSTRIAL_BATTERY_BLOCK = registerBlock("industrial_battery_block",
            () -> new IndustrialBatteryBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4f)
                    .m_60999_()), new Item.Properties().m_41487_(1));

    /**
     * RespawnPointBlock is the last field. Any new block added below it still needs BLOCKS
     * declared above, which holds as long as BLOCKS stays first.
     */
    public static final RegistryObject<Block> RESPAWN_POINT_BLOCK = registerBlock("respawn_point_block",
            () -> new RespawnPointBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_155954_(4f)
                    .m_60999_()), new Item.Properties().m_41487_(1));

    /**
     * Queues the block, then a BlockItem of the same name with default properties, and returns
     * only the block handle. The item handle from registerBlockItem is dropped, so this class
     * keeps no field for the item.
     */
    private static <T extends Block>RegistryObject<T> registerBlock(String name, Supplier<T> block) {
        // The block must be queued before its handle can be passed to registerBlockItem. The item
        // supplier only calls get later, when the item registry event runs, and Forge fills blocks
        // before items.
        RegistryObject<T> toReturn = BLOCKS.register(name, block);
        registerBlockItem(name, toReturn);
        return toReturn;
    }

    /**
     * Same as the two-argument form, but the item is built from the caller's Item.Properties
     * instead of a fresh default one, which is how the m_41487_(1) settings above reach their
     * items.
     */
    private static <T extends Block>RegistryObject<T> registerBlock(String name, Supplier<T> block, Item.Properties itemProperties) {
        RegistryObject<T> toReturn = BLOCKS.register(name, block);
        // The lambda captures toReturn and itemProperties. toReturn.get() is evaluated only when
        // the item supplier runs, and at that point the block registry has already been filled, so
        // get returns the constructed block.
        ModItems.ITEMS.register(name, () -> new BlockItem(toReturn.get(), itemProperties));
        return toReturn;
    }

    /**
     * Queues only the block and returns its handle. This gives the same result as calling
     * BLOCKS.register directly, which several fields above do.
     */
    private static <T extends Block>RegistryObject<T> registerBlockNoItem(String name, Supplier<T> block) {
        RegistryObject<T> toReturn = BLOCKS.register(name, block);
        return toReturn;
    }

    /**
     * Queues a BlockItem under the block's name in ModItems.ITEMS, with a new default
     * Item.Properties created inside the supplier. The name only has to be unique within the item
     * register, so it can match the block name. If ModItems registers its own item with the same
     * name, DeferredRegister throws an IllegalArgumentException.
     */
    private static <T extends Block>RegistryObject<Item> registerBlockItem(String name, RegistryObject<T> block) {
        return ModItems.ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
    }

    /**
     * Must be called with the mod event bus for any block here to enter the game. Without it, no
     * supplier ever runs, and every handle in this class fails when get is called. The item side
     * depends on ModItems.ITEMS being attached to a bus as well.
     */
    public static void register(IEventBus eventBus){
        BLOCKS.register(eventBus);
    }
}
