/*
 * Declares which blocks belong to which block tags when data generation runs, so tag files can be
 * written from code rather than by hand. The one override opens one builder per tag key, then
 * appends single blocks, batches of blocks or whole other tags to it. Several tags reference each
 * other: the mod's ore tag takes in the shared ORES tag, which takes in two forge ore tags that
 * are filled lower down. The acid-tolerant tag likewise nests the immune and resistant tags.
 * Tag-to-tag entries are resolved when tags load, so the order of the statements does not change
 * the resulting membership.
 */
package net.dranodex.appliedscience.datagen;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.Tags;
import net.minecraftforge.common.data.BlockTagsProvider;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.dranodex.appliedscience.block.ModBlocks;
import net.dranodex.appliedscience.util.ModTags;

import org.jetbrains.annotations.Nullable;

/**
 * Block tag provider whose entries come only from the RegistryObject-backed blocks in ModBlocks,
 * read through get().
 */
public class ModBlockTagGenerator extends BlockTagsProvider {
    /**
     * Passes the fixed namespace string to the parent; the file helper may be null, and the lookup
     * future is handed straight to the superclass, which waits on it before calling the override
     * below.
     */
    public ModBlockTagGenerator(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, @Nullable ExistingFileHelper existingFileHelper) {
        super(output, lookupProvider, "appliedscience", existingFileHelper);
    }

