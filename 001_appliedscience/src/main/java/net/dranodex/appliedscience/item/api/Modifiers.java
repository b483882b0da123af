/*
 * Tracks the modifier types active on a player as a list of enum names in the player's persistent
 * NBT data under MODIFIER_LIST, read back as ModifierTypes by getActiveModifier. applyModifier
 * appends a missing name and removeModifier deletes matching names, and both also add or remove a
 * mob effect for BREAK_SPEED. isAmp splits the types into two groups, and each bulk remover clears
 * one of them.
 */
package net.dranodex.appliedscience.item.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;

public class Modifiers {

    /**
     * Constant names are what gets stored, through name() on write and valueOf on read, so
     * renaming a constant makes entries already saved under the old name unreadable, and
     * getActiveModifier skips them.
     */
    public enum ModifierTypes {
        POTION_DURATION,
        ATTACKS_DEAL_FIRE,
        ATTACKS_DEAL_POISON,
        ATTACKS_DEAL_WITHER,
        ATTACKS_AMPLIFY_KNOCKBACK,
        BREAK_SPEED,
        NEGATE_DEATH,
        RANDOM_EFFECT,
        HALVED_KNOCKBACK,
        COOLDOWN_REDUCTION,
    }

    private static final EnumMap<ModifierTypes, Boolean> GET_TYPES = new EnumMap<>(ModifierTypes.class);
    static {
        GET_TYPES.put(ModifierTypes.POTION_DURATION, true);
        GET_TYPES.put(ModifierTypes.ATTACKS_DEAL_FIRE, true);
        GET_TYPES.put(ModifierTypes.ATTACKS_DEAL_POISON, true);
        GET_TYPES.put(ModifierTypes.ATTACKS_DEAL_WITHER, true);
        GET_TYPES.put(ModifierTypes.ATTACKS_AMPLIFY_KNOCKBACK, true);
        GET_TYPES.put(ModifierTypes.BREAK_SPEED, true);
        GET_TYPES.put(ModifierTypes.NEGATE_DEATH, true);
        GET_TYPES.put(ModifierTypes.HALVED_KNOCKBACK, true);
        GET_TYPES.put(ModifierTypes.RANDOM_EFFECT, true);
    }

    public static final String MODIFIER_LIST = "appliedscience:modifiers";

    /**
     * Switch expression over every constant, so a new constant without a case here fails to
     * compile; each key is appliedscience:active_modifier_ plus the lower-cased constant name,
     * e.g. BREAK_SPEED gives appliedscience:active_modifier_break_speed.
     */
    public static String getModifierTypePath(ModifierTypes type) {
        return switch (type) {
            case BREAK_SPEED -> "appliedscience:active_modifier_break_speed";
            case POTION_DURATION -> "appliedscience:active_modifier_potion_duration";
            case ATTACKS_DEAL_FIRE -> "appliedscience:active_modifier_attacks_deal_fire";
            case ATTACKS_DEAL_POISON -> "appliedscience:active_modifier_attacks_deal_poison";
            case ATTACKS_DEAL_WITHER -> "appliedscience:active_modifier_attacks_deal_wither";
            case ATTACKS_AMPLIFY_KNOCKBACK -> "appliedscience:active_modifier_attacks_amplify_knockback";
            case NEGATE_DEATH -> "appliedscience:active_modifier_negate_death";
            case RANDOM_EFFECT -> "appliedscience:active_modifier_random_effect";
            case HALVED_KNOCKBACK -> "appliedscience:active_modifier_halved_knockback";
            case COOLDOWN_REDUCTION -> "appliedscience:active_modifier_cooldown_reduction";
        };
    }

    /**
     * Gets the currently active modifiers on a player
     * @param pPlayer: player to be checked for active modifiers
     * @return list of modifiers that are currently active on player
     */
    public static List<ModifierTypes> getActiveModifier(Player pPlayer) {
        List<ModifierTypes> active = new ArrayList<>();

        // 8 is the NBT string tag type
        ListTag list = pPlayer.getPersistentData().m_128437_(MODIFIER_LIST, 8);
        for (Tag tag : list) {
            try {
                // valueOf throws IllegalArgumentException for a name that matches no constant;
                // that entry is skipped instead of failing the whole read, so the result can be
                // shorter than the stored list.
                active.add(ModifierTypes.valueOf(tag.m_7916_()));
            } catch (IllegalArgumentException ignored) {}
        }

        return active;
    }

