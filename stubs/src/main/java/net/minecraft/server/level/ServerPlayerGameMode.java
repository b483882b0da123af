// Stand-in for Minecraft's ServerPlayerGameMode: a player breaking blocks on the server; not the real game.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

public class ServerPlayerGameMode {
    protected final ServerPlayer f_9245_;

    public ServerPlayerGameMode(ServerPlayer player) { this.f_9245_ = player; }

    /** The player has mined the block through: the break event, the block removed, its drops (not in creative), then its experience. */
    public boolean m_9280_(BlockPos pos) {
        if (!(f_9245_.m_9236_() instanceof ServerLevel level)) return false;
        BlockState state = level.m_8055_(pos);
        if (state.m_60795_()) return false;
        BlockEvent.BreakEvent event = new BlockEvent.BreakEvent(level, pos, state, f_9245_);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        int exp = event.getExpToDrop();
        BlockEntity be = level.m_7702_(pos);
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        if (f_9245_.m_7500_()) return true;
        // Drops come with any held tool, unlike the game, which needs a tool that can harvest the
        // block.
        for (ItemStack drop : Block.m_49874_(state, level, pos, be, f_9245_, f_9245_.m_21205_())) Block.m_49840_(level, pos, drop);
        if (exp > 0) state.m_60734_().m_49805_(level, pos, exp);
        return true;
    }
}
