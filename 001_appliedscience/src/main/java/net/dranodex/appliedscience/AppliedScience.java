/*
 * Bootstraps the appliedscience mod. The constructor runs once at load: it hands the mod event bus
 * to each registry holder, attaches listeners for common setup, entity attributes and creative tab
 * contents, and then registers the instance on the game bus. Common setup queues network
 * registration onto the main thread. The nested subscriber, loaded only on the client, binds menu
 * types to screen constructors and puts blocks and fluids on a render layer during client setup.
 * Static ResourceKey constants give other code fixed ids for one level and a set of damage types,
 * all namespaced by MOD_ID.
 */
package net.dranodex.appliedscience;

import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.dranodex.appliedscience.block.ModBlocks;
import net.dranodex.appliedscience.block.entity.ModBlockEntities;
import net.dranodex.appliedscience.data.network.ModNetwork;
import net.dranodex.appliedscience.fluid.ModFluidTypes;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.item.ModCreativeModeTabs;
import net.dranodex.appliedscience.item.ModItems;
import net.dranodex.appliedscience.item.entity.register.ModEntities;
import net.dranodex.appliedscience.mob.monster.CautiousRoamerEntity;
import net.dranodex.appliedscience.mob.type.ModEntityTypes;
import net.dranodex.appliedscience.particle.ModParticleTypes;
import net.dranodex.appliedscience.screen.AirExtractorScreen;
import net.dranodex.appliedscience.screen.AkashaConversionStationScreen;
import net.dranodex.appliedscience.screen.AnalysisScreen;
import net.dranodex.appliedscience.screen.BlenderScreen;
import net.dranodex.appliedscience.screen.BlueprintPrinterScreen;
import net.dranodex.appliedscience.screen.BuildGunScreen;
import net.dranodex.appliedscience.screen.CentrifugeScreen;
import net.dranodex.appliedscience.screen.ChemicalReactorScreen;
import net.dranodex.appliedscience.screen.ChemicalReactorStationScreen;
import net.dranodex.appliedscience.screen.CircuitPrinterScreen;
import net.dranodex.appliedscience.screen.CoalBlasterGeneratorScreen;
import net.dranodex.appliedscience.screen.CoalPowerScreen;
import net.dranodex.appliedscience.screen.ComplexSolidProcessorScreen;
import net.dranodex.appliedscience.screen.ComponentCombinerScreen;
import net.dranodex.appliedscience.screen.ConceptExtractingScreen;
import net.dranodex.appliedscience.screen.ConceptExtractorScreen;
import net.dranodex.appliedscience.screen.CrackingChamberScreen;
import net.dranodex.appliedscience.screen.CrateScreen;
import net.dranodex.appliedscience.screen.CryogenicDistillerScreen;
import net.dranodex.appliedscience.screen.DistillerScreen;
import net.dranodex.appliedscience.screen.DrillScreen;
import net.dranodex.appliedscience.screen.ElectricFurnaceScreen;
import net.dranodex.appliedscience.screen.ElectrolyzerScreen;
import net.dranodex.appliedscience.screen.EnchantmentManufacturerScreen;
import net.dranodex.appliedscience.screen.EnhancementStationScreen;
import net.dranodex.appliedscience.screen.FarmingScreen;
import net.dranodex.appliedscience.screen.FarmingStationScreen;
import net.dranodex.appliedscience.screen.FluidSidedConfigScreen;
import net.dranodex.appliedscience.screen.FluidSiphonScreen;
import net.dranodex.appliedscience.screen.FluidTankScreen;
import net.dranodex.appliedscience.screen.FuelRefineryScreen;
import net.dranodex.appliedscience.screen.GasBurningGeneratorScreen;
import net.dranodex.appliedscience.screen.GasExtractorScreen;
import net.dranodex.appliedscience.screen.GravityConverterScreen;
import net.dranodex.appliedscience.screen.HydrochloricWashingStationScreen;
import net.dranodex.appliedscience.screen.IndustrialBatteryScreen;
import net.dranodex.appliedscience.screen.ItemMaterializerScreen;
import net.dranodex.appliedscience.screen.LaserItemRepairScreen;
import net.dranodex.appliedscience.screen.LaserItemRepairStationScreen;
import net.dranodex.appliedscience.screen.MalevolenceConverterScreen;
import net.dranodex.appliedscience.screen.ModMenuTypes;
import net.dranodex.appliedscience.screen.OilRefineryScreen;
import net.dranodex.appliedscience.screen.ParticleAcceleratingScreen;
import net.dranodex.appliedscience.screen.ParticleAcceleratorScreen;
import net.dranodex.appliedscience.screen.PolymerReactorScreen;
import net.dranodex.appliedscience.screen.PositronCollectorScreen;
import net.dranodex.appliedscience.screen.PressingStationScreen;
import net.dranodex.appliedscience.screen.PurifierScreen;
import net.dranodex.appliedscience.screen.QuantumCrystallizerScreen;
import net.dranodex.appliedscience.screen.RespawnPointBlockEntityScreen;
import net.dranodex.appliedscience.screen.SidedConfigScreen;
import net.dranodex.appliedscience.screen.SidedEnergyConfigScreen;
import net.dranodex.appliedscience.screen.SimpleChemicalProcessorScreen;
import net.dranodex.appliedscience.screen.SimpleSolidProcessorScreen;
import net.dranodex.appliedscience.screen.SolarPanelGeneratorScreen;
import net.dranodex.appliedscience.screen.SuperCoolingScreen;
import net.dranodex.appliedscience.screen.TimeConverterScreen;
import net.dranodex.appliedscience.screen.TokenGeneratorScreen;
import net.dranodex.appliedscience.sound.ModSounds;

