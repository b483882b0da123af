/*
 * Remembers one BlockPos per player in a static map keyed by the player's UUID from m_20148_.
 * Setting a position again replaces the old one.
 */
package net.dranodex.appliedscience.data;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

public class BlockPreviewHandler {
    // Maintain the last stored block position for each player
    private static final Map<UUID, BlockPos> lastPositions = new HashMap<>();

    /**
     * Returns null when nothing is stored for the player or after clear.
     */
    public static BlockPos getBlockPos(Player player) {
        return lastPositions.get(player.m_20148_());
    }
    public static void setBlockPos(Player player, BlockPos pos) {
        lastPositions.put(player.m_20148_(), pos);
    }
    public static void clear(Player player) {
        lastPositions.remove(player.m_20148_());
    }
}
