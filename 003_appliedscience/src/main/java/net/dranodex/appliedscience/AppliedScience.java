/*
 * Bootstraps the mod: the constructor attaches every content registry and lifecycle listener to
 * the mod event bus, and the nested client class finishes client-only setup. Control follows the
 * loading lifecycle. First the constructor hands over deferred registries for tabs, items, blocks,
 * sounds, block entities, fluid types, fluids, menus and particles. Common setup then queues
 * network registration, and client setup queues screen and fluid render-layer setup. The client
 * work reads those registries through .get(), so it depends on registration having finished before
 * client setup fires. The class also holds public damage-type keys and the logger used during
 * client setup.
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
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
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
import net.dranodex.appliedscience.particle.ModParticleTypes;
import net.dranodex.appliedscience.screen.AnalysisMenu;
import net.dranodex.appliedscience.screen.AnalysisScreen;
import net.dranodex.appliedscience.screen.BlenderMenu;
import net.dranodex.appliedscience.screen.BlenderScreen;
import net.dranodex.appliedscience.screen.CentrifugeMenu;
import net.dranodex.appliedscience.screen.CentrifugeScreen;
import net.dranodex.appliedscience.screen.ChemicalReactorMenu;
import net.dranodex.appliedscience.screen.ChemicalReactorScreen;
import net.dranodex.appliedscience.screen.CoalPowerMenu;
import net.dranodex.appliedscience.screen.CoalPowerScreen;
import net.dranodex.appliedscience.screen.ConceptExtractorMenu;
import net.dranodex.appliedscience.screen.ConceptExtractorScreen;
import net.dranodex.appliedscience.screen.FarmingStationMenu;
import net.dranodex.appliedscience.screen.FarmingStationScreen;
import net.dranodex.appliedscience.screen.FuelRefineryMenu;
import net.dranodex.appliedscience.screen.FuelRefineryScreen;
import net.dranodex.appliedscience.screen.HydrochloricWashingStationMenu;
import net.dranodex.appliedscience.screen.HydrochloricWashingStationScreen;
import net.dranodex.appliedscience.screen.LaserItemRepairMenu;
import net.dranodex.appliedscience.screen.LaserItemRepairScreen;
import net.dranodex.appliedscience.screen.ModMenuTypes;
import net.dranodex.appliedscience.screen.OilRefineryMenu;
import net.dranodex.appliedscience.screen.OilRefineryScreen;
import net.dranodex.appliedscience.screen.PressingStationMenu;
import net.dranodex.appliedscience.screen.PressingStationScreen;
import net.dranodex.appliedscience.screen.SidedConfigMenu;
import net.dranodex.appliedscience.screen.SidedConfigScreen;
import net.dranodex.appliedscience.sound.ModSounds;

import org.slf4j.Logger;

import software.bernie.geckolib.GeckoLib;

/**
 * Forge finds this class by the id in the annotation, which must match MOD_ID and the mod's
 * metadata, and constructs it once during loading.
 */
@Mod(AppliedScience.MOD_ID)
public class AppliedScience {
    // Define mod id in a common place for everything to reference
    public static final String MOD_ID = "appliedscience";
    // Directly reference a slf4j logger
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Receives the loading context from Forge; this code only attaches listeners and registries to
     * buses, because content objects are created later when the registry events fire.
     */
    public AppliedScience(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();

        // Each register call hands that class's deferred entries to the mod bus; nothing is built
        // here, and entries become readable through .get() only after the registry phase, which is
        // why client setup can call .get() on fluids and menu types.
        ModCreativeModeTabs.register(modEventBus);
        ModItems.register(modEventBus);
        ModBlocks.register(modEventBus);
        ModSounds.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModFluidTypes.register(modEventBus);
        ModFluids.register(modEventBus);

        // Register the commonSetup method for modloading
        modEventBus.addListener(this::commonSetup);

        // Register menu types
        ModMenuTypes.register(modEventBus);

        // Particles go through the public PARTICLES register directly, not through a static
        // register helper like the other content classes.
        ModParticleTypes.PARTICLES.register(modEventBus);

        // Register ourselves for server and other game events we are interested in
        MinecraftForge.EVENT_BUS.register(this);

        // Initialize GeckoLib
        GeckoLib.initialize();

        modEventBus.addListener(this::addCreative);
    }