    /**
     * Quickly check if the player has an active modifier
     * @param pPlayer: player to be checked for active modifiers
     * @param type: type of modifier to be checked
     * @return: true if the modifier is active on the player
     */
    public static boolean hasModifier(Player pPlayer, ModifierTypes type) {
        return getActiveModifier(pPlayer).contains(type);
    }

    /**
     * Checks if the player has any active modifiers
     * @param pPlayer: player to be checked for active modifiers
     * @return true if the player has any active modifiers
     */
    public static boolean hasModifier(Player pPlayer) {
        // Tests the stored list itself, so it is true even when getActiveModifier would skip every
        // entry in it.
        return !pPlayer.getPersistentData().m_128437_(MODIFIER_LIST, 8).isEmpty();
    }

    public static void applyModifier(ModifierTypes type, Player pPlayer) {
        // The check keeps each name stored at most once through this method, so the list order is
        // the order of first application.
        if (!hasModifier(pPlayer, type)) {
        ListTag list = pPlayer.getPersistentData().m_128437_(MODIFIER_LIST, 8);
        list.add(StringTag.m_129297_(type.name()));
        // Writing the list back under MODIFIER_LIST keeps the change even when the read returned a
        // list not yet held in the persistent data.
        pPlayer.getPersistentData().m_128365_(MODIFIER_LIST, list);
        }

        // Runs even when type was already stored, so the BREAK_SPEED effect is added again on each
        // call; the other nine types only change the stored list.
        switch (type) {
            case BREAK_SPEED -> pPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19598_, -1, 0, true, false, false));
        }
    }

    public static void removeModifier(Player pPlayer, ModifierTypes type) {
        if (!hasModifier(pPlayer, type)) return;

        ListTag list = pPlayer.getPersistentData().m_128437_(MODIFIER_LIST, 8);
        // removeIf drops every tag with that name, so no copy of it remains.
        list.removeIf(tag -> tag.m_7916_().equals(type.name()));
        pPlayer.getPersistentData().m_128365_(MODIFIER_LIST, list);

        switch (type) {
            case BREAK_SPEED -> pPlayer.m_21195_(MobEffects.f_19598_);
        }
    }

    public static ModifierTypes getOldestModifier(Player pPlayer) {
        List<ModifierTypes> active = getActiveModifier(pPlayer);
        // Because applyModifier appends, index 0 is the earliest applied type still stored: apply
        // ATTACKS_DEAL_FIRE then BREAK_SPEED and this returns ATTACKS_DEAL_FIRE; null when no
        // stored name is readable.
        return active.isEmpty() ? null : active.get(0);
    }

    public static String getModifierName(ModifierTypes type) {
        return switch (type) {
            case BREAK_SPEED -> "Break Speed";
            case POTION_DURATION -> "Extended Potion Duration";
            case ATTACKS_DEAL_FIRE -> "Attacks inflict Fire";
            case ATTACKS_DEAL_POISON -> "Attacks inflict Poison";
            case ATTACKS_DEAL_WITHER -> "Attacks inflict Withering";
            case ATTACKS_AMPLIFY_KNOCKBACK -> "Attacks Amplify Knockback";
            case NEGATE_DEATH -> "Negate Death";
            case RANDOM_EFFECT -> "Random Potion Effect";
            case HALVED_KNOCKBACK -> "75% Knockback reduction";
            case COOLDOWN_REDUCTION -> "Cooldown Reduction";
        };
    }

    public static boolean isAmp(ModifierTypes type) {
        // True for exactly three types; the other seven are the ones removeAllModifiers clears and
        // removeAllAmps leaves alone.
        return type.equals(ModifierTypes.NEGATE_DEATH) ||
                type.equals(ModifierTypes.HALVED_KNOCKBACK) ||
                type.equals(ModifierTypes.RANDOM_EFFECT);
    }


    public static void removeAllModifiers(Player pPlayer) {
        // Loops over a list built before any removal, so removeModifier rewriting the stored list
        // cannot disturb the iteration.
        for (ModifierTypes type : getActiveModifier(pPlayer)) {
            if (isAmp(type)) continue;
            removeModifier(pPlayer, type);
        }
    }

    public static void removeAllAmps(Player pPlayer) {
        for (ModifierTypes type : getActiveModifier(pPlayer)) {
            if (isAmp(type)) removeModifier(pPlayer, type);
        }
    }
}
