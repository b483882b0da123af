/*
 * Energy item that acts only on server-side use with at least 500000 stored. It spends that
 * energy, puts the item on a 1200-tick cooldown and records a game-time expiry under
 * "appliedscience:has_scared" in the player's persistent data. A per-stack callback removes that
 * entry once the expiry has passed, and the tooltip describes the effect.
 */
package net.dranodex.appliedscience.block.entity;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.dranodex.appliedscience.item.custom.AcceptsEnergyItem;

import org.jetbrains.annotations.Nullable;

public class ScareItem extends AcceptsEnergyItem {
    /**
     * Holds 1000000, so a full charge covers two uses of 500000 each.
     */
    private static final int capacity = 1_000_000;
    private static final int maxReceive = 8_000;
    private static final int maxExtract = 500_000;
    public static final int extracted = 500_000;

    public ScareItem(Item.Properties properties) {
        super(properties, capacity, maxReceive, maxExtract);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        if (pLevel.f_46443_) return InteractionResultHolder.m_19100_(pPlayer.m_21120_(pUsedHand));
        ItemStack stack = pPlayer.m_21120_(pUsedHand);
        IEnergyStorage energyStorage = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        if (energyStorage == null) return InteractionResultHolder.m_19100_(stack);
        // Returns without drawing any energy when the store cannot cover a whole use.
        if (energyStorage.getEnergyStored() < extracted) return InteractionResultHolder.m_19100_(stack);
        energyStorage.extractEnergy(extracted, false);
        pPlayer.m_36335_().m_41524_(stack.m_41720_(), 1200);
        // An existing entry is not overwritten, so using the item again before the entry is
        // cleared does not extend the expiry.
        if (!pPlayer.getPersistentData().m_128441_("appliedscience:has_scared"))
            pPlayer.getPersistentData().m_128356_("appliedscience:has_scared", pLevel.m_46467_() + 1200);
        return InteractionResultHolder.m_19096_(stack);
    }

    public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
        if (!(pEntity instanceof Player pPlayer)) return;
        if (pLevel.f_46443_) return;
        if (!pPlayer.getPersistentData().m_128441_("appliedscience:has_scared")) return;
        // The entry is removed only from this callback, so it stays until the callback runs on or
        // after the stored time. For example, a use at time 5000 stores 6200, and removal happens
        // at 6200 or later.
        if (pLevel.m_46467_() < pPlayer.getPersistentData().m_128454_("appliedscience:has_scared")) return;
        pPlayer.getPersistentData().m_128473_("appliedscience:has_scared");
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        if (Screen.m_96638_())
            pTooltipComponents.add(Component.m_237113_("Causes all mobs in a 64 block radius to be afraid of the player for one minute").m_130940_(ChatFormatting.RED));
        else
            pTooltipComponents.add(Component.m_237113_("Hold SHIFT for more info").m_130940_(ChatFormatting.DARK_GRAY));
    }
}