import org.slf4j.Logger;

import software.bernie.geckolib.GeckoLib;

// The value here should match an entry in the META-INF/mods.toml file
@Mod(AppliedScience.MOD_ID)
public class AppliedScience {
    // Define mod id in a common place for everything to reference
    public static final String MOD_ID = "appliedscience";
    /**
     * Private, but the nested static ClientModEvents class can still read it, so both the setup
     * code and the client logging share this one logger.
     */
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Forge builds this object once while loading mods and passes in the loading context.
     * Everything here only attaches registrations and listeners. None of the listed registries
     * holds its entries yet at this point, so nothing here may call get() on a registered object
     * directly.
     */
    public AppliedScience(FMLJavaModLoadingContext context) {

        // This is the mod-specific bus, separate from MinecraftForge.EVENT_BUS. Registration,
        // setup and creative-tab events arrive on it, so every holder below and every addListener
        // call must use this same bus.
        IEventBus modEventBus = context.getModEventBus();
        // Each register(modEventBus) call passes the bus on to the holder so its entries can be
        // filled when the bus fires registration events. The get() calls in later listeners and in
        // client setup depend on every one of these calls having happened here in the constructor.
        ModCreativeModeTabs.register(modEventBus);
        ModItems.register(modEventBus);
        ModBlocks.register(modEventBus);
        ModSounds.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModFluidTypes.register(modEventBus);
        ModFluids.register(modEventBus);

        // The listener type comes from the parameter of commonSetup. With the method reference,
        // Forge calls it only for FMLCommonSetupEvent and never for other mod-bus events.
        modEventBus.addListener(this::commonSetup);
        ModEntities.register(modEventBus);
        // This uses the ENTITY_TYPES field directly, unlike the static register helpers above.
        // CAUTIOUS_ROAMER, read on the next line, comes from this holder, so this call must stay
        // in place for that lookup to succeed.
        ModEntityTypes.ENTITY_TYPES.register(modEventBus);
        // ModEntityTypes.CAUTIOUS_ROAMER.get() is evaluated inside the lambda, so it runs only
        // when EntityAttributeCreationEvent fires, after the entity type has been registered.
        // Calling it directly in the constructor would be too early. The value stored with
        // event.put is the result of CautiousRoamerEntity.getAttribute().m_22265_().
        modEventBus.addListener((EntityAttributeCreationEvent event) -> event.put(ModEntityTypes.CAUTIOUS_ROAMER.get(), CautiousRoamerEntity.getAttribute().m_22265_()));

        // The menu types registered here are the same objects that ClientModEvents later pairs
        // with screens. A menu type missing from this holder cannot be looked up in client setup.
        ModMenuTypes.register(modEventBus);
        // PARTICLES is used as a field directly, like ENTITY_TYPES above, and it is handed the
        // same mod bus.
        ModParticleTypes.PARTICLES.register(modEventBus);

        // Register ourselves for server and other game events we are interested in
        MinecraftForge.EVENT_BUS.register(this);

        // Initialize GeckoLib
        GeckoLib.initialize();

        // This listener is attached after the game-bus registration above, but that order has no
        // effect: addCreative listens on the mod bus, not on MinecraftForge.EVENT_BUS.
        modEventBus.addListener(this::addCreative);

    }

