/*
 * On each server-side m_6883_ call for a player holding a SeaPropeller in either hand, takes 20
 * energy from the held stack and applies a brief mob effect. The main hand wins when both hands
 * hold one. Nothing happens once fewer than 20 energy remain.
 */
package net.dranodex.appliedscience.item.custom;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.ForgeCapabilities;

public class SeaPropeller extends AcceptsEnergyItem {
    private static final int capacity = 20000;
    private static final int maxReceive = 2000;
    private static final int maxExtract = 40;
    public static final int extracted = 25;

    public SeaPropeller(Item.Properties properties) {
        super(properties, capacity, maxReceive, maxExtract);
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        if (level.f_46443_) {
            return;
        }
        if(entity instanceof Player player) {
            ItemStack mainHandItem = player.m_21120_(InteractionHand.MAIN_HAND);
            ItemStack offHandItem = player.m_21120_(InteractionHand.OFF_HAND);

            // The hand-held stack pays the cost, not the stack passed in; with one in each hand,
            // only the main-hand stack is drained.
            ItemStack stackToUse = null;
            if(mainHandItem.m_41720_() instanceof SeaPropeller) {
                stackToUse = mainHandItem;
            } else if (offHandItem.m_41720_() instanceof SeaPropeller) {
                stackToUse = offHandItem;
            }

            if(stackToUse != null) {
                // map only serves to run the block when the capability is present; its result is
                // discarded.
                stackToUse.getCapability(ForgeCapabilities.ENERGY).map(given -> {
                    if(given.getEnergyStored() >= 20) {
                        given.extractEnergy(20, false);
                        // A duration of 1 with amplifier 1 means the effect only lasts while it
                        // keeps being reapplied by these calls.
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19593_, 1, 1));
                    }
                    return given;
                });
            }
        }

    }
}
