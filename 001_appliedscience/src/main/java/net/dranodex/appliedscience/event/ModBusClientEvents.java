/*
 * Registers client-side rendering and input hooks when the mod loading events fire: two
 * full-screen overlays, a renderer for each listed block entity type, renderers for three entity
 * types, and the key mappings. Each handler only hands factories or instances to the event and
 * keeps no state of its own. Forge calls the handlers during client setup, so every registry
 * object read with get() must already be registered by then.
 */
package net.dranodex.appliedscience.event;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.dranodex.appliedscience.block.entity.ModBlockEntities;
import net.dranodex.appliedscience.block.entity.renderer.LaserItemRepairStationBlockEntityRenderer;
import net.dranodex.appliedscience.client.NightVisionOverlay;
import net.dranodex.appliedscience.client.NuclearNightVisionOverlay;
import net.dranodex.appliedscience.client.block.model.ChemicalReactorStationBlockEntityModel;
import net.dranodex.appliedscience.client.block.model.CoalBlasterBlockEntityModel;
import net.dranodex.appliedscience.client.block.model.ComplexSolidProcessorBlockEntityModel;
import net.dranodex.appliedscience.client.block.model.ComponentCombinerBlockEntityModel;
import net.dranodex.appliedscience.client.block.model.ConceptExtractingBlockEntityModel;
import net.dranodex.appliedscience.client.block.model.DrillBlockEntityModel;
import net.dranodex.appliedscience.client.block.model.ElectricFurnaceBlockEntityModel;
import net.dranodex.appliedscience.client.block.model.EnchantmentManufacturerBlockEntityModel;
import net.dranodex.appliedscience.client.block.model.FarmingStationBlockEntityModel;
import net.dranodex.appliedscience.client.block.model.FluidPipeBlockEntityModel;
import net.dranodex.appliedscience.client.block.model.GasBurningPowerGeneratorBlockEntityModel;
import net.dranodex.appliedscience.client.block.model.ItemPipeBlockEntityModel;
import net.dranodex.appliedscience.client.block.model.ParticleAcceleratingBlockEntityModel;
import net.dranodex.appliedscience.client.block.model.PurifierBlockEntityModel;
import net.dranodex.appliedscience.client.block.model.SimpleChemicalProcessorBlockModel;
import net.dranodex.appliedscience.client.block.model.SimpleSolidProcessorBlockModel;
import net.dranodex.appliedscience.client.block.model.SirenHeadBlockEntityModel;
import net.dranodex.appliedscience.client.block.model.TestCableBlockEntityModel;
import net.dranodex.appliedscience.client.block.model.TokenGeneratorBlockEntityModel;
import net.dranodex.appliedscience.client.block.renderer.ChemicalReactorStationBlockEntityRenderer;
import net.dranodex.appliedscience.client.block.renderer.CoalBlasterBlockEntityRenderer;
import net.dranodex.appliedscience.client.block.renderer.ComplexSolidProcessorBlockEntityRenderer;
import net.dranodex.appliedscience.client.block.renderer.ComponentCombinerBlockEntityRenderer;
import net.dranodex.appliedscience.client.block.renderer.ConceptExtractingBlockEntityRenderer;
import net.dranodex.appliedscience.client.block.renderer.DrillBlockEntityRenderer;
import net.dranodex.appliedscience.client.block.renderer.ElectricFurnaceBlockEntityRenderer;
import net.dranodex.appliedscience.client.block.renderer.EnchantmentManufacturerBlockEntityRenderer;
import net.dranodex.appliedscience.client.block.renderer.FarmingStationBlockEntityRenderer;
import net.dranodex.appliedscience.client.block.renderer.FluidPipeBlockEntityRenderer;
import net.dranodex.appliedscience.client.block.renderer.GasBurningPowerGeneratorBlockEntityRenderer;
import net.dranodex.appliedscience.client.block.renderer.ItemPipeBlockEntityRenderer;
import net.dranodex.appliedscience.client.block.renderer.ParticleAcceleratingBlockEntityRenderer;
import net.dranodex.appliedscience.client.block.renderer.PurifierBlockEntityRenderer;
import net.dranodex.appliedscience.client.block.renderer.SimpleChemicalProcessorBlockEntityRenderer;
import net.dranodex.appliedscience.client.block.renderer.SimpleSolidProcessorBlockEntityRenderer;
import net.dranodex.appliedscience.client.block.renderer.SirenHeadBlockEntityRenderer;
import net.dranodex.appliedscience.client.block.renderer.TestCableBlockEntityRenderer;
import net.dranodex.appliedscience.client.block.renderer.TokenGeneratorBlockEntityRenderer;
import net.dranodex.appliedscience.client.entity.renderer.BombEntityRenderer;
import net.dranodex.appliedscience.client.entity.renderer.ThrowingKnifeRenderer;
import net.dranodex.appliedscience.data.keybinds.ModKeybinds;
import net.dranodex.appliedscience.item.entity.register.ModEntities;
import net.dranodex.appliedscience.mob.renderer.ThrowawayRenderer;
import net.dranodex.appliedscience.mob.type.ModEntityTypes;