    /**
     * Receives the resolved lookup provider but does not read it; every entry below is built from
     * ModBlocks values and fixed tag keys. Each block's get() needs that block to be registered
     * already, which is why this runs during data generation and not during class loading.
     */
    @Override
    protected void m_6577_(HolderLookup.Provider pProvider) {
        // The mod-wide ore tag gets one block directly, plus every member of the shared ORES tag
        // by reference. So any block added to ORES below also lands here without being listed
        // again.
        m_206424_(ModTags.Blocks.APPLIEDSCIENCE_ORES).m_255245_(ModBlocks.RUTILE_SAND_BLOCK.get()).m_206428_(Tags.Blocks.ORES);

        // Both ore variants are added as blocks and again through the two forge sub-tags, whose
        // contents are set lower down. Blocks reached twice through the merged entries still count
        // as one member. For example, ILMENITE_ORE enters ORES directly and through ores/ilmenite.
        m_206424_(Tags.Blocks.ORES).m_255179_(ModBlocks.ILMENITE_ORE.get(), ModBlocks.DEEPSLATE_ILMENITE_ORE.get()).m_255179_(ModBlocks.ANTIMONY_ORE.get(), ModBlocks.DEEPSLATE_ANTIMONY_ORE.get())
                .m_206428_(TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("forge", "ores/ilmenite")))
                .m_206428_(TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("forge", "ores/antimony")));

        // Mod-specific ilmenite tag holding the stone and deepslate variants; ANTIMONY below
        // mirrors it for the other ore.
        m_206424_(ModTags.Blocks.ILMENITE).m_255179_(ModBlocks.ILMENITE_ORE.get(), ModBlocks.DEEPSLATE_ILMENITE_ORE.get());

        m_206424_(ModTags.Blocks.ANTIMONY).m_255179_(ModBlocks.ANTIMONY_ORE.get(), ModBlocks.DEEPSLATE_ANTIMONY_ORE.get());

        // Built from the same registry key and location as the key nested into ORES above, so it
        // names the same tag, and these two blocks fill that reference.
        m_206424_(TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("forge", "ores/ilmenite"))).m_255245_(ModBlocks.ILMENITE_ORE.get()).m_255245_(ModBlocks.DEEPSLATE_ILMENITE_ORE.get());

        m_206424_(TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("forge", "ores/antimony"))).m_255245_(ModBlocks.ANTIMONY_ORE.get()).m_255245_(ModBlocks.DEEPSLATE_ANTIMONY_ORE.get());

        // The four ore blocks, the reinforced plate block and the titanium block share the
        // f_144285_ tag; the other machines below are not listed in it.
        m_206424_(BlockTags.f_144285_).m_255179_(ModBlocks.REINFORCED_IRON_PLATE_BLOCK.get(), ModBlocks.ILMENITE_ORE.get(), ModBlocks.DEEPSLATE_ILMENITE_ORE.get(), ModBlocks.ANTIMONY_ORE.get(), ModBlocks.DEEPSLATE_ANTIMONY_ORE.get(),  ModBlocks.TITANIUM_BLOCK.get());
        // Puts the machine, pipe, cable and structural blocks into the common NEEDS_WOOD_TOOL tag.
        // Blocks omitted from this long list keep whatever tool-tier tags other sources give them.
        m_206424_(Tags.Blocks.NEEDS_WOOD_TOOL).m_255179_(ModBlocks.IRON_PLATE_BLOCK.get(), ModBlocks.FUEL_REFINERY.get(), ModBlocks.SIMPLE_SOLID_PROCESSOR_BLOCK.get(), ModBlocks.PRESSING_STATION.get(), ModBlocks.CHEMICAL_REACTOR.get(), ModBlocks.IRON_PLATE_LIGHT_BLOCK.get(), ModBlocks.AKASHA_CONVERSION_STATION_BLOCK.get(), ModBlocks.COAL_POWER_BLOCK.get(), ModBlocks.MALEVOLENCE_CONVERTER_BLOCK.get(), ModBlocks.POLYMER_REACTOR_BLOCK.get(), ModBlocks.POSITRON_COLLECTOR_BLOCK.get(), ModBlocks.SIMPLE_CHEMICAL_PROCESSOR_BLOCK.get(),
                ModBlocks.HAZARD_BLOCK.get(), ModBlocks.SIMPLE_SOLID_PROCESSOR_BLOCK.get(), ModBlocks.ELECTRIC_FURNACE_BLOCK.get(), ModBlocks.COAL_BLASTER_BLOCK.get(), ModBlocks.TEST_CABLE.get(), ModBlocks.COMPONENT_COMBINER_BLOCK.get(), ModBlocks.DRILL_BLOCK.get(), ModBlocks.FLUID_SIPHON_BLOCK.get(),
                ModBlocks.SOLAR_PANEL_BLOCK.get(), ModBlocks.TOKEN_GENERATOR_BLOCK.get(), ModBlocks.ITEM_PIPE_BLOCK.get(), ModBlocks.ENHANCEMENT_STATION_BLOCK.get(),
                ModBlocks.FLUID_PIPE_BLOCK.get(), ModBlocks.COMPLEX_SOLID_PROCESSOR_BLOCK.get(), ModBlocks.CONCEPT_EXTRACTING_BLOCK.get(), ModBlocks.CHEMICAL_REACTOR_STATION_BLOCK.get(), ModBlocks.FARMING_STATION_BLOCK.get(), ModBlocks.PARTICLE_ACCELERATING_BLOCK.get(), ModBlocks.PURIFIER_BLOCK.get(), ModBlocks.REINFORCED_IRON_PLATE_PANELING_BLOCK.get(), ModBlocks.INDUSTRIAL_BATTERY_BLOCK.get(),
                ModBlocks.IRON_PLATE_PANELING_BLOCK.get(), ModBlocks.REINFORCED_IRON_PILLAR.get(), ModBlocks.ENCHANTMENT_MANUFACTURER_BLOCK.get(),
                ModBlocks.QUANTUM_CRYSTALLIZER_BLOCK.get(), ModBlocks.LASER_ITEM_REPAIR_BLOCK.get(), ModBlocks.CRACKING_CHAMBER_BLOCK.get(),
                ModBlocks.MACHINE_FRAME.get(), ModBlocks.OIL_REFINERY.get(), ModBlocks.FLUID_TANK.get(), ModBlocks.FARMING_STATION.get(), ModBlocks.GAS_BURNING_POWER_GENERATOR_BLOCK.get(), ModBlocks.LASER_ITEM_REPAIR_STATION_BLOCK.get(), ModBlocks.CRYOGENIC_DISTILLER_BLOCK.get(), ModBlocks.CENTRIFUGE.get(),
                ModBlocks.BLENDER_BLOCK.get(), ModBlocks.WALLHACK_BLOCK.get(), ModBlocks.ANALYSIS.get(), ModBlocks.CRATE_BLOCK.get(), ModBlocks.CONCEPT_EXTRACTOR.get(), ModBlocks.AIR_EXTRACTOR.get(), ModBlocks.SUPER_COOLER.get(), ModBlocks.ITEM_MATERIALIZER_BLOCK.get(), ModBlocks.TIME_CONVERTER_BLOCK.get(),
                ModBlocks.GRAVITY_CONVERTER_BLOCK.get(), ModBlocks.PARTICLE_ACCELERATOR_BLOCK.get(), ModBlocks.ELECTROLYZER_BLOCK.get(), ModBlocks.DISTILLER_BLOCK.get(), ModBlocks.GAS_EXTRACTOR_BLOCK.get(), ModBlocks.TOXICITY_BLOCK.get(), ModBlocks.CIRCUIT_PRINTER_BLOCK.get(), ModBlocks.HYDROCHLORIC_WASHING_STATION_BLOCK.get());

        // The f_144282_ tag covers nearly every block the mod registers, including the ores and
        // both plastic blocks. A new machine block added to ModBlocks must be appended here by
        // hand to join this tag.
        m_206424_(BlockTags.f_144282_).m_255179_(ModBlocks.TITANIUM_BLOCK.get(), ModBlocks.DEGENERATE_MATTER_BLOCK.get(), ModBlocks.FLUORINATED_PLASTIC_BLOCK.get(),
                ModBlocks.IRON_PLATE_BLOCK.get(), ModBlocks.REINFORCED_IRON_PLATE_BLOCK.get(), ModBlocks.POSITRON_COLLECTOR_BLOCK.get(),
                ModBlocks.FUEL_REFINERY.get(), ModBlocks.DISTILLER_BLOCK.get(), ModBlocks.QUANTUM_CRYSTALLIZER_BLOCK.get(),
                ModBlocks.IRON_PLATE_LIGHT_BLOCK.get(), ModBlocks.PRESSING_STATION.get(), ModBlocks.CHEMICAL_REACTOR.get(),
                ModBlocks.CRYOGENIC_DISTILLER_BLOCK.get(), ModBlocks.CRACKING_CHAMBER_BLOCK.get(), ModBlocks.COAL_POWER_BLOCK.get(),
                ModBlocks.LASER_ITEM_REPAIR_BLOCK.get(), ModBlocks.TIME_CONVERTER_BLOCK.get(),
                ModBlocks.CRATE_BLOCK.get(), ModBlocks.MACHINE_FRAME.get(),
                ModBlocks.GAS_BURNING_POWER_GENERATOR_BLOCK.get(), ModBlocks.OIL_REFINERY.get(), ModBlocks.BLENDER_BLOCK.get(), ModBlocks.MALEVOLENCE_CONVERTER_BLOCK.get(), ModBlocks.FLUID_TANK.get(), ModBlocks.AKASHA_CONVERSION_STATION_BLOCK.get(), ModBlocks.HYDROCHLORIC_WASHING_STATION_BLOCK.get(),
                ModBlocks.FARMING_STATION.get(), ModBlocks.REINFORCED_IRON_PILLAR.get(), ModBlocks.HAZARD_BLOCK.get(),
                ModBlocks.IRON_PLATE_PANELING_BLOCK.get(), ModBlocks.DRILL_BLOCK.get(), ModBlocks.FARMING_STATION_BLOCK.get(),
                ModBlocks.ELECTRIC_FURNACE_BLOCK.get(), ModBlocks.SIMPLE_SOLID_PROCESSOR_BLOCK.get(),
                ModBlocks.SIMPLE_CHEMICAL_PROCESSOR_BLOCK.get(), ModBlocks.SOLAR_PANEL_BLOCK.get(),
                ModBlocks.COAL_BLASTER_BLOCK.get(), ModBlocks.PURIFIER_BLOCK.get(),
                ModBlocks.ENHANCEMENT_STATION_BLOCK.get(), ModBlocks.CONCEPT_EXTRACTING_BLOCK.get(),
                ModBlocks.COMPONENT_COMBINER_BLOCK.get(),
                ModBlocks.REINFORCED_IRON_PLATE_PANELING_BLOCK.get(), ModBlocks.TEST_CABLE.get(),
                ModBlocks.TOKEN_GENERATOR_BLOCK.get(), ModBlocks.ITEM_PIPE_BLOCK.get(),
                ModBlocks.FLUID_PIPE_BLOCK.get(), ModBlocks.PARTICLE_ACCELERATING_BLOCK.get(), ModBlocks.COMPLEX_SOLID_PROCESSOR_BLOCK.get(), ModBlocks.CHEMICAL_REACTOR_STATION_BLOCK.get(), ModBlocks.FLUID_SIPHON_BLOCK.get(),
                ModBlocks.ILMENITE_ORE.get(), ModBlocks.DEEPSLATE_ILMENITE_ORE.get(), ModBlocks.ANTIMONY_ORE.get(), ModBlocks.DEEPSLATE_ANTIMONY_ORE.get(),
                ModBlocks.INDUSTRIAL_BATTERY_BLOCK.get(), ModBlocks.ENCHANTMENT_MANUFACTURER_BLOCK.get(), ModBlocks.CENTRIFUGE.get(), ModBlocks.BLENDER_BLOCK.get(), ModBlocks.GRAVITY_CONVERTER_BLOCK.get(),
                ModBlocks.CONCEPT_EXTRACTOR.get(), ModBlocks.ANALYSIS.get(), ModBlocks.LASER_ITEM_REPAIR_STATION_BLOCK.get(),
                ModBlocks.POLYMER_REACTOR_BLOCK.get(), ModBlocks.WALLHACK_BLOCK.get(), ModBlocks.AIR_EXTRACTOR.get(),
                ModBlocks.SUPER_COOLER.get(), ModBlocks.PARTICLE_ACCELERATOR_BLOCK.get(),
                ModBlocks.ITEM_MATERIALIZER_BLOCK.get(), ModBlocks.ELECTROLYZER_BLOCK.get(), ModBlocks.GAS_EXTRACTOR_BLOCK.get(), ModBlocks.TOXICITY_BLOCK.get(), ModBlocks.CIRCUIT_PRINTER_BLOCK.get(), ModBlocks.PLASTIC_BLOCK.get());

        // Rutile sand and the two plastic blocks form the whole f_144283_ tag; rutile sand appears
        // in none of the f_144280_ or f_144281_ tags.
        m_206424_(BlockTags.f_144283_).m_255179_(ModBlocks.RUTILE_SAND_BLOCK.get(), ModBlocks.PLASTIC_BLOCK.get(), ModBlocks.FLUORINATED_PLASTIC_BLOCK.get());

        // Only the two plastic blocks go into f_144280_, and the next statement gives f_144281_
        // the same pair, so together the two plastics sit in four of these BlockTags groups.
        m_206424_(BlockTags.f_144280_).m_255179_(ModBlocks.PLASTIC_BLOCK.get(), ModBlocks.FLUORINATED_PLASTIC_BLOCK.get());

        m_206424_(BlockTags.f_144281_).m_255179_(ModBlocks.PLASTIC_BLOCK.get(), ModBlocks.FLUORINATED_PLASTIC_BLOCK.get());

        // The broadest acid tag is built only from other tags: the immune and resistant tags
        // filled next, plus the common glass tag. As a result, both plastic blocks and all glass
        // test as tolerant, while only fluorinated plastic tests as immune.
        m_206424_(ModTags.Blocks.ACID_TOLERANT).m_206428_(ModTags.Blocks.ACID_IMMUNE).m_206428_(ModTags.Blocks.ACID_RESISTANT).m_206428_(Tags.Blocks.GLASS);

        // Plain plastic is the only direct member of the resistant tier, and it reaches the
        // tolerant tag through the nesting above.
        m_206424_(ModTags.Blocks.ACID_RESISTANT).m_255245_(ModBlocks.PLASTIC_BLOCK.get());

        // Fluorinated plastic is the only block in the immune tier; it is also in the tolerant tag
        // through the nesting, but not in the resistant tag.
        m_206424_(ModTags.Blocks.ACID_IMMUNE).m_255245_(ModBlocks.FLUORINATED_PLASTIC_BLOCK.get());
    }
}
