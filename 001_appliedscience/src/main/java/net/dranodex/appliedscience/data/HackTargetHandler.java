/*
 * Keeps one hack target per player as a pair of UUIDs in a static map, so setting a new target
 * replaces the earlier one. getHackingTarget looks up the stored UUID in the given ServerLevel
 * through m_8791_. It returns the entity only if the result is a LivingEntity, and null otherwise.
 */
package net.dranodex.appliedscience.data;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class HackTargetHandler {
    private static final Map<UUID, UUID> hackingTargets = new HashMap<>();

    public static void setHackingTarget(Player player, LivingEntity entity) {
        hackingTargets.put(player.m_20148_(), entity.m_20148_());
    }

    public static LivingEntity getHackingTarget(Player player, ServerLevel level) {
        UUID targetUUID = hackingTargets.get(player.m_20148_());

        if (targetUUID == null) {
            return null;
        }

        Entity entity = level.m_8791_(targetUUID);
        return (entity instanceof LivingEntity livingEntity) ? livingEntity : null;
    }

    /**
     * This checks only the map, so it can be true while getHackingTarget returns null.
     */
    public static boolean hasTarget(Player player) {
        return hackingTargets.containsKey(player.m_20148_());
    }

    public static void clear(Player player) {
        hackingTargets.remove(player.m_20148_());
    }
}
