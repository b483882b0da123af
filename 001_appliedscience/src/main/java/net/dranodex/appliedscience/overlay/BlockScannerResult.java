/*
 * Gathers what the scanner shows about one block into a fixed snapshot. It records a category
 * label, air, solid, fluid and flammability flags, three acid tiers, light emission, hardness and
 * blast resistance. It also stores the coordinates, the name, and the namespace and display name
 * of the mod that registered the block. The constructor does all the work from the given state,
 * position and level, and the getters only return stored fields, so a result does not follow later
 * changes to the block.
 */
package net.dranodex.appliedscience.overlay;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractBannerBlock;
import net.minecraft.world.level.block.AnvilBlock;
import net.minecraft.world.level.block.BarrelBlock;
import net.minecraft.world.level.block.BlastFurnaceBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.CraftingTableBlock;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.FurnaceBlock;
import net.minecraft.world.level.block.GlassBlock;
import net.minecraft.world.level.block.KelpBlock;
import net.minecraft.world.level.block.KelpPlantBlock;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.SeagrassBlock;
import net.minecraft.world.level.block.ShulkerBoxBlock;
import net.minecraft.world.level.block.SmokerBlock;
import net.minecraft.world.level.block.SpawnerBlock;
import net.minecraft.world.level.block.TallGrassBlock;
import net.minecraft.world.level.block.TallSeagrassBlock;
import net.minecraft.world.level.block.TorchBlock;
import net.minecraft.world.level.block.TrappedChestBlock;
import net.minecraft.world.level.block.VineBlock;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;
import net.dranodex.appliedscience.util.ModTags;

public class BlockScannerResult {
    private boolean isFluid;
    private boolean isSolid;
    private boolean isAir;
    private boolean isFlammable;
    /**
     * The three acid flags are set independently, each from its own tag or a hardness threshold,
     * so tags can give a block any mix of them.
     */
    private boolean isAcidResistant;
    private boolean isNearlyAcidImmune;
    private boolean isAcidImmune;

    private float lightLevel;
    private float hardness;
    private float blastResistance;

    private int blockXPos;
    private int blockYPos;
    private int blockZPos;

    private MutableComponent blockName;
    private String modid;
    private String modDisplayName;
    /**
     * Taken from the first test that matches in the constructor's chain, or "Other" when none
     * does.
     */
    private String blockType;

