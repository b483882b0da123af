// Stand-in for Forge's BlockEvent: events about a block at a position (a player breaking it).
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
    private final LevelAccessor level;
    private final BlockPos pos;
    private final BlockState state;

    public BlockEvent(LevelAccessor level, BlockPos pos, BlockState state) {
        this.level = level;
        this.pos = pos;
        this.state = state;
    }

    public BlockPos getPos() { return pos; }

    public BlockState getState() { return state; }

    @Cancelable
    public static class BreakEvent extends BlockEvent {
        private final Player player;
        private final int exp;

        public BreakEvent(Level level, BlockPos pos, BlockState state, Player player) {
            super(level, pos, state);
            this.player = player;
            // Fortune and Silk Touch are always passed as 0 and the tool is not checked, unlike
            // Forge, which reads the main-hand enchantments.
            this.exp = state.m_60734_().getExpDrop(state, level, level.f_46441_, pos, 0, 0);
        }

        public Player getPlayer() { return player; }

        /** The experience the block drops when it is broken. */
        public int getExpToDrop() { return exp; }
    }
}
