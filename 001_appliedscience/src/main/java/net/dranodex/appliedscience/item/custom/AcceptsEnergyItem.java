/*
 * Base class for items whose stacks hold Forge energy. The constructor keeps a capacity and
 * per-call receive and extract limits, and initCapabilities hands them, with the stack, to an
 * ItemEnergyCapabilityProvider. Three overrides then read the stack's ENERGY capability back: one
 * turns it into a whole number from 0 to 13, one into a red-to-yellow colour, and one into tooltip
 * lines. Subclasses pass their own constants into the constructor.
 */
package net.dranodex.appliedscience.item.custom;

import java.awt.Color;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.dranodex.appliedscience.capability.ItemEnergyCapabilityProvider;
import net.dranodex.appliedscience.item.api.AcceptsEnergyStorage;

import org.jetbrains.annotations.Nullable;

public class AcceptsEnergyItem extends Item {

    private final int capacity;
    private final int maxReceive;
    /**
     * Not private, unlike the other two limits, so code in this package can read it directly as
     * well as through getMaxExtract.
     */
    final int maxExtract;

    public AcceptsEnergyItem(Properties properties, int capacity, int maxReceive, int maxExtract) {
        super(properties.m_41487_(1));
        this.capacity = capacity;
        this.maxExtract = maxExtract;
        this.maxReceive = maxReceive;
    }

    public int getMaxExtract() {
        return maxExtract;
    }

    @Override
    public boolean m_142522_(ItemStack pStack) {
        return true;
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        // A re-equip happens only when the slot changes, so energy changing on a stack that stays
        // in the same slot does not cause one.
        return slotChanged;
    }

    @Override
    public int m_142158_(ItemStack pStack) {
        // The 13.0f makes the division floating point, so partial charge is not truncated; for
        // example 5,000 of 10,000 gives 6.5, which Math.round turns into 7. A stack without the
        // capability yields 0.
        return pStack.getCapability(ForgeCapabilities.ENERGY).map((e) -> Math.round(13.0f * e.getEnergyStored() / e.getMaxEnergyStored())).orElse(0);
    }

    @Override
    public int m_142159_(ItemStack pStack) {
        return pStack.getCapability(ForgeCapabilities.ENERGY).map(e -> {
            int max = e.getMaxEnergyStored();
            // A storage with no capacity gets colour 0 instead of dividing by zero.
            if (max <= 0) return 0;
            float ratio = (float)e.getEnergyStored() / e.getMaxEnergyStored(); // 0 to 1

                // The hue runs from 0 (red) when empty to 1/6 (yellow) when full, so a half-full
                // stack gets hue 1/12, an orange.
                return Color.HSBtoRGB(ratio / 6.0F, 1.0F, 1.0F);

        }).orElse(0);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        pStack.getCapability(ForgeCapabilities.ENERGY).ifPresent(cap -> {
            // Lines are added only when the capability is an AcceptsEnergyStorage; any other
            // storage adds nothing.
            if (cap instanceof AcceptsEnergyStorage e) {
                pTooltipComponents.add(Component.m_237113_("Energy: " + e.getEnergyStored() + " / " + e.getMaxEnergyStored() + " FE").m_130940_(ChatFormatting.AQUA));
                if (Screen.m_96638_()) {
                    pTooltipComponents.add(Component.m_237113_("Max Extracted: " + maxExtract).m_130940_(ChatFormatting.GREEN));
                    pTooltipComponents.add(Component.m_237113_("Max received: " + maxReceive).m_130940_(ChatFormatting.YELLOW));
                }
            }
        });
    }

    @Nullable
    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
        return new ItemEnergyCapabilityProvider(stack, capacity, maxReceive, maxExtract);
    }
}
