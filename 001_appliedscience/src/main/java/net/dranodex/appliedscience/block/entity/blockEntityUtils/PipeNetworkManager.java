/*
 * Maps pipe positions to their PipeNetwork in a public static map, so other code can read or
 * change it directly. rebuildAround builds a network through PipeNetworkUtils.buildPipeNetwork,
 * gives it the next counter value and points each member at it. get and remove normalise the key
 * with m_7949_().
 */
package net.dranodex.appliedscience.block.entity.blockEntityUtils;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class PipeNetworkManager {

    // blockpos -> network
    public static final Map<BlockPos, PipeNetwork> networkByPos = new HashMap<>();
    private static int versionCounter = 0;

    public static void rebuildAround(Level level, BlockPos pos) {
        PipeNetwork pipeNetwork = PipeNetworkUtils.buildPipeNetwork(level, pos.m_7949_());
        pipeNetwork.setVersion(++versionCounter);

        for (BlockPos member : pipeNetwork.members) {
            networkByPos.put(member, pipeNetwork);
        }
    }

    public static void remove(BlockPos pos) {
        networkByPos.remove(pos.m_7949_());
    }

    public static PipeNetwork get(BlockPos pos) {
        return networkByPos.get(pos.m_7949_());
    }

}
