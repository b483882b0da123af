package net.dranodex.appliedscience.item.custom;

import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.network.PacketDistributor;
import net.dranodex.appliedscience.data.network.ModNetwork;
import net.dranodex.appliedscience.data.packet.TimeRewinderCostInfoPacket;
import net.dranodex.appliedscience.data.packet.TimeRewinderInfoPacket;
import net.dranodex.appliedscience.sound.ModSounds;

import org.jetbrains.annotations.Nullable;

/**
 * TimeRewinderItem leads to the ability to save a position and teleport back to it, at the cost of energy.
 * If no position is marked, right-clicking marks the current position.
 * If the player then right-clicks again without crouching, the item will send the player back to the marked position,
 * while right-clicking when crouching clears the mark.
 */
public class TimeRewinderItem extends AcceptsEnergyItem {

    /**
     * 1000*10000 = 10,000,000. This is also the cap on a teleport's cost, so a full charge covers
     * any distance.
     */
    private static final int capacity = 1000*10000;
    private static final int maxReceive = 1000*10000;
    /**
     * This is the charge for setting a mark, the minimum teleport cost, and the threshold every
     * use is checked against.
     */
    private static final int energy_extracted = 100000;
    private static final int maxExtract = 1000*10000;

    public TimeRewinderItem(Item.Properties properties) {
        super(properties, capacity, maxReceive, maxExtract);
    }

    /**
     * Right-click using this item to set a time mark, teleport back to it or clear it
     * Will fail if the player does not have enough energy
     * @param pLevel The player's level
     * @param pPlayer The player entity
     * @param pUsedHand The hand that is being used
     * @return A result that shows what happened from right-clicking with this item
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        if (!pLevel.f_46443_) {
            ItemStack stack = pPlayer.m_21120_(pUsedHand);
            IEnergyStorage energyStorage = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
            // With no energy capability the use fails without the failure sound.
            if (energyStorage == null) return InteractionResultHolder.m_19100_(stack);
            if (energyStorage.getEnergyStored() < energy_extracted) {
                pLevel.m_5594_(null, pPlayer.m_20183_(), ModSounds.INTERACTION_FAIL_SOUND.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                return InteractionResultHolder.m_19100_(stack);
            }

            // Mark a position if there is not one, otherwise teleport to it or clear it
            CompoundTag data = stack.m_41784_();

            // This sound plays on every use that passes the energy check, including teleports that
            // then fail.
            pLevel.m_5594_(null, pPlayer.m_20183_(), ModSounds.MICRO_AIR_JET_FAIL_NOISE.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
            // Register set pos if none is stored yet
            if (!data.m_128441_("appliedscience:set_position_x")) {
                energyStorage.extractEnergy(energy_extracted, false);

                // Whole block coordinates are stored as doubles, with Y raised by 0.5. The
                // dimension is kept as a ResourceLocation string.
                data.m_128347_("appliedscience:set_position_x", pPlayer.m_20183_().m_123341_());
                data.m_128347_("appliedscience:set_position_y", pPlayer.m_20183_().m_123342_() + 0.5);
                data.m_128347_("appliedscience:set_position_z", pPlayer.m_20183_().m_123343_());
                data.m_128359_("appliedscience:set_position_dim", pLevel.m_46472_().m_135782_().toString());
                // Clear set pos and teleport to it
            } else if (!pPlayer.m_6047_()) {
                // Teleporting needs both a mark and m_6047_ false. Otherwise the last branch
                // clears the mark without a further charge.
                double markX = data.m_128459_("appliedscience:set_position_x");
                double markY = data.m_128459_("appliedscience:set_position_y");
                double markZ = data.m_128459_("appliedscience:set_position_z");
                ResourceKey<Level> markDim = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(data.m_128461_("appliedscience:set_position_dim")));


                // Calculate required energy
                int cost = Math.min(Math.max(energy_extracted * (int)Math.sqrt(pPlayer.m_20275_(markX, markY, markZ)/5), energy_extracted), capacity);

                // cost is 100,000 times the floored square root of m_20275_(...)/5, kept between
                // 100,000 and 10,000,000. For example, a value of 2000 gives 20, so the cost is
                // 2,000,000. Any value under 20 floors to 1 or 0 and costs the 100,000 minimum.
                // When the stored energy is short, the client is told the cost, and the mark and
                // energy stay.
                if (energyStorage.getEnergyStored() < cost) {
                    if (pPlayer instanceof ServerPlayer serverPlayer) {
                        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new TimeRewinderCostInfoPacket(cost));
                    }
                    return InteractionResultHolder.m_19100_(stack);
                }

                // Teleport, and change dimension if necessary
                if (pPlayer instanceof ServerPlayer serverPlayer && pLevel instanceof ServerLevel currentLevel) {
                    // If the server has no level for the saved dimension, the use fails and the
                    // mark and energy are kept.
                    if (!currentLevel.m_46472_().equals(markDim)) {
                        ServerLevel targetLevel = currentLevel.m_7654_().m_129880_(markDim);
                        if (targetLevel == null) return InteractionResultHolder.m_19100_(stack);
                        serverPlayer.m_264318_(targetLevel, markX, markY, markZ, Set.of(), pPlayer.m_146908_(), pPlayer.m_146909_());
                    } else {
                        pPlayer.m_6021_(markX, markY, markZ);
                    }
                }

                pLevel.m_5594_(null, pPlayer.m_20183_(), ModSounds.TELEPORT_NOISE.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                // The charge is taken only after the move.
                energyStorage.extractEnergy(cost, false);
                pPlayer.m_183634_();
                data.m_128473_("appliedscience:set_position_x");
                data.m_128473_("appliedscience:set_position_y");
                data.m_128473_("appliedscience:set_position_z");
                data.m_128473_("appliedscience:set_position_dim");
            } else {
                data.m_128473_("appliedscience:set_position_x");
                data.m_128473_("appliedscience:set_position_y");
                data.m_128473_("appliedscience:set_position_z");
                data.m_128473_("appliedscience:set_position_dim");
            }

            // The packet is sent after the tag changes, so it reports whether a mark remains.
            if (pPlayer instanceof ServerPlayer serverPlayer) {
                ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new TimeRewinderInfoPacket(data.m_128441_("appliedscience:set_position_x")));
            }
            return InteractionResultHolder.m_19096_(stack);
        } else {
            return InteractionResultHolder.m_19100_(pPlayer.m_21120_(pUsedHand));
        }
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);

        // The expanded tooltip lists the saved coordinates only while a mark exists. The dimension
        // is not shown.
        if (Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237113_("Allows for teleporting to a previously set position ")
                    .m_130940_(ChatFormatting.RED));
            if (pStack.m_41784_().m_128441_("appliedscience:set_position_x")) {
                pTooltipComponents.add(Component.m_237113_("Saved position: " + pStack.m_41784_().m_128459_("appliedscience:set_position_x") + ", "
                        + pStack.m_41784_().m_128459_("appliedscience:set_position_y") + ", "
                        + pStack.m_41784_().m_128459_("appliedscience:set_position_z"))
                        .m_130940_(ChatFormatting.GRAY).m_130940_(ChatFormatting.ITALIC));
            }
        } else {
            pTooltipComponents.add(Component.m_237113_("Hold SHIFT for more info")
                    .m_130940_(ChatFormatting.DARK_GRAY));
        }
    }
}
