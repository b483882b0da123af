/*
 * Checks the block state at (0, EXIT_Y, 0) with m_60795_. Only when that check is true does it
 * pass the position and NULL_EXIT_BLOCK's m_49966_ state to m_46597_.
 */
package net.dranodex.appliedscience.data;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.dranodex.appliedscience.block.ModBlocks;

public class NullDimensionUtil {

    private static final int EXIT_Y = 2;

    public static void ensureExitExists(ServerLevel serverLevel) {
        BlockPos exitPos = new BlockPos(0, EXIT_Y, 0);
        if (serverLevel.m_8055_(exitPos).m_60795_()) {
            serverLevel.m_46597_(exitPos, ((Block) ModBlocks.NULL_EXIT_BLOCK.get()).m_49966_());
        }
    }
}
