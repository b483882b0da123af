/*
 * Generates block-state, block-model and item-model files for the mod's simple blocks during Forge
 * data generation. Forge calls registerStatesAndModels, which sends each listed block through
 * blockWithItem, giving it one model with a single texture on all six faces plus an item model
 * that uses it.
 */
package net.dranodex.appliedscience.datagen;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.model.generators.BlockStateProvider;
import net.minecraftforge.client.model.generators.ModelFile;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.RegistryObject;
import net.dranodex.appliedscience.block.ModBlocks;

public class ModBlockStateProvider extends BlockStateProvider {
    public ModBlockStateProvider(PackOutput output, ExistingFileHelper exFileHelper) {
        // modLoc and the default texture paths resolve against the "appliedscience" namespace.
        super(output, "appliedscience", exFileHelper);
    }

    @Override
    protected void registerStatesAndModels() {
        // Resources
        blockWithItem(ModBlocks.RUTILE_SAND_BLOCK);
        blockWithItem(ModBlocks.AEROGEL_BLOCK);

        blockWithItem(ModBlocks.REINFORCED_IRON_PLATE_BLOCK);
        blockWithItem(ModBlocks.IRON_PLATE_BLOCK);
        blockWithItem(ModBlocks.NULL_EXIT_BLOCK);
        blockWithItem(ModBlocks.NULL_FLOOR_BLOCK);
        blockWithItem(ModBlocks.IRON_PLATE_LIGHT_BLOCK);
        blockWithItem(ModBlocks.ILMENITE_ORE);
        blockWithItem(ModBlocks.DEEPSLATE_ILMENITE_ORE);
        blockWithItem(ModBlocks.ANTIMONY_ORE);
        blockWithItem(ModBlocks.DEEPSLATE_ANTIMONY_ORE);

        // Materials 2
        blockWithItem(ModBlocks.PLASTIC_BLOCK);
        blockWithItem(ModBlocks.TITANIUM_BLOCK);
        blockWithItem(ModBlocks.DEGENERATE_MATTER_BLOCK);
        blockWithItem(ModBlocks.FLUORINATED_PLASTIC_BLOCK);

        blockWithItem(ModBlocks.HYDROCHLORIC_WASHING_STATION_BLOCK);
    }

    private void blockWithItem(RegistryObject<Block> blockRegistryObject) {
        // cubeAll looks for a texture named after the block's registry path under block/, so each
        // listed block needs that texture to exist.
        simpleBlockWithItem(blockRegistryObject.get(), cubeAll(blockRegistryObject.get()));
    }

    /**
     * Builds a horizontally rotatable block that points at the model block/ plus the id's
     * m_135815_() value. UncheckedModelFile skips the existence check, so that model has to be
     * supplied rather than generated here.
     */
    private void machineBlock(RegistryObject<Block> block) {
        ResourceLocation modelLoc = modLoc("block/" + block.getId().m_135815_());

        horizontalBlock(block.get(), new ModelFile.UncheckedModelFile(modelLoc));
        simpleBlockItem(block.get(), new ModelFile.UncheckedModelFile(modelLoc));
    }
}
