/*
 * Tracks a per-stack soul count in the appliedscience:stored_souls NBT int, bounded above by a
 * per-item maximum fixed at construction.
 */
package net.dranodex.appliedscience.item.custom;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class TormentNexusItem extends Item {
    private final int maxSouls;
    public TormentNexusItem(Item.Properties pProperties, int maxSouls) {
        super(pProperties);
        this.maxSouls = maxSouls;
    }

    public int getMaxSouls() {
        return maxSouls;
    }

    /**
     * Writes the value as given, with no check against zero or maxSouls.
     */
    public void setSouls(ItemStack stack, int setTo) {
        stack.m_41784_().m_128405_("appliedscience:stored_souls", setTo);
    }

    public int getSouls(ItemStack stack) {
        if (stack.m_41782_() && stack.m_41784_().m_128441_("appliedscience:stored_souls")) {
            return stack.m_41784_().m_128451_("appliedscience:stored_souls");
        }
        return 0;
    }


    /**
     * Returns what was removed: with 5 stored, asking for 8 takes 5 and leaves 0.
     */
    public int extractSouls(ItemStack stack, int amount) {
        if (stack.m_41782_() && stack.m_41784_().m_128441_("appliedscience:stored_souls")) {
            int current = getSouls(stack);
            int extracted = Math.min(amount, current);
            setSouls(stack, current - extracted);
            return extracted;
        }
        return 0;
    }

    public int receiveSouls(ItemStack stack, int amount) {
        int current = getSouls(stack);
        // Remaining space caps the amount: with maxSouls 10 and 7 stored, offering 5 adds 3.
        int received = Math.min(amount, maxSouls - current);
        setSouls(stack, current + received);
        return received;
    }
}
