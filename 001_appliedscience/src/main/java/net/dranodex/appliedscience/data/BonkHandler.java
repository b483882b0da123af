/*
 * Tracks marked living entities as a static set of their UUIDs. Adding an entity twice or removing
 * an absent one changes nothing.
 */
package net.dranodex.appliedscience.data;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;

public class BonkHandler {
    // Maintain a set of entity UUIDs that are bonked
    public static Set<UUID> flipped = new HashSet<>();
    public static void bonk(LivingEntity entity) {
        flipped.add(entity.m_20148_());
    }
    public static void unBonk(LivingEntity entity) {
        flipped.remove(entity.m_20148_());
    }
    public static boolean isBonked(LivingEntity entity) {
        return flipped.contains(entity.m_20148_());
    }
}
