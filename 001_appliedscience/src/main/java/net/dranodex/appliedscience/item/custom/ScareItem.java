/*
 * Spends a large charge to set a timed flag in the player's persistent data, with sounds marking
 * each step. On the server, a use costs 500000 energy and starts a 1200 cooldown. It also removes
 * any all_target_end key and, only when has_scared is absent, stores the game time 1200 ahead
 * under has_scared. m_6883_ removes has_scared on the server once that stored time is reached, so
 * the next use can set it again. The tooltip switches between a long text and a short label
 * depending on the shift check.
 */
package net.dranodex.appliedscience.item.custom;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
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
import net.dranodex.appliedscience.sound.ModSounds;

import org.jetbrains.annotations.Nullable;

@Deprecated
public class ScareItem extends AcceptsEnergyItem {
    /**
     * A full 1000000 charge covers exactly two uses at 500000 each, and maxExtract equals that
     * cost.
     */
    private static final int capacity = 1000000;
    private static final int maxReceive = 8000;
    private static final int maxExtract = 500000;
    public static final int extracted = 500000;

    public ScareItem(Item.Properties properties) {
        super(properties, capacity, maxReceive, maxExtract);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand usedHand) {

        if (level.f_46443_) {
            return InteractionResultHolder.m_19100_(player.m_21120_(usedHand));
        }

        ItemStack stack = player.m_21120_(usedHand);
        IEnergyStorage energyStorage = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);

        // This sound plays on every server-side use before any check, including uses that then
        // fail.
        level.m_5594_(null, player.m_20183_(), ModSounds.MICRO_AIR_JET_FAIL_NOISE.get(), SoundSource.PLAYERS, 1, 1);

        if (energyStorage == null) {
            return InteractionResultHolder.m_19100_(stack);
        }

        // Below 500000 stored, a second sound plays and nothing is extracted.
        if (energyStorage.getEnergyStored() < extracted) {
            level.m_5594_(null, player.m_20183_(), ModSounds.INTERACTION_FAIL_SOUND.get(), SoundSource.PLAYERS, 1, 1);
            return InteractionResultHolder.m_19100_(stack);
        }

        energyStorage.extractEnergy(extracted, false);

        player.m_36335_().m_41524_(stack.m_41720_(), 1200);

        // all_target_end is removed on every paid use, whether or not has_scared is already
        // present.
        if (player.getPersistentData().m_128441_("appliedscience:all_target_end")) {
            player.getPersistentData().m_128473_("appliedscience:all_target_end");
        }

        // has_scared holds an expiry time rather than a yes/no value. While it is present, a
        // repeated use still spends energy and cooldown but neither moves the expiry nor plays the
        // scare sound.
        if (!player.getPersistentData().m_128441_("appliedscience:has_scared")) {
            player.getPersistentData().m_128356_("appliedscience:has_scared", level.m_46467_() + 1200L);
            level.m_5594_(null, player.m_20183_(), ModSounds.SCARE_ITEM_SOUND.get(), SoundSource.PLAYERS, 1, 1);
        }


        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        if (!(entity instanceof Player player))
            return;
        if (level.f_46443_)
            return;

        // Clears the flag once the game time reaches the stored value: set at time 5000 with
        // expiry 6200, it is removed on the first call at or after 6200.
        if (player.getPersistentData().m_128441_("appliedscience:has_scared")) {
            if (level.m_46467_() >= player.getPersistentData().m_128454_("appliedscience:has_scared")) {
                player.getPersistentData().m_128473_("appliedscience:has_scared");
            }
        }
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        // The shift check picks the long description; otherwise a short label and a hint line are
        // shown.
        if(Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237113_("Causes all mobs in a 64 block radius to be afraid of the player for one minute")
                    .m_130940_(ChatFormatting.RED));
        } else {
            pTooltipComponents.add(Component.m_237113_("DEV ITEM").m_130940_(ChatFormatting.LIGHT_PURPLE).m_130940_(ChatFormatting.BOLD));
            pTooltipComponents.add(Component.m_237113_("Hold SHIFT for more info").m_130940_(ChatFormatting.DARK_GRAY));
        }
    }
}
