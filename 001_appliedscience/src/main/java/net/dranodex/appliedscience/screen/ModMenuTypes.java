/*
 * Queues a set of container menu types in one Forge DeferredRegister, so each MenuType is created
 * only when the menu registry is built, not when this class loads. Each public constant pairs a
 * path in the "appliedscience" namespace with a supplier that wraps a menu class's FriendlyByteBuf
 * constructor through IForgeMenuType.create. The menu constructors shown call get() on these
 * constants, so register must already have run on the mod event bus before any of those menus is
 * built; until then get() throws.
 */
package net.dranodex.appliedscience.screen;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.network.IContainerFactory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static state: loading the class fills every field with a RegistryObject handle and
 * queues its supplier without running it.
 */
public class ModMenuTypes {
    /**
     * The namespace is prefixed to each path passed to MENUS.register below, so "oil_refinery"
     * becomes appliedscience:oil_refinery; DeferredRegister rejects a second entry under a path
     * already used.
     */
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "appliedscience");

    /**
     * IForgeMenuType.create takes an IContainerFactory, so FuelRefineryMenu::new resolves to its
     * (int, Inventory, FriendlyByteBuf) constructor, the one used when the menu is opened from
     * network data.
     */
    public static final RegistryObject<MenuType<FuelRefineryMenu>> FUEL_REFINERY = MENUS.register("fuel_refinery",
    () -> IForgeMenuType.create(FuelRefineryMenu::new));

    /**
     * OilRefineryMenu's buffer constructor hands off to its main constructor, which calls
     * OIL_REFINERY.get(), so this entry must be registered before that menu is built.
     */
    public static final RegistryObject<MenuType<OilRefineryMenu>> OIL_REFINERY = MENUS.register("oil_refinery",
            () -> IForgeMenuType.create(OilRefineryMenu::new));

    public static final RegistryObject<MenuType<FluidSiphonMenu>> FLUID_SIPHON = MENUS.register("fluid_siphon",
            () -> IForgeMenuType.create(FluidSiphonMenu::new));

    /**
     * DeferredRegister stores the lambda and calls it when the menu registry is filled, so a
     * single MenuType instance ends up behind this handle and is shared by all enchantment
     * manufacturer menus.
     */
    public static final RegistryObject<MenuType<EnchantmentManufacturerMenu>> ENCHANTMENT_MANUFACTURER = MENUS.register("enchantment_manufacturer",
            () -> IForgeMenuType.create(EnchantmentManufacturerMenu::new));

    public static final RegistryObject<MenuType<IndustrialBatteryMenu>> INDUSTRIAL_BATTERY = MENUS.register("industrial_battery",
            () -> IForgeMenuType.create(IndustrialBatteryMenu::new));

    public static final RegistryObject<MenuType<EnhancementStationMenu>> ENHANCEMENT_STATION = MENUS.register("enhancement_station",
            () -> IForgeMenuType.create(EnhancementStationMenu::new));

    public static final RegistryObject<MenuType<ChemicalReactorMenu>> CHEMICAL_REACTOR = MENUS.register("chemical_reactor",
            () -> IForgeMenuType.create(ChemicalReactorMenu::new));

    /**
     * ParticleAcceleratingMenu binds to this entry; PARTICLE_ACCELERATOR further down is a
     * separate menu type with its own path and menu class.
     */
    public static final RegistryObject<MenuType<ParticleAcceleratingMenu>> PARTICLE_ACCELERATING = MENUS.register("particle_accelerating",
            () -> IForgeMenuType.create(ParticleAcceleratingMenu::new));

    /**
     * The constant name and the path differ: the id is appliedscience:farming, while FARM below
     * registers appliedscience:farming_station, so only the path string decides the id.
     */
    public static final RegistryObject<MenuType<FarmingMenu>> FARMING_MENU = MENUS.register("farming",
            () -> IForgeMenuType.create(FarmingMenu::new));

    public static final RegistryObject<MenuType<BlueprintPrinterMenu>> BLUEPRINT_PRINTER = MENUS.register("blueprint_printer",
            () -> IForgeMenuType.create(BlueprintPrinterMenu::new));

    /**
     * CONCEPT_EXTRACTING and CONCEPT_EXTRACTOR below register two distinct ids with two distinct
     * menu classes; editing one leaves the other untouched.
     */
    public static final RegistryObject<MenuType<ConceptExtractingMenu>> CONCEPT_EXTRACTING = MENUS.register("concept_extracting",
            () -> IForgeMenuType.create(ConceptExtractingMenu::new));

    public static final RegistryObject<MenuType<PurifierMenu>> PURIFIER = MENUS.register("purifier",
            () -> IForgeMenuType.create(PurifierMenu::new));

    public static final RegistryObject<MenuType<ComplexSolidProcessorMenu>> COMPLEX_SOLID_PROCESSOR = MENUS.register("complex_solid_processor",
            () -> IForgeMenuType.create(ComplexSolidProcessorMenu::new));

    /**
     * Every entry follows the same pattern, so adding a menu means one more constant with a new
     * unique path and a menu class that has a (int, Inventory, FriendlyByteBuf) constructor.
     */
    public static final RegistryObject<MenuType<TokenGeneratorMenu>> TOKEN_GENERATOR = MENUS.register("token_generator",
            () -> IForgeMenuType.create(TokenGeneratorMenu::new));

    /**
     * The path ends in _menu, unlike its neighbours, so the id is
     * appliedscience:chemical_reactor_station_menu; changing the string changes the id that this
     * menu type is known by.
     */
    public static final RegistryObject<MenuType<ChemicalReactorStationBlockEntityMenu>> CHEMICAL_REACTOR_STATION = MENUS.register("chemical_reactor_station_menu",
            () -> IForgeMenuType.create(ChemicalReactorStationBlockEntityMenu::new));

    /**
     * The constant, its menu class SolarPanelGeneratorMenu and its path solar_panel do not share
     * one name, so look up entries by the constant, not by guessing the path.
     */
    public static final RegistryObject<MenuType<SolarPanelGeneratorMenu>> SOLAR_PANEL =
            MENUS.register("solar_panel", () -> IForgeMenuType.create(SolarPanelGeneratorMenu::new));

    public static final RegistryObject<MenuType<ElectricFurnaceMenu>> ELECTRIC_FURNACE =
            MENUS.register("electric_furnace", () -> IForgeMenuType.create(ElectricFurnaceMenu::new));

    /**
     * The id here is appliedscience:coal_blaster_generator; COAL_POWER further down registers a
     * different menu type for CoalPowerMenu.
     */
    public static final RegistryObject<MenuType<CoalBlasterGeneratorMenu>> COAL_BLASTER =
            MENUS.register("coal_blaster_generator", () -> IForgeMenuType.create(CoalBlasterGeneratorMenu::new));

    public static final RegistryObject<MenuType<ComponentCombinerMenu>> COMPONENT_COMBINER =
            MENUS.register("component_combiner", () -> IForgeMenuType.create(ComponentCombinerMenu::new));

    public static final RegistryObject<MenuType<DrillMenu>> DRILL =
            MENUS.register("drill", () -> IForgeMenuType.create(DrillMenu::new));

    /**
     * LASER_ITEM_REPAIR_STATION and LASER_ITEM_REPAIR further down are separate entries, each
     * bound to its own menu class.
     */
    public static final RegistryObject<MenuType<LaserItemRepairStationMenu>> LASER_ITEM_REPAIR_STATION =
            MENUS.register("laser_item_repair_station", () -> IForgeMenuType.create(LaserItemRepairStationMenu::new));

    public static final RegistryObject<MenuType<SimpleSolidProcessorMenu>> SIMPLE_SOLID_PROCESSOR =
            MENUS.register("simple_solid_processor", () -> IForgeMenuType.create(SimpleSolidProcessorMenu::new));

    public static final RegistryObject<MenuType<SimpleChemicalProcessorMenu>> SIMPLE_CHEMICAL_PROCESSOR =
            MENUS.register("simple_chemical_processor", () -> IForgeMenuType.create(SimpleChemicalProcessorMenu::new));

    /**
     * SIDED_ENERGY_CONFIG, FLUID_SIDED_CONFIG and SIDED_CONFIG each get their own id and menu
     * class, so opening one never yields another's MenuType.
     */
    public static final RegistryObject<MenuType<SidedEnergyConfigMenu>> SIDED_ENERGY_CONFIG =
            MENUS.register("sided_energy_config", () -> IForgeMenuType.create(SidedEnergyConfigMenu::new));

    public static final RegistryObject<MenuType<FluidSidedConfigMenu>> FLUID_SIDED_CONFIG =
            MENUS.register("fluid_sided_config", () -> IForgeMenuType.create(FluidSidedConfigMenu::new));

    public static final RegistryObject<MenuType<RespawnPointBlockEntityMenu>> RESPAWN_POINT =
            MENUS.register("respawn_point", () -> IForgeMenuType.create(RespawnPointBlockEntityMenu::new));

    public static final RegistryObject<MenuType<AkashaConversionStationMenu>> AKASHA_CONVERSION =
            MENUS.register("akasha_conversion_station", () -> IForgeMenuType.create(AkashaConversionStationMenu::new));

    public static final RegistryObject<MenuType<FluidTankMenu>> FLUID_TANK =
            MENUS.register("fluid_tank", () -> IForgeMenuType.create(FluidTankMenu::new));

    public static final RegistryObject<MenuType<CrateMenu>> CRATE =
            MENUS.register("crate", () -> IForgeMenuType.create(CrateMenu::new));

    /**
     * The id is appliedscience:farming_station, distinct from FARMING_MENU's
     * appliedscience:farming above.
     */
    public static final RegistryObject<MenuType<FarmingStationMenu>> FARM =
            MENUS.register("farming_station", () -> IForgeMenuType.create(FarmingStationMenu::new));

    public static final RegistryObject<MenuType<ParticleAcceleratorMenu>> PARTICLE_ACCELERATOR =
            MENUS.register("particle_accelerator", () -> IForgeMenuType.create(ParticleAcceleratorMenu::new));

    public static final RegistryObject<MenuType<GasBurningGeneratorMenu>> GAS_BURNING_GENERATOR =
            MENUS.register("gas_burning_generator", () -> IForgeMenuType.create(GasBurningGeneratorMenu::new));

    public static final RegistryObject<MenuType<PositronCollectorMenu>> POSITRON_COLLECTOR =
            MENUS.register("positron_collector", () -> IForgeMenuType.create(PositronCollectorMenu::new));

    public static final RegistryObject<MenuType<TimeConverterMenu>> TIME_CONVERTER =
            MENUS.register("time_converter", () -> IForgeMenuType.create(TimeConverterMenu::new));

    public static final RegistryObject<MenuType<GravityConverterMenu>> GRAVITY_CONVERTER =
            MENUS.register("gravity_converter", () -> IForgeMenuType.create(GravityConverterMenu::new));

    /**
     * The path keeps a _menu suffix, so the id is appliedscience:build_gun_menu.
     */
    public static final RegistryObject<MenuType<BuildGunMenu>> BUILD_GUN_MENU =
            MENUS.register("build_gun_menu", () -> IForgeMenuType.create(BuildGunMenu::new));

    public static final RegistryObject<MenuType<MalevolenceConverterMenu>> MALEVOLENCE_CONVERTER =
            MENUS.register("malevolence_converter", () -> IForgeMenuType.create(MalevolenceConverterMenu::new));

    public static final RegistryObject<MenuType<CryogenicDistillerMenu>> CRYOGENIC_DISTILLER =
            MENUS.register("cryogenic_distiller", () -> IForgeMenuType.create(CryogenicDistillerMenu::new));

    public static final RegistryObject<MenuType<PolymerReactorMenu>> POLYMER_REACTOR =
            MENUS.register("polymer_reactor", () -> IForgeMenuType.create(PolymerReactorMenu::new));

    public static final RegistryObject<MenuType<HydrochloricWashingStationMenu>> HYDROCHLORIC_WASHING_STATION =
            MENUS.register("hydrochloric_washing_station", () -> IForgeMenuType.create(HydrochloricWashingStationMenu::new));

    public static final RegistryObject<MenuType<CircuitPrinterMenu>> CIRCUIT_PRINTER =
            MENUS.register("circuit_printer", () -> IForgeMenuType.create(CircuitPrinterMenu::new));

    public static final RegistryObject<MenuType<AnalysisMenu>> ANALYSIS =
            MENUS.register("analysis", () -> IForgeMenuType.create(AnalysisMenu::new));

    public static final RegistryObject<MenuType<AirExtractorMenu>> AIR_EXTRACTOR =
            MENUS.register("air_extractor", () -> IForgeMenuType.create(AirExtractorMenu::new));

    public static final RegistryObject<MenuType<DistillerMenu>> DISTILLER =
            MENUS.register("distiller", () -> IForgeMenuType.create(DistillerMenu::new));

    public static final RegistryObject<MenuType<ConceptExtractorMenu>> CONCEPT_EXTRACTOR =
            MENUS.register("concept_extractor", () -> IForgeMenuType.create(ConceptExtractorMenu::new));

    public static final RegistryObject<MenuType<CentrifugeMenu>> CENTRIFUGE =
            MENUS.register("centrifuge", () -> IForgeMenuType.create(CentrifugeMenu::new));

    public static final RegistryObject<MenuType<SidedConfigMenu>> SIDED_CONFIG =
            MENUS.register("sided_config", () -> IForgeMenuType.create(SidedConfigMenu::new));

    public static final RegistryObject<MenuType<PressingStationMenu>> PRESSING_STATION =
            MENUS.register("pressing_station", () -> IForgeMenuType.create(PressingStationMenu::new));

    public static final RegistryObject<MenuType<QuantumCrystallizerMenu>> QUANTUM_CRYSTALLIZER =
            MENUS.register("quantum_crystallizer", () -> IForgeMenuType.create(QuantumCrystallizerMenu::new));

    public static final RegistryObject<MenuType<CoalPowerMenu>> COAL_POWER =
            MENUS.register("coal_power", () -> IForgeMenuType.create(CoalPowerMenu::new));

    public static final RegistryObject<MenuType<LaserItemRepairMenu>> LASER_ITEM_REPAIR =
            MENUS.register("laser_item_repair", () -> IForgeMenuType.create(LaserItemRepairMenu::new));

    public static final RegistryObject<MenuType<BlenderMenu>> BLENDER =
            MENUS.register("blender", () -> IForgeMenuType.create(BlenderMenu::new));

    /**
     * The path is super_cooler while the constant is SUPER_COOLING and the class SuperCoolingMenu;
     * the id follows the path only.
     */
    public static final RegistryObject<MenuType<SuperCoolingMenu>> SUPER_COOLING =
            MENUS.register("super_cooler", () -> IForgeMenuType.create(SuperCoolingMenu::new));

    public static final RegistryObject<MenuType<CrackingChamberMenu>> CRACKING_CHAMBER =
            MENUS.register("cracking_chamber", () -> IForgeMenuType.create(CrackingChamberMenu::new));

    public static final RegistryObject<MenuType<ItemMaterializerMenu>> ITEM_MATERIALIZER =
            MENUS.register("item_materializer", () -> IForgeMenuType.create(ItemMaterializerMenu::new));

    public static final RegistryObject<MenuType<ElectrolyzerMenu>> ELECTROLYZER =
            MENUS.register("electrolyzer", () -> IForgeMenuType.create(ElectrolyzerMenu::new));

    /**
     * Last queued entry; all constants above are fixed once MENUS is handed to the event bus, so
     * entries must be declared here as static fields rather than added later.
     */
    public static final RegistryObject<MenuType<GasExtractorMenu>> GAS_EXTRACTOR =
            MENUS.register("gas_extractor", () -> IForgeMenuType.create(GasExtractorMenu::new));

    /**
     * Generic form of the same pattern: any IContainerFactory for an AbstractContainerMenu
     * subclass is wrapped in IForgeMenuType.create and queued under name, and the lambda captures
     * factory so nothing is built until the registry is filled.
     */
    private static <T extends AbstractContainerMenu> RegistryObject<MenuType<T>> registerMenuType(String name,
                                                                                                  IContainerFactory<T> factory) {
        return MENUS.register(name, () -> IForgeMenuType.create(factory));
    }

    /**
     * Hands the queued entries to the given mod event bus; a DeferredRegister can be attached to
     * only one bus, and get() on the constants works only after the menu registry event has fired.
     */
    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
