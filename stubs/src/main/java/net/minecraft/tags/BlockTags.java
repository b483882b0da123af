// Stand-in for Minecraft's BlockTags: the vanilla block tag keys the mod checks (plus Forge's create); not the real game.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> f_13029_ = create(new ResourceLocation("sand"));
    public static final TagKey<Block> f_13030_ = create(new ResourceLocation("stairs"));
    public static final TagKey<Block> f_13031_ = create(new ResourceLocation("slabs"));
    public static final TagKey<Block> f_13032_ = create(new ResourceLocation("walls"));
    public static final TagKey<Block> f_13034_ = create(new ResourceLocation("rails"));
    public static final TagKey<Block> f_13035_ = create(new ResourceLocation("leaves"));
    public static final TagKey<Block> f_13036_ = create(new ResourceLocation("trapdoors"));
    public static final TagKey<Block> f_13037_ = create(new ResourceLocation("small_flowers"));
    public static final TagKey<Block> f_13038_ = create(new ResourceLocation("beds"));
    public static final TagKey<Block> f_13039_ = create(new ResourceLocation("fences"));
    public static final TagKey<Block> f_13040_ = create(new ResourceLocation("tall_flowers"));
    public static final TagKey<Block> f_13047_ = create(new ResourceLocation("ice"));
    public static final TagKey<Block> f_13051_ = create(new ResourceLocation("corals"));
    public static final TagKey<Block> f_13055_ = create(new ResourceLocation("fence_gates"));
    public static final TagKey<Block> f_13064_ = create(new ResourceLocation("coral_blocks"));
    public static final TagKey<Block> f_13068_ = create(new ResourceLocation("signs"));
    public static final TagKey<Block> f_13073_ = create(new ResourceLocation("crops"));
    public static final TagKey<Block> f_13087_ = create(new ResourceLocation("campfires"));
    public static final TagKey<Block> f_13089_ = create(new ResourceLocation("wool"));
    public static final TagKey<Block> f_13090_ = create(new ResourceLocation("planks"));
    public static final TagKey<Block> f_13091_ = create(new ResourceLocation("stone_bricks"));
    public static final TagKey<Block> f_13093_ = create(new ResourceLocation("buttons"));
    public static final TagKey<Block> f_13099_ = create(new ResourceLocation("pressure_plates"));
    public static final TagKey<Block> f_13103_ = create(new ResourceLocation("doors"));
    public static final TagKey<Block> f_13104_ = create(new ResourceLocation("saplings"));
    public static final TagKey<Block> f_13106_ = create(new ResourceLocation("logs"));
    public static final TagKey<Block> f_144265_ = create(new ResourceLocation("candles"));
    public static final TagKey<Block> f_144280_ = create(new ResourceLocation("mineable/axe"));
    public static final TagKey<Block> f_144281_ = create(new ResourceLocation("mineable/hoe"));
    public static final TagKey<Block> f_144282_ = create(new ResourceLocation("mineable/pickaxe"));
    public static final TagKey<Block> f_144283_ = create(new ResourceLocation("mineable/shovel"));
    public static final TagKey<Block> f_144285_ = create(new ResourceLocation("needs_iron_tool"));
    public static final TagKey<Block> f_198156_ = create(new ResourceLocation("terracotta"));
    public static final TagKey<Block> f_260523_ = create(new ResourceLocation("all_hanging_signs"));

    public static TagKey<Block> create(ResourceLocation id) { return TagKey.m_203882_(Registries.f_256747_, id); }
}
