/*
 * Defines two item rarities by name, each with the chat colour used for its item names.
 */
package net.dranodex.appliedscience.util;

import net.minecraft.ChatFormatting;
import net.minecraft.world.item.Rarity;

public class ModRarities {
    public static final Rarity HYPOTHETICAL = Rarity.create("hypothetical", ChatFormatting.RED);
    public static final Rarity UNBALANCED = Rarity.create("unbalanced", ChatFormatting.DARK_BLUE);
}
