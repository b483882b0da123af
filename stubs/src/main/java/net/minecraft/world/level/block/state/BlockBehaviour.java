// Stand-in for Minecraft's BlockBehaviour: a block's overridable behaviour and its Properties; not the real game.
package net.minecraft.world.level.block.state;

import java.util.List;
import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class BlockBehaviour {
    protected final Properties f_60439_;

    protected BlockBehaviour(Properties properties) { f_60439_ = properties; }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return Shapes.m_83144_(); }
    /**
     * In the game a block whose properties turn off collision gets an empty collision shape; this
     * stub always returns the outline shape, and its Properties have no such setting.
     */
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return m_5940_(state, level, pos, context); }
    public VoxelShape m_7952_(BlockState state, BlockGetter level, BlockPos pos) { return m_5940_(state, level, pos, CollisionContext.m_82749_()); }
    public boolean m_7923_(BlockState state) { return false; }
    public boolean m_6104_(BlockState state, BlockState adjacent, Direction side) { return false; }
    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {}
    /** Called when the block at pos changes; drops the block entity when the block itself changes. */
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        if (state.m_155947_() && !state.m_60713_(newState.m_60734_())) level.m_46747_(pos);
    }
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block neighbor, BlockPos fromPos, boolean isMoving) {}
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {}
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}
    public BlockState m_6843_(BlockState state, Rotation rotation) { return state; }
    public BlockState m_6943_(BlockState state, Mirror mirror) { return state; }
    public float m_7325_() { return f_60439_.explosionResistance; }
    public int getLightEmission(BlockState state, BlockGetter level, BlockPos pos) { return f_60439_.lightEmission.applyAsInt(state); }
    public FluidState m_5888_(BlockState state) { return Fluids.f_76191_.m_76145_(); }

    /**
     * What the block drops: its loot table <ns>:blocks/<name>, rolled; nothing without one. The game's own tables are not
     * shipped here: a block of the game (minecraft:) drops itself, as most of them do.
     */
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder params) {
        if (f_60439_.noLootTable) return List.of();
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
        if (id.m_135827_().equals("minecraft")) return List.of(new ItemStack(state.m_60734_()));
        // The game adds the block state to the loot parameters before rolling the table; this stub
        // passes them on just as the caller built them.
        return ((ServerLevel) params.level()).m_7654_().m_278653_().m_278676_(new ResourceLocation(id.m_135827_(), "blocks/" + id.m_135815_())).getRandomItems(params);
    }

    public static class Properties {
        float destroyTime, explosionResistance, friction = 0.6F, jumpFactor = 1.0F;
        boolean isAir, requiresCorrectTool, canOcclude = true, ignitedByLava, noLootTable;
        SoundType soundType = SoundType.f_56742_;
        ToIntFunction<BlockState> lightEmission = s -> 0;

        private Properties() {}

        public static Properties m_284310_() { return new Properties(); }
        public static Properties m_60926_(BlockBehaviour block) {
            Properties o = block.f_60439_, p = new Properties();
            p.destroyTime = o.destroyTime; p.explosionResistance = o.explosionResistance; p.friction = o.friction;
            p.jumpFactor = o.jumpFactor; p.isAir = o.isAir;
            p.requiresCorrectTool = o.requiresCorrectTool; p.canOcclude = o.canOcclude; p.ignitedByLava = o.ignitedByLava;
            p.noLootTable = o.noLootTable; p.soundType = o.soundType; p.lightEmission = o.lightEmission;
            return p;
        }

        public Properties m_155954_(float time) { destroyTime = time; return this; }
        public Properties m_155956_(float resistance) { explosionResistance = Math.max(0, resistance); return this; }
        public Properties m_60913_(float time, float resistance) { return m_155954_(time).m_155956_(resistance); }
        public Properties m_60978_(float strength) { return m_60913_(strength, strength); }
        public Properties m_60966_() { return m_60978_(0); }
        public Properties m_60999_() { requiresCorrectTool = true; return this; }
        public Properties m_60955_() { canOcclude = false; return this; }
        public Properties m_60918_(SoundType sound) { soundType = sound; return this; }
        public Properties m_60911_(float f) { friction = f; return this; }
        public Properties m_60967_(float f) { jumpFactor = f; return this; }
        public Properties m_278183_() { ignitedByLava = true; return this; }
        public Properties m_280640_() { isAir = true; return this; }
        public Properties m_222994_() { noLootTable = true; return this; }
        public Properties m_60953_(ToIntFunction<BlockState> light) { lightEmission = light; return this; }
    }
}
