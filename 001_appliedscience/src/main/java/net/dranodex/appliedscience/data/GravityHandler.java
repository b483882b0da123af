/*
 * Tracks flipped living entities as a static set of UUIDs from m_20148_. Flipping twice or
 * unflipping an absent entity changes nothing.
 */
package net.dranodex.appliedscience.data;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;

public class GravityHandler {
    // Maintain a set of entity UUIDs that are flipped
    public static Set<UUID> flipped = new HashSet<>();
    public static void flip(LivingEntity player) {
        flipped.add(player.m_20148_());
    }
    public static void unFlip(LivingEntity player) {
        flipped.remove(player.m_20148_());
    }
    public static boolean isFlipped(LivingEntity player) {
        return flipped.contains(player.m_20148_());
    }
}