/**
 * Subscribes to the mod event bus and only on the client dist, so these handlers, and the client
 * classes they import, are skipped on a dedicated server; the modid string must equal the mod's id
 * or the subscription is not attached.
 */
@Mod.EventBusSubscriber(modid = "appliedscience", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModBusClientEvents {

    /**
     * Adds both night vision overlays on top of every other GUI layer; each overlay decides for
     * itself whether to draw anything on a given frame.
     */
    @SubscribeEvent
    public static void registerOverlays(RegisterGuiOverlaysEvent event) {
        // The first argument is the overlay id, which must be unique within this mod, so a third
        // overlay needs a new name; the shared INSTANCE singleton is passed rather than a new
        // object.
        event.registerAboveAll("night_vision_overlay", NightVisionOverlay.INSTANCE);
        // Registered after the plain night vision overlay, so the two overlays keep this
        // registration order.
        event.registerAboveAll("nuclear_night_vision_overlay", NuclearNightVisionOverlay.INSTANCE);
    }

    /**
     * Binds each block entity type to a renderer factory and each listed entity type to its
     * renderer constructor; the game calls these factories later, when renderers are built, not
     * during this method.
     */
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Every block entity entry follows one pattern: the lambda ignores its context argument b
        // and builds a new model object for each renderer it creates, so renderers never share a
        // model instance.
        event.registerBlockEntityRenderer(ModBlockEntities.SIMPLE_SOLID_PROCESSOR.get(),
                b -> new SimpleSolidProcessorBlockEntityRenderer(new SimpleSolidProcessorBlockModel()));

        event.registerBlockEntityRenderer(ModBlockEntities.SIMPLE_CHEMICAL_PROCESSOR.get(),
                b -> new SimpleChemicalProcessorBlockEntityRenderer(new SimpleChemicalProcessorBlockModel()));

        event.registerBlockEntityRenderer(ModBlockEntities.ELECTRIC_FURNACE.get(),
                b -> new ElectricFurnaceBlockEntityRenderer(new ElectricFurnaceBlockEntityModel()));

        // The type constant here is DRILL_BLOCK_ENTITY rather than a bare name; the constant must
        // match the field in ModBlockEntities exactly, and the renderer and model classes must
        // belong to the same machine.
        event.registerBlockEntityRenderer(ModBlockEntities.DRILL_BLOCK_ENTITY.get(),
                b -> new DrillBlockEntityRenderer(new DrillBlockEntityModel()));

        event.registerBlockEntityRenderer(ModBlockEntities.COMPONENT_COMBINER.get(),
                b -> new ComponentCombinerBlockEntityRenderer(new ComponentCombinerBlockEntityModel()));

        event.registerBlockEntityRenderer(ModBlockEntities.COAL_BLASTER.get(),
                b -> new CoalBlasterBlockEntityRenderer(new CoalBlasterBlockEntityModel()));

        event.registerBlockEntityRenderer(ModBlockEntities.ITEM_PIPE.get(),
                b -> new ItemPipeBlockEntityRenderer(new ItemPipeBlockEntityModel()));

        event.registerBlockEntityRenderer(ModBlockEntities.FLUID_PIPE.get(),
                b -> new FluidPipeBlockEntityRenderer(new FluidPipeBlockEntityModel()));

        event.registerBlockEntityRenderer(ModBlockEntities.TEST_CABLE.get(),
                b -> new TestCableBlockEntityRenderer(new TestCableBlockEntityModel()));

        // TOKEN_GENERATOR_BLOCK pairs with the token generator renderer and model; a type with no
        // entry in this method gets no custom renderer.
        event.registerBlockEntityRenderer(ModBlockEntities.TOKEN_GENERATOR_BLOCK.get(),
                b -> new TokenGeneratorBlockEntityRenderer(new TokenGeneratorBlockEntityModel()));

        event.registerBlockEntityRenderer(ModBlockEntities.SIREN_HEAD.get(),
                b -> new SirenHeadBlockEntityRenderer(new SirenHeadBlockEntityModel()));

        event.registerBlockEntityRenderer(ModBlockEntities.COMPLEX_SOLID_PROCESSOR.get(),
                b -> new ComplexSolidProcessorBlockEntityRenderer(new ComplexSolidProcessorBlockEntityModel()));

        event.registerBlockEntityRenderer(ModBlockEntities.CHEMICAL_REACTOR_STATION.get(),
                b -> new ChemicalReactorStationBlockEntityRenderer(new ChemicalReactorStationBlockEntityModel()));

        event.registerBlockEntityRenderer(ModBlockEntities.PURIFIER.get(),
                b -> new PurifierBlockEntityRenderer(new PurifierBlockEntityModel()));

        event.registerBlockEntityRenderer(ModBlockEntities.PARTICLE_ACCELERATING.get(),
                b -> new ParticleAcceleratingBlockEntityRenderer(new ParticleAcceleratingBlockEntityModel()));

        event.registerBlockEntityRenderer(ModBlockEntities.CONCEPT_EXTRACTING.get(),
                b -> new ConceptExtractingBlockEntityRenderer(new ConceptExtractingBlockEntityModel()));

        event.registerBlockEntityRenderer(ModBlockEntities.FARMING.get(),
                b -> new FarmingStationBlockEntityRenderer(new FarmingStationBlockEntityModel()));

        event.registerBlockEntityRenderer(ModBlockEntities.ENCHANTMENT_MANUFACTURER.get(),
                b -> new EnchantmentManufacturerBlockEntityRenderer(new EnchantmentManufacturerBlockEntityModel()));

        // The GAS_BURNER type maps to the gas-burning power generator renderer and model, so the
        // constant name and the class names differ here.
        event.registerBlockEntityRenderer(ModBlockEntities.GAS_BURNER.get(),
                b -> new GasBurningPowerGeneratorBlockEntityRenderer(new GasBurningPowerGeneratorBlockEntityModel()));

        // Unlike the entries above, the laser repair station renderer is built from a constructor
        // reference that receives the renderer context, and no separate model object is passed in.
        event.registerBlockEntityRenderer(ModBlockEntities.LASER_ITEM_REPAIR_STATION.get(),
                LaserItemRepairStationBlockEntityRenderer::new);

        // Entity renderers are registered through constructor references, so each renderer class
        // needs a constructor that takes the renderer context.
        event.registerEntityRenderer(ModEntities.BOMB.get(), BombEntityRenderer::new);
        event.registerEntityRenderer(ModEntities.THROWING_KNIFE.get(), ThrowingKnifeRenderer::new);
        // This entity type comes from ModEntityTypes rather than ModEntities; both registries must
        // be populated before this event fires.
        event.registerEntityRenderer(ModEntityTypes.CAUTIOUS_ROAMER.get(), ThrowawayRenderer::new);
    }

    /**
     * Passes the event unchanged to ModKeybinds, which owns the actual key mapping definitions and
     * registers them.
     */
    @SubscribeEvent
    public static void onRegisterKeybinds(RegisterKeyMappingsEvent event) {
        ModKeybinds.register(event);
    }

}