    /**
     * Forge may run common setup for different mods on parallel worker threads. enqueueWork defers
     * the lambda until that phase ends and then runs it on the main thread. This keeps
     * ModNetwork.register() from running at the same time as another mod's setup.
     */
    private void commonSetup(FMLCommonSetupEvent event) {
        // The queued work runs once, after all mods have finished the parallel part of common
        // setup. Any code that needs network messages to exist must run after this point, not in
        // the constructor.
        event.enqueueWork(() -> {
            // Register network messages
            ModNetwork.register();
        });
    }

    /**
     * Forge invokes this once for each creative tab whose contents are being built, and getTabKey
     * tells which tab the current call is for.
     */
    private void addCreative(BuildCreativeModeTabContentsEvent event)
    {
        // The comparison uses == on the keys instead of equals. It holds because
        // ResourceKey.create returns one shared instance for each registry and id pair, so the key
        // from the event and the constant are the same object.
        if(event.getTabKey() == CreativeModeTabs.f_256968_) {

        }
    }

    /**
     * A key only names a level. It resolves to an actual level by looking it up on the server, for
     * example through getLevel(NULL_DIMENSION). The id here is appliedscience:null_dimension,
     * namespaced by MOD_ID.
     */
    public static final ResourceKey<Level> NULL_DIMENSION = ResourceKey.m_135785_(Registries.f_256858_,
            new ResourceLocation(MOD_ID, "null_dimension"));