    public BlockScannerResult(Player player, BlockState blockState, BlockPos blockPos, Level level) {
        Block block = blockState.m_60734_();


        // Is the block a specific type
        if (blockState.m_60795_()) {
            this.blockType = "Air";
        } else if ( block instanceof LiquidBlock) {
            this.blockType = "Fluid";
        } else if (blockState.m_204336_(BlockTags.f_13035_)) {
            this.blockType = "Leaves";
        } else if (blockState.m_204336_(BlockTags.f_13106_)) {
            this.blockType = "Log";
        } else if (blockState.m_204336_(BlockTags.f_13090_)) {
            this.blockType = "Planks";
        } else if (blockState.m_204336_(BlockTags.f_13031_)) {
            this.blockType = "Slab";
        } else if (blockState.m_204336_(BlockTags.f_13030_)) {
            this.blockType = "Stairs";
        } else if (blockState.m_204336_(BlockTags.f_13032_)) {
            this.blockType = "Wall";
        } else if (blockState.m_204336_(BlockTags.f_13039_)) {
            this.blockType = "Fence";
        } else if (blockState.m_204336_(BlockTags.f_13055_)) {
            this.blockType = "Fence Gate";
        } else if (blockState.m_204336_(BlockTags.f_13103_)) {
            this.blockType = "Door";
        } else if (blockState.m_204336_(BlockTags.f_13036_)) {
            this.blockType = "Trapdoor";
        } else if (blockState.m_204336_(BlockTags.f_13089_)) {
            this.blockType = "Wool";
        } else if (blockState.m_204336_(BlockTags.f_198156_)) {
            this.blockType = "Terracotta";
        } else if (blockState.m_204336_(BlockTags.f_13029_)) {
            this.blockType = "Sand";
        } else if (blockState.m_204336_(BlockTags.f_13091_)) {
            this.blockType = "Stone Bricks";
        } else if (blockState.m_204336_(BlockTags.f_13037_) || blockState.m_204336_(BlockTags.f_13040_)) {
            this.blockType = "Flower";
        } else if (blockState.m_204336_(BlockTags.f_13104_)) {
            this.blockType = "Sapling";
        } else if (blockState.m_204336_(BlockTags.f_13073_)) {
            this.blockType = "Crop";
        } else if (blockState.m_204336_(BlockTags.f_13087_)) {
            this.blockType = "Campfire";
        } else if (blockState.m_204336_(BlockTags.f_13068_) || blockState.m_204336_(BlockTags.f_260523_)) {
            this.blockType = "Sign";
        } else if (blockState.m_204336_(BlockTags.f_13038_)) {
            this.blockType = "Bed";
        } else if (blockState.m_204336_(BlockTags.f_13093_)) {
            this.blockType = "Button";
        } else if (blockState.m_204336_(BlockTags.f_13099_)) {
            this.blockType = "Pressure Plate";
        } else if (blockState.m_204336_(BlockTags.f_13034_)) {
            this.blockType = "Rail";
        } else if (block instanceof GlassBlock) {
            this.blockType = "Glass";
        } else if (blockState.m_204336_(BlockTags.f_13047_)) {
            this.blockType = "Ice";
        } else if (blockState.m_204336_(BlockTags.f_13064_) || blockState.m_204336_(BlockTags.f_13051_)) {
            this.blockType = "Coral";
        } else if (blockState.m_204336_(BlockTags.f_144265_)) {
            this.blockType = "Candle";
        } else if (block instanceof TorchBlock || block instanceof WallTorchBlock) {
            this.blockType = "Torch";
        } else if (block instanceof ChestBlock || block instanceof TrappedChestBlock) {
            this.blockType = "Chest";
        } else if (block instanceof FurnaceBlock || block instanceof BlastFurnaceBlock || block instanceof SmokerBlock) {
            this.blockType = "Furnace";
        } else if (block instanceof CraftingTableBlock) {
            this.blockType = "Crafting Table";
        } else if (block instanceof AnvilBlock) {
            this.blockType = "Anvil";
        } else if (block instanceof SpawnerBlock) {
            this.blockType = "Spawner";
        } else if (block instanceof LadderBlock || block instanceof VineBlock) {
            this.blockType = "Climbable";
        } else if (blockState.m_280296_()) {
            this.blockType = "Solid Block";
        } else if (block instanceof BushBlock || block instanceof TallGrassBlock || block instanceof DoublePlantBlock
                || block instanceof SeagrassBlock || block instanceof TallSeagrassBlock
                || block instanceof KelpBlock || block instanceof KelpPlantBlock) {
            this.blockType = "Plant";
        } else if (block instanceof AbstractBannerBlock) {
            this.blockType = "Banner";
        } else if (block instanceof ShulkerBoxBlock) {
            this.blockType = "Shulker Box";
        } else if (block instanceof BarrelBlock) {
            this.blockType = "Chest";
        } else if (block instanceof LadderBlock || block instanceof VineBlock) {
            this.blockType = "Climbable";
        } else {
            this.blockType = "Other";
        }


        // Block properties
        this.isAir = blockState.m_60795_();
        this.isFlammable = blockState.m_278200_() || !blockState.m_60819_().m_76178_() || isFluid;
        // The thresholds use the same hardness value stored below and are strict. Hardness 5.0
        // makes a block acid-resistant (over 3) and nearly immune (over 4) but not immune (over
        // 6). Hardness of exactly 3.0, or any negative hardness, passes none unless a tag applies.
        this.isAcidImmune = blockState.m_204336_(ModTags.Blocks.ACID_IMMUNE) || blockState.m_60800_(level, blockPos) > 6.0F;
        // The tag feeding this flag is ACID_TOLERANT, while ACID_RESISTANT feeds
        // isNearlyAcidImmune on the next line.
        this.isAcidResistant = blockState.m_204336_(ModTags.Blocks.ACID_TOLERANT) || blockState.m_60800_(level, blockPos) > 3.0F;
        this.isNearlyAcidImmune = blockState.m_204336_(ModTags.Blocks.ACID_RESISTANT) || blockState.m_60800_(level, blockPos) > 4.0F;

        // Light, hardness and blast resistance
        this.lightLevel = block.getLightEmission(blockState, level, blockPos);
        this.hardness = blockState.m_60800_(level, blockPos);
        // Taken from the block alone, with no state or position, unlike hardness.
        this.blastResistance = block.m_7325_();

        // Position
        this.blockXPos = blockPos.m_123341_();
        this.blockYPos = blockPos.m_123342_();
        this.blockZPos = blockPos.m_123343_();

        // Is it solid or fluid
        this.isSolid = blockState.m_280296_();
        // Fluid means the block is a LiquidBlock, the same test that gives the "Fluid" label.
        this.isFluid = block instanceof LiquidBlock;

        // Mod info
        ResourceLocation blockId = ForgeRegistries.BLOCKS.getKey(block);
        // The namespace part of the id, for example "minecraft" for vanilla blocks.
        this.modid = blockId.m_135827_();

        this.blockName = block.m_49954_();

        // Uses the display name from the loaded mod's metadata, or the raw namespace when no
        // loaded mod has that id.
        ModList.get().getModContainerById(modid).ifPresentOrElse(c -> { modDisplayName = c.getModInfo().getDisplayName();
        },() -> modDisplayName = modid);
    }

    public boolean isFluid() {
        return isFluid;
    }

    public boolean isSolid() {
        return isSolid;
    }

    public boolean isAir() {
        return isAir;
    }

    public boolean isFlammable() {
        return isFlammable;
    }

    public boolean isNearlyAcidImmune() {
        return isNearlyAcidImmune;
    }

    public boolean isAcidResistant() {
        return isAcidResistant;
    }

    public boolean isAcidImmune() {
        return isAcidImmune;
    }

    /**
     * One of the fixed labels from the constructor chain; every path through the chain sets it.
     */
    public String getBlockType() {
        return blockType;
    }

    public float getLightLevel() {
        return lightLevel;
    }

    /**
     * The same value that decides the three acid thresholds.
     */
    public float getHardness() {
        return hardness;
    }

    public float getBlastResistance() {
        return blastResistance;
    }

    public String getModid() {
        return modid;
    }

    public MutableComponent getBlockName() {
        return blockName;
    }

    public int getBlockZPos() {
        return blockZPos;
    }

    public int getBlockYPos() {
        return blockYPos;
    }

    public int getBlockXPos() {
        return blockXPos;
    }

    /**
     * Falls back to the namespace, so it equals getModid when no loaded mod claims it.
     */
    public String getModDisplayName() {
        return modDisplayName;
    }
}