    /**
     * Network registration is queued with enqueueWork so it runs on the main thread after Forge's
     * parallel setup phase, rather than on a worker thread alongside other mods' setup.
     */
    private void commonSetup(final FMLCommonSetupEvent event) {
        // Register network packets
        event.enqueueWork(ModNetwork::register);
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.f_256968_)
            ;

    }


    /**
     * Damage-type keys in the appliedscience namespace, written as a literal that equals MOD_ID;
     * each key only names an id in the registry given by Registries.f_268580_, so it resolves at
     * runtime only if a damage type with that id is loaded. For example, ACID names
     * appliedscience:acid.
     */
    public static final ResourceKey<DamageType> SEALED_FATE = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("appliedscience", "sealed_fate"));
    public static final ResourceKey<DamageType> MALEVOLENCE = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("appliedscience", "malevolence"));
    public static final ResourceKey<DamageType> ACID = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("appliedscience", "acid"));
    public static final ResourceKey<DamageType> CHAINSAW = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("appliedscience", "chainsaw"));
    public static final ResourceKey<DamageType> GRAVITY = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("appliedscience", "gravity"));
    public static final ResourceKey<DamageType> AGE = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("appliedscience", "age"));
    public static final ResourceKey<DamageType> IMPOSSIBILITY = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("appliedscience", "impossibility"));


    // You can use SubscribeEvent and let the Event Bus discover methods to call
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
    }

    // You can use EventBusSubscriber to automatically register all static methods in the class annotated with @SubscribeEvent
    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        /**
         * The enclosing annotation registers this class on the mod bus for the client dist only,
         * so it and the client-only screen classes it references are not loaded on a dedicated
         * server.
         */
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // All client work is queued to run on the main thread once parallel client setup
            // finishes, so the screen and render-layer tables are filled from a single thread.
            event.enqueueWork(() -> {

                // Startup log lines; the second formats a value read through Minecraft.m_91087_()
                // into the {} placeholder, so it needs the client instance to exist, which holds
                // by client setup.
                LOGGER.info("HELLO FROM CLIENT SETUP");
                LOGGER.info("MINECRAFT NAME >> {}", Minecraft.m_91087_().m_91094_().m_92546_());
                // Each call passes MenuScreens.m_96206_ a menu type and a lambda that casts the
                // incoming menu to its concrete class and builds the matching screen; the cast
                // holds only while the menu type creates that class. For example, a FUEL_REFINERY
                // menu arriving on the client becomes a FuelRefineryScreen with the player
                // inventory and title.
                MenuScreens.m_96206_(ModMenuTypes.FUEL_REFINERY.get(), (menu, playerInventory, title) -> new FuelRefineryScreen((FuelRefineryMenu) menu, playerInventory, title));
                MenuScreens.m_96206_(ModMenuTypes.OIL_REFINERY.get(), (menu, playerInventory, title) -> new OilRefineryScreen((OilRefineryMenu) menu, playerInventory, title));
                MenuScreens.m_96206_(ModMenuTypes.CHEMICAL_REACTOR.get(), (menu, playerInventory, title) -> new ChemicalReactorScreen((ChemicalReactorMenu) menu, playerInventory, title));
                MenuScreens.m_96206_(ModMenuTypes.SIDED_CONFIG.get(), (menu, playerInventory, title) -> new SidedConfigScreen((SidedConfigMenu) menu, playerInventory, title));
                MenuScreens.m_96206_(ModMenuTypes.HYDROCHLORIC_WASHING_STATION.get(), (menu, playerInventory, title) -> new HydrochloricWashingStationScreen((HydrochloricWashingStationMenu) menu, playerInventory, title));
                MenuScreens.m_96206_(ModMenuTypes.PRESSING_STATION.get(), (menu, playerInventory, title) -> new PressingStationScreen((PressingStationMenu) menu, playerInventory, title));
                MenuScreens.m_96206_(ModMenuTypes.COAL_POWER.get(), (menu, playerInventory, title) -> new CoalPowerScreen((CoalPowerMenu) menu, playerInventory, title));
                MenuScreens.m_96206_(ModMenuTypes.LASER_ITEM_REPAIR.get(), (menu, playerInventory, title) -> new LaserItemRepairScreen((LaserItemRepairMenu) menu, playerInventory, title));
                MenuScreens.m_96206_(ModMenuTypes.BLENDER.get(), (menu, playerInventory, title) -> new BlenderScreen((BlenderMenu) menu, playerInventory, title));
                // The FARM type pairs with FarmingStationMenu and FarmingStationScreen, so the
                // type name and the class names differ; keep the three aligned when renaming.
                MenuScreens.m_96206_(ModMenuTypes.FARM.get(), (menu, playerInventory, title) -> new FarmingStationScreen((FarmingStationMenu) menu, playerInventory, title));
                MenuScreens.m_96206_(ModMenuTypes.CENTRIFUGE.get(), (menu, playerInventory, title) -> new CentrifugeScreen((CentrifugeMenu) menu, playerInventory, title));
                MenuScreens.m_96206_(ModMenuTypes.ANALYSIS.get(), (menu, playerInventory, title) -> new AnalysisScreen((AnalysisMenu) menu, playerInventory, title));
                // A new menu type added to ModMenuTypes needs its own line here, following the
                // same cast-and-construct pattern, or its menu has no screen factory on the
                // client.
                MenuScreens.m_96206_(ModMenuTypes.CONCEPT_EXTRACTOR.get(), (menu, playerInventory, title) -> new ConceptExtractorScreen((ConceptExtractorMenu) menu, playerInventory, title));

                // Set fluid render layers
                ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_SULFURIC_ACID.get(), RenderType.m_110466_());
                // Each fluid has separate source and flowing objects, and each needs its own call;
                // both halves of a pair receive the same RenderType.m_110466_() so a still pool
                // and its flow look alike.
                ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_SULFURIC_ACID.get(), RenderType.m_110466_());

                // Same pairing for hydrochloric acid; .get() here relies on ModFluids having been
                // registered through the constructor.
                ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_HYDROCHLORIC_ACID.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_HYDROCHLORIC_ACID.get(), RenderType.m_110466_());

                ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_BATTERY_ACID.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_BATTERY_ACID.get(), RenderType.m_110466_());

                ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_GASOLINE.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_GASOLINE.get(), RenderType.m_110466_());

                // From here on the flowing variant is often listed before the source; order within
                // a pair has no effect because each call sets one fluid independently.
                ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_FLUORO_ACID.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_FLUORO_ACID.get(), RenderType.m_110466_());

                ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_CRUDE_OIL.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_CRUDE_OIL.get(), RenderType.m_110466_());

                ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_PHOSPHORIC_ACID.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_PHOSPHORIC_ACID.get(), RenderType.m_110466_());

                ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_BONEMEAL_FLUID.get(), RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_BONEMEAL_FLUID.get(), RenderType.m_110466_());

                // The materialized fluids follow the same two-call pattern, one call for each
                // variant.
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

                ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_BEETROOT_EXTRACT.get(), RenderType.m_110466_());
                // The last pair; a fluid added to ModFluids without both calls here leaves the
                // missing variant on the default layer, so it renders unlike its partner.
                ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_BEETROOT_EXTRACT.get(), RenderType.m_110466_());


            });
        }
    }
}
