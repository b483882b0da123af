/*
 * Registers, per Level, which PipeNetwork each block position belongs to, and stamps each rebuilt
 * network with a version from a static counter.
 */
package net.dranodex.appliedscience.block.entity.blockEntityUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class PipeNetworkManager {

    // level -> blockpos -> network (one map per level, so dimensions and the client don't share entries)
    public static final Map<Level, Map<BlockPos, PipeNetwork>> networkByPos = Collections.synchronizedMap(new WeakHashMap<>());
    private static int versionCounter = 0;

    public static void rebuildAround(Level level, BlockPos pos) {
        PipeNetwork pipeNetwork = PipeNetworkUtils.buildPipeNetwork(level, pos.m_7949_());
        pipeNetwork.setVersion(++versionCounter);

        for (BlockPos member : pipeNetwork.members) {
            networkByPos.computeIfAbsent(level, key -> new HashMap<>()).put(member, pipeNetwork);
        }
    }

    public static void remove(Level level, BlockPos pos) {
        // computeIfAbsent creates an empty map for a level not yet seen before removing.
        networkByPos.computeIfAbsent(level, key -> new HashMap<>()).remove(pos.m_7949_());
    }

    public static PipeNetwork get(Level level, BlockPos pos) {
        return networkByPos.getOrDefault(level, Map.of()).get(pos.m_7949_());
    }

}
