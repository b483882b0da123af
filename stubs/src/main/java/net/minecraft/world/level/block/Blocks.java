// Stand-in for Minecraft's Blocks: the vanilla blocks the mod uses, registered under minecraft: names; not the real game.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    /**
     * Air here is a plain Block, so it keeps the default full-cube shape, while the game's air
     * block has an empty shape.
     */
    public static final Block f_50016_ = register("air", new Block(Properties.m_284310_().m_280640_().m_222994_()));
    public static final Block f_49990_ = register("water", new LiquidBlock(() -> Fluids.f_76193_, Properties.m_284310_().m_60978_(100).m_222994_()));
    public static final Block f_49991_ = register("lava", new LiquidBlock(() -> Fluids.f_76195_, Properties.m_284310_().m_60978_(100).m_222994_().m_60953_(s -> 15)));
    public static final Block f_50069_ = register("stone", new Block(Properties.m_284310_().m_60999_().m_60913_(1.5F, 6)));
    public static final Block f_49996_ = register("iron_ore", new Block(Properties.m_284310_().m_60999_().m_60913_(3, 3)));
    /**
     * A plain Block here, so this sand does not fall as the game's sand does.
     */
    public static final Block f_49992_ = register("sand", new Block(Properties.m_284310_().m_60978_(0.5F)));
    public static final Block f_50154_ = register("oak_door", new DoorBlock(Properties.m_284310_().m_60978_(3.0F)));
    public static final Block f_50652_ = register("cobblestone", new Block(Properties.m_284310_().m_60999_().m_60913_(2, 6)));
    public static final Block f_50075_ = register("iron_block", new Block(Properties.m_284310_().m_60999_().m_60913_(5, 6)));
    public static final Block f_50080_ = register("obsidian", new Block(Properties.m_284310_().m_60999_().m_60913_(50, 1200)));
    public static final Block f_50089_ = register("diamond_ore", new Block(Properties.m_284310_().m_60999_().m_60913_(3, 3)));
    public static final Block f_50094_ = register("furnace", new FurnaceBlock(Properties.m_284310_().m_60999_().m_60978_(3.5F).m_60953_(s -> 13)));
    public static final Block f_50126_ = register("ice", new Block(Properties.m_284310_().m_60978_(0.5F).m_60911_(0.98F)));
    public static final Block f_50134_ = register("netherrack", new Block(Properties.m_284310_().m_60999_().m_60978_(0.4F)));
    public static final Block f_50135_ = register("soul_sand", new Block(Properties.m_284310_().m_60978_(0.5F)));
    public static final Block f_50721_ = register("netherite_block", new Block(Properties.m_284310_().m_60999_().m_60913_(50, 1200)));
    public static final Block f_152474_ = register("deepslate_diamond_ore", new Block(Properties.m_60926_(f_50089_).m_60913_(4.5F, 3)));
    public static final Block f_152497_ = register("calcite", new Block(Properties.m_284310_().m_60999_().m_60978_(0.75F)));
    public static final Block f_152551_ = register("cobbled_deepslate", new Block(Properties.m_284310_().m_60999_().m_60913_(3.5F, 6)));
    /**
     * Unlike the game's log, this one has no axis property.
     */
    public static final Block f_49999_ = register("oak_log", new Block(Properties.m_284310_().m_60978_(2.0F)));
    public static final Block f_50050_ = register("oak_leaves", new Block(Properties.m_284310_().m_60978_(0.2F)));
    public static final Block f_50746_ = register("oak_sapling", new SaplingBlock(Properties.m_284310_().m_60978_(0.0F)));
    // The mod copies these two only for their properties; their vanilla names are not known here.
    public static final Block f_50109_ = register("f_50109_", new Block(Properties.m_284310_().m_60978_(0.8F)));
    public static final Block f_50374_ = register("f_50374_", new Block(Properties.m_284310_().m_60978_(0.8F)));

    // The vanilla data pack's block tags #minecraft:logs and #minecraft:leaves, bound as the game binds loaded tags.
    static {
        net.minecraft.core.registries.BuiltInRegistries.f_256975_.m_203693_(f_49999_).m_205769_(java.util.List.of(net.minecraft.tags.BlockTags.f_13106_));
        net.minecraft.core.registries.BuiltInRegistries.f_256975_.m_203693_(f_50050_).m_205769_(java.util.List.of(net.minecraft.tags.BlockTags.f_13035_));
    }

    private static Block register(String name, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), block);
        return block;
    }
}