    /**
     * Each damage-type key pairs the damage type registry key Registries.f_268580_ with an id
     * under MOD_ID. For example, ACID becomes appliedscience:acid. The key holds no DamageType
     * itself; code that needs one must look it up by this key in the damage type registry, and the
     * lookup succeeds only if an entry with that exact id exists.
     */
    public static final ResourceKey<DamageType> SEALED_FATE = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(MOD_ID, "sealed_fate"));
    /**
     * The string is the path part of the id, so renaming it changes which registry entry this
     * constant refers to.
     */
    public static final ResourceKey<DamageType> MALEVOLENCE = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(MOD_ID, "malevolence"));
    /**
     * Same pattern: the resulting id is appliedscience:acid.
     */
    public static final ResourceKey<DamageType> ACID = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(MOD_ID, "acid"));
    /**
     * Same pattern: the resulting id is appliedscience:chainsaw.
     */
    public static final ResourceKey<DamageType> CHAINSAW = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(MOD_ID, "chainsaw"));
    /**
     * Same pattern: the resulting id is appliedscience:gravity.
     */
    public static final ResourceKey<DamageType> GRAVITY = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(MOD_ID, "gravity"));
    /**
     * Same pattern: the resulting id is appliedscience:age.
     */
    public static final ResourceKey<DamageType> AGE = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(MOD_ID, "age"));
    /**
     * Same pattern: the resulting id is appliedscience:impossibility.
     */
    public static final ResourceKey<DamageType> IMPOSSIBILITY = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(MOD_ID, "impossibility"));
    /**
     * Same pattern: the resulting id is appliedscience:toxic.
     */
    public static final ResourceKey<DamageType> TOXIC = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(MOD_ID, "toxic"));
    /**
     * Same pattern: the resulting id is appliedscience:slam.
     */
    public static final ResourceKey<DamageType> SLAM = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(MOD_ID, "slam"));
    /**
     * Same pattern: the resulting id is appliedscience:energy.
     */
    public static final ResourceKey<DamageType> ENERGY = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(MOD_ID, "energy"));
    /**
     * Same pattern: the resulting id is appliedscience:antimatter.
     */
    public static final ResourceKey<DamageType> ANTIMATTER = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(MOD_ID, "antimatter"));
    /**
     * Same pattern: the resulting id is appliedscience:akasha.
     */
    public static final ResourceKey<DamageType> AKASHA = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(MOD_ID, "akasha"));



    /**
     * This is an instance method on the game bus. It receives ServerStartingEvent only because the
     * constructor calls MinecraftForge.EVENT_BUS.register(this). Without that call, the annotation
     * alone would do nothing.
     */
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
    }

    // You can use EventBusSubscriber to automatically register all static methods and fields in the class
    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        /**
         * The annotation on the enclosing class registers only static methods, so this handler
         * must stay static. The bus is set to MOD because FMLClientSetupEvent is fired on the mod
         * bus. Because of Dist.CLIENT, the class is never loaded on a dedicated server, which
         * keeps the client-only screen and render classes it uses off the server.
         */
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // Some client-side setup code
            event.enqueueWork(() -> {
                // This is the first thing the queued task does. It runs on the main client thread
                // after the parallel part of client setup.
                LOGGER.info("HELLO FROM CLIENT SETUP");
                // This reads from the Minecraft client singleton, which exists only on the
                // physical client, so the line depends on the Dist.CLIENT restriction of this
                // class.
                LOGGER.info("MINECRAFT NAME >> {}", Minecraft.m_91087_().m_91094_().m_92546_());
                // This puts the block on the layer returned by RenderType.m_110466_(), the same
                // layer used for all the fluids below. A block that is never passed to
                // setRenderLayer keeps whatever layer it would get without an entry.
                ItemBlockRenderTypes.setRenderLayer(ModBlocks.AEROGEL_BLOCK.get(), RenderType.m_110466_());
                // ModBlocks.DRILL_BLOCK gets the same layer as the aerogel block. Calling get() is
                // valid here because block registration has finished before client setup fires.
                ItemBlockRenderTypes.setRenderLayer(ModBlocks.DRILL_BLOCK.get(), RenderType.m_110466_());
                // Each of these calls pairs a registered menu type with a lambda that builds its
                // screen from the menu, the player inventory and the title. When the client is
                // asked to open a menu of that type, this lambda creates the screen. A menu type
                // left out of this list has no screen to open on the client.
                MenuScreens.m_96206_(ModMenuTypes.FUEL_REFINERY.get(), (menu, inventory, title) -> new FuelRefineryScreen(menu, inventory, title));
                MenuScreens.m_96206_(ModMenuTypes.OIL_REFINERY.get(), (menu, inventory, title) -> new OilRefineryScreen(menu, inventory, title));
                MenuScreens.m_96206_(ModMenuTypes.CHEMICAL_REACTOR.get(), (menu, inventory, title) -> new ChemicalReactorScreen(menu, inventory, title));
                // The sided-config menu gets its own screen, separate from the machine screens
                // around it. The fluid and energy variants follow the same pattern at their own
                // menu types further down.
                MenuScreens.m_96206_(ModMenuTypes.SIDED_CONFIG.get(), (menu, inventory, title) -> new SidedConfigScreen(menu, inventory, title));
                // This call is split over two lines only because of its length. It registers the
                // hydrochloric washing station screen the same way as the others.
                MenuScreens.m_96206_(ModMenuTypes.HYDROCHLORIC_WASHING_STATION.get(),
                        (menu, inventory, title) -> new HydrochloricWashingStationScreen(menu, inventory, title));
                MenuScreens.m_96206_(ModMenuTypes.PRESSING_STATION.get(),(menu, inventory, title) -> new PressingStationScreen(menu, inventory, title));
                MenuScreens.m_96206_(ModMenuTypes.COAL_POWER.get(), (menu, inventory, title) -> new CoalPowerScreen(menu, inventory, title));
                MenuScreens.m_96206_(ModMenuTypes.LASER_ITEM_REPAIR.get(), (menu, inventory, title) -> new LaserItemRepairScreen(menu, inventory, title));
                MenuScreens.m_96206_(ModMenuTypes.BLENDER.get(), (menu, inventory, title) -> new BlenderScreen(menu, inventory, title));
                MenuScreens.m_96206_(ModMenuTypes.CENTRIFUGE.get(), (menu, inventory, title) -> new CentrifugeScreen(menu, inventory, title));
                MenuScreens.m_96206_(ModMenuTypes.ANALYSIS.get(), (menu, inventory, title) -> new AnalysisScreen(menu, inventory, title));
                MenuScreens.m_96206_(ModMenuTypes.SIMPLE_CHEMICAL_PROCESSOR.get(), (menu, inventory, title) -> new SimpleChemicalProcessorScreen(menu, inventory, title));
                // FLUID_SIDED_CONFIG has its own screen class. Pairing it with SidedConfigScreen
                // instead would break the cast, because each lambda's screen constructor expects
                // its own menu's type.
                MenuScreens.m_96206_(ModMenuTypes.FLUID_SIDED_CONFIG.get(), (menu, inventory, title) -> new FluidSidedConfigScreen(menu, inventory, title));
                MenuScreens.m_96206_(ModMenuTypes.COMPONENT_COMBINER.get(), (menu, inventory, title) -> new ComponentCombinerScreen(menu, inventory, title));

                MenuScreens.m_96206_(ModMenuTypes.COAL_BLASTER.get(), (menu, inventory, title) -> new CoalBlasterGeneratorScreen(menu, inventory, title));
                // SIDED_ENERGY_CONFIG is the third config menu, next to SIDED_CONFIG and
                // FLUID_SIDED_CONFIG, and it is bound the same way.
                MenuScreens.m_96206_(ModMenuTypes.SIDED_ENERGY_CONFIG.get(), (menu, inventory, title) -> new SidedEnergyConfigScreen(menu, inventory, title));

                MenuScreens.m_96206_(ModMenuTypes.SIMPLE_SOLID_PROCESSOR.get(), (menu, inventory, title) -> new SimpleSolidProcessorScreen(menu, inventory, title));

                MenuScreens.m_96206_(ModMenuTypes.SOLAR_PANEL.get(), (menu, inventory, title) -> new SolarPanelGeneratorScreen(menu, inventory, title));
                MenuScreens.m_96206_(ModMenuTypes.BLUEPRINT_PRINTER.get(), (menu, inventory, title) -> new BlueprintPrinterScreen(menu, inventory, title));

                // FARMING_MENU and FARM are two separate menu types with two separate screens.
                // They must not be swapped, because each screen constructor takes its own menu
                // type.
                MenuScreens.m_96206_(ModMenuTypes.FARMING_MENU.get(), (menu, inventory, title) -> new FarmingScreen(menu, inventory, title));
                MenuScreens.m_96206_(ModMenuTypes.FARM.get(), (menu, inventory, title) -> new FarmingStationScreen(menu, inventory, title));

                MenuScreens.m_96206_(ModMenuTypes.COMPLEX_SOLID_PROCESSOR.get(), (menu, inventory, title) -> new ComplexSolidProcessorScreen(menu, inventory, title));

                // CONCEPT_EXTRACTING and CONCEPT_EXTRACTOR (further down) are two separate menu
                // types, each bound to its own screen class.
                MenuScreens.m_96206_(ModMenuTypes.CONCEPT_EXTRACTING.get(), (menu, inventory, title) -> new ConceptExtractingScreen(menu, inventory, title));

                MenuScreens.m_96206_(ModMenuTypes.ELECTRIC_FURNACE.get(), (menu, inventory, title) -> new ElectricFurnaceScreen(menu, inventory, title));
                MenuScreens.m_96206_(ModMenuTypes.TOKEN_GENERATOR.get(), (menu, inventory, title) -> new TokenGeneratorScreen(menu, inventory, title));
                MenuScreens.m_96206_(ModMenuTypes.PURIFIER.get(), (menu, inventory, title) -> new PurifierScreen(menu, inventory, title));
                MenuScreens.m_96206_(ModMenuTypes.CHEMICAL_REACTOR_STATION.get(), (menu, inventory, title) -> new  ChemicalReactorStationScreen(menu, inventory, title));
                // PARTICLE_ACCELERATING and PARTICLE_ACCELERATOR further down are also two
                // separate menu types with matching screen classes.
                MenuScreens.m_96206_(ModMenuTypes.PARTICLE_ACCELERATING.get(), (menu,inventory, title)-> new  ParticleAcceleratingScreen(menu, inventory, title));
                MenuScreens.m_96206_(ModMenuTypes.FLUID_SIPHON.get(), (menu, inventory, title) -> new FluidSiphonScreen(menu, inventory, title));
                MenuScreens.m_96206_(ModMenuTypes.ENHANCEMENT_STATION.get(), (menu, inventory, title) -> new EnhancementStationScreen(menu, inventory, title));
                MenuScreens.m_96206_(ModMenuTypes.INDUSTRIAL_BATTERY.get(), (menu, inventory, title) -> new IndustrialBatteryScreen(menu, inventory, title));
                MenuScreens.m_96206_(ModMenuTypes.ENCHANTMENT_MANUFACTURER.get(), (menu, inventory, title) -> new EnchantmentManufacturerScreen(menu, inventory, title));
                MenuScreens.m_96206_(ModMenuTypes.CRACKING_CHAMBER.get(), (menu, inventory, title) -> new CrackingChamberScreen(menu, inventory, title));
                MenuScreens.m_96206_(ModMenuTypes.CONCEPT_EXTRACTOR.get(), (menu, inventory, title) -> new ConceptExtractorScreen(menu, inventory, title));
                MenuScreens.m_96206_(ModMenuTypes.AIR_EXTRACTOR.get(), (menu, inventory, title) -> new AirExtractorScreen(menu, inventory, title));
                MenuScreens.m_96206_(ModMenuTypes.GAS_EXTRACTOR.get(), (menu, inventory, title) -> new GasExtractorScreen(menu, inventory, title));
                MenuScreens.m_96206_(ModMenuTypes.POSITRON_COLLECTOR.get(), (menu, inventory, title) -> new PositronCollectorScreen(menu, inventory, title));
                MenuScreens.m_96206_(ModMenuTypes.DRILL.get(), (menu, inventory, title) -> new DrillScreen(menu, inventory, title));
                MenuScreens.m_96206_(ModMenuTypes.SUPER_COOLING.get(), (menu, inventory, title) -> new SuperCoolingScreen(menu, inventory, title));
                MenuScreens.m_96206_(ModMenuTypes.ITEM_MATERIALIZER.get(), (menu, inventory, title) -> new ItemMaterializerScreen(menu, inventory, title));
                MenuScreens.m_96206_(ModMenuTypes.ELECTROLYZER.get(), (menu, inventory, title) -> new ElectrolyzerScreen(menu, inventory, title));
                MenuScreens.m_96206_(ModMenuTypes.PARTICLE_ACCELERATOR.get(), (menu, inventory, title) -> new ParticleAcceleratorScreen(menu, inventory, title));
                MenuScreens.m_96206_(ModMenuTypes.CIRCUIT_PRINTER.get(), (menu, inventory, title) -> new CircuitPrinterScreen(menu, inventory, title));
                MenuScreens.m_96206_(ModMenuTypes.AKASHA_CONVERSION.get(), (menu, inventory, title) -> new AkashaConversionStationScreen(menu, inventory, title));
                MenuScreens.m_96206_(ModMenuTypes.DISTILLER.get(), (menu, inventory, title) -> new DistillerScreen(menu, inventory, title));
                // LASER_ITEM_REPAIR_STATION is separate from LASER_ITEM_REPAIR registered above,
                // and each has its own screen.
                MenuScreens.m_96206_(ModMenuTypes.LASER_ITEM_REPAIR_STATION.get(), (menu, inventory, title) -> new LaserItemRepairStationScreen(menu, inventory, title));
                // This is a menu tied to an item rather than to a machine block, but it is bound
                // exactly like the others.
                MenuScreens.m_96206_(ModMenuTypes.BUILD_GUN_MENU.get(), (menu, inventory, title) -> new BuildGunScreen(menu, inventory, title));
                MenuScreens.m_96206_(ModMenuTypes.GAS_BURNING_GENERATOR.get(), (menu, inventory, title) -> new GasBurningGeneratorScreen(menu, inventory, title));
                MenuScreens.m_96206_(ModMenuTypes.CRYOGENIC_DISTILLER.get(), (menu, inventory, title) -> new CryogenicDistillerScreen(menu, inventory, title));
                MenuScreens.m_96206_(ModMenuTypes.FLUID_TANK.get(), (menu, inventory, title) -> new FluidTankScreen(menu, inventory, title));
                MenuScreens.m_96206_(ModMenuTypes.CRATE.get(), (menu, inventory, title) -> new CrateScreen(menu, inventory, title));
                MenuScreens.m_96206_(ModMenuTypes.QUANTUM_CRYSTALLIZER.get(), (menu, inventory, title) -> new QuantumCrystallizerScreen(menu, inventory, title));
                MenuScreens.m_96206_(ModMenuTypes.MALEVOLENCE_CONVERTER.get(), (menu, inventory, title) -> new MalevolenceConverterScreen(menu, inventory, title));
                MenuScreens.m_96206_(ModMenuTypes.TIME_CONVERTER.get(), (menu, inventory, title) -> new TimeConverterScreen(menu, inventory, title));
                // The respawn point menu is bound to RespawnPointBlockEntityScreen. The type
                // argument must match what this menu type carries.
                MenuScreens.m_96206_(ModMenuTypes.RESPAWN_POINT.get(), (menu, inventory, title) -> new RespawnPointBlockEntityScreen(menu, inventory, title));
                MenuScreens.m_96206_(ModMenuTypes.GRAVITY_CONVERTER.get(), (menu, inventory, title) -> new GravityConverterScreen(menu, inventory, title));
                // This is the last menu binding. Any new menu type added to ModMenuTypes needs a
                // line like this, or its screen will not open on the client.
                MenuScreens.m_96206_(ModMenuTypes.POLYMER_REACTOR.get(), (menu, inventory, title) -> new PolymerReactorScreen(menu, inventory, title));

                // Fluids are set up in pairs. Both the source and the flowing fluid of each kind
                // go on the same RenderType.m_110466_() layer. For example, SOURCE_CHLORINE_GAS
                // and FLOWING_CHLORINE_GAS are both set. If only one of a pair were set, the still
                // and flowing forms of that fluid could render differently.
                ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_CHLORINE_GAS.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_CHLORINE_GAS.get(), RenderType.m_110466_());

                ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_SULFURIC_ACID.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_SULFURIC_ACID.get(), RenderType.m_110466_());

                // The oil pair follows the same rule: setting SOURCE_OIL alone would leave
                // FLOWING_OIL on its default layer.
                ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_OIL.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_OIL.get(), RenderType.m_110466_());

                ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_ETHYLENE.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_ETHYLENE.get(), RenderType.m_110466_());

                ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_LIQUID_HELIUM.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_LIQUID_HELIUM.get(), RenderType.m_110466_());

                ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_HYDROGEN.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_HYDROGEN.get(), RenderType.m_110466_());

                ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_COMPRESSED_AIR.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_COMPRESSED_AIR.get(), RenderType.m_110466_());

                ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_LIQUID_NITROGEN.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_LIQUID_NITROGEN.get(), RenderType.m_110466_());

                ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_SODIUM_HYDROXIDE.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_SODIUM_HYDROXIDE.get(), RenderType.m_110466_());

                // Each pair here has the same form and the same layer as the chlorine pair.
                ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_WET_GEL.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_WET_GEL.get(), RenderType.m_110466_());

                ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_LIQUID_OXYGEN.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_LIQUID_OXYGEN.get(), RenderType.m_110466_());

                ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_CARBON_VAPOR.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_CARBON_VAPOR.get(), RenderType.m_110466_());

                ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_STRANGE_MATTER.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_STRANGE_MATTER.get(), RenderType.m_110466_());

                ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_TITANIUM_TETRACHLORIDE.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_TITANIUM_TETRACHLORIDE.get(), RenderType.m_110466_());

                ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_HYDROCHLORIC_ACID.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_HYDROCHLORIC_ACID.get(), RenderType.m_110466_());

                ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_BATTERY_ACID.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_BATTERY_ACID.get(), RenderType.m_110466_());

                ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_GASOLINE.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_GASOLINE.get(), RenderType.m_110466_());

                ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_AKASHA.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_AKASHA.get(), RenderType.m_110466_());

                ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_ANTIMONY_PENTAFLUORIDE.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_ANTIMONY_PENTAFLUORIDE.get(), RenderType.m_110466_());

                // From here on, the flowing fluid is listed before the source fluid. Each
                // setRenderLayer call stands alone, so the order inside a pair makes no
                // difference.
                ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_FLUORO_ACID.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_FLUORO_ACID.get(), RenderType.m_110466_());

                ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_POSITRON.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_POSITRON.get(), RenderType.m_110466_());

                ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_NAPHTHA.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_NAPHTHA.get(), RenderType.m_110466_());

                ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_BRINE.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_BRINE.get(), RenderType.m_110466_());

                ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_FLUORINE.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_FLUORINE.get(), RenderType.m_110466_());

                ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_HELIUM.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_HELIUM.get(), RenderType.m_110466_());

                // CRUDE_OIL is a separate fluid pair from the OIL pair above, and both must be
                // set.
                ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_CRUDE_OIL.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_CRUDE_OIL.get(), RenderType.m_110466_());

                ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_ANTIMATTER.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_ANTIMATTER.get(), RenderType.m_110466_());

                ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_METHANE_GAS.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_METHANE_GAS.get(), RenderType.m_110466_());

                ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_HYDROGEN_SULFIDE.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_HYDROGEN_SULFIDE.get(), RenderType.m_110466_());

                ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_PHOSPHORIC_ACID.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_PHOSPHORIC_ACID.get(), RenderType.m_110466_());

                ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_BONEMEAL_FLUID.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_BONEMEAL_FLUID.get(), RenderType.m_110466_());

                // The materialized fluids (gravity, malevolence, time, impossibility) each come as
                // source and flowing pairs, like every other fluid here.
                ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_MATERIALIZED_GRAVITY_FLUID.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_MATERIALIZED_GRAVITY_FLUID.get(), RenderType.m_110466_());

                ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_MATERIALIZED_MALEVOLENCE.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_MATERIALIZED_MALEVOLENCE.get(), RenderType.m_110466_());

                ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_MATERIALIZED_TIME.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_MATERIALIZED_TIME.get(), RenderType.m_110466_());

                ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_MATERIALIZED_IMPOSSIBILITY.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_MATERIALIZED_IMPOSSIBILITY.get(), RenderType.m_110466_());

                ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_CHORUS_JUICE.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_CHORUS_JUICE.get(), RenderType.m_110466_());

                ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_VOID_BRINE.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_VOID_BRINE.get(), RenderType.m_110466_());

                // This is the last pair in the list. A new fluid added to ModFluids needs both of
                // its forms added here to use this layer.
                ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_BEETROOT_EXTRACT.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_BEETROOT_EXTRACT.get(), RenderType.m_110466_());


            });
        }
    }
}
