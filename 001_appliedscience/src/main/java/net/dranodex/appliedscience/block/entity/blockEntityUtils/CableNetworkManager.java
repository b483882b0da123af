/*
 * Maps block positions in each Level to the CableNetwork they belong to, in one static map.
 * rebuildAround builds a network and registers its members, remove forgets one position, and get
 * looks one up.
 */
package net.dranodex.appliedscience.block.entity.blockEntityUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class CableNetworkManager {

    private static final Map<Level, Map<BlockPos, CableNetwork>> networkByPos = Collections.synchronizedMap(new WeakHashMap<>());
    private static int versionCounter = 0;

    public static void rebuildAround(Level level, BlockPos pos) {
        CableNetwork energyNetwork = CableNetworkUtils.buildCableNetwork(level, pos.m_7949_());
        // Because of the pre-increment, the first network gets version 1, and getVersion returns
        // the latest version assigned, or 0 before any rebuild.
        energyNetwork.setVersion(++versionCounter);

        for (BlockPos member : energyNetwork.members) {
            networkByPos.computeIfAbsent(level, key -> new HashMap<>()).put(member, energyNetwork);
        }
    }

    public static int getVersion() {
        return versionCounter;
    }

    public static void remove(Level level, BlockPos pos) {
        networkByPos.computeIfAbsent(level, key -> new HashMap<>()).remove(pos.m_7949_());
    }

    public static CableNetwork get(Level level, BlockPos pos) {
        // Returns null when the level has no map or the position is not registered. The empty
        // default means a read never creates a map.
        return networkByPos.getOrDefault(level, Map.of()).get(pos.m_7949_());
    }

}
