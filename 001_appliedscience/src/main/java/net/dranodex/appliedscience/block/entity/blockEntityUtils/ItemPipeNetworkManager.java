/*
 * Maps each item pipe position to its ItemPipeNetwork in one static map keyed by position alone.
 * rebuildAround builds a network from a position, stamps it with the next counter value and
 * overwrites the entry of every member. Positions the search does not reach keep their old entry
 * until remove is called.
 */
package net.dranodex.appliedscience.block.entity.blockEntityUtils;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class ItemPipeNetworkManager {

    // blockpos -> network
    private static final Map<BlockPos, ItemPipeNetwork> networkByPos = new HashMap<>();
    private static int versionCounter = 0;

    public static void rebuildAround(Level level, BlockPos pos) {
        ItemPipeNetwork itemPipeNetwork = ItemPipeNetworkUtils.buildCableNetwork(level, pos.m_7949_());
        itemPipeNetwork.setVersion(++versionCounter);

        for (BlockPos member : itemPipeNetwork.members) {
            networkByPos.put(member, itemPipeNetwork);
        }
    }

    public static void remove(BlockPos pos) {
        networkByPos.remove(pos.m_7949_());
    }

    public static ItemPipeNetwork get(BlockPos pos) {
        return networkByPos.get(pos.m_7949_());
    }

}
