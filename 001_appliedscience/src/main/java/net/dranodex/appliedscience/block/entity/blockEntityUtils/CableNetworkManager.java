/*
 * Keeps one static map from each cable position to the CableNetwork that contains it.
 * rebuildAround runs the search from a position, stamps the result with the next counter value and
 * points every member at it. get and remove pass the key through m_7949_() first, the same form
 * the search stores.
 */
package net.dranodex.appliedscience.block.entity.blockEntityUtils;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class CableNetworkManager {

    private static final Map<BlockPos, CableNetwork> networkByPos = new HashMap<>();
    private static int versionCounter = 0;

    public static void rebuildAround(Level level, BlockPos pos) {
        CableNetwork energyNetwork = CableNetworkUtils.buildCableNetwork(level, pos.m_7949_());
        // This is a pre-increment, so the first network built gets version 1 and each later
        // rebuild gets a higher number than any before it.
        energyNetwork.setVersion(++versionCounter);

        for (BlockPos member : energyNetwork.members) {
            networkByPos.put(member, energyNetwork);
        }
    }

    public static int getVersion() {
        return versionCounter;
    }

    public static void remove(BlockPos pos) {
        networkByPos.remove(pos.m_7949_());
    }

    public static CableNetwork get(BlockPos pos) {
        return networkByPos.get(pos.m_7949_());
    }

}
