/*
 * Implements an energy-powered sound board that stores a selected index on the stack under the key
 * appliedscience:selected_sound. When player.m_6144_() is true, using it advances the index,
 * wrapping past soundCap back to 0, and sends a SoundSwitchPacket with the new index to that
 * player. Otherwise it plays the sound for the stored index and takes energy. Both branches first
 * need at least extracted energy stored, and all of this work happens only when level.f_46443_ is
 * false.
 */
package net.dranodex.appliedscience.item.custom;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.network.PacketDistributor;
import net.dranodex.appliedscience.data.network.ModNetwork;
import net.dranodex.appliedscience.data.packet.SoundSwitchPacket;
import net.dranodex.appliedscience.sound.ModSounds;

public class SoundBoardItem extends AcceptsEnergyItem {
    /**
     * soundCap is the highest valid index, not a count: with 6, indices 0 through 6 select seven
     * sounds, one per switch case below.
     */
    private static final int soundCap = 6; //change every time a sound is added

    private static final int capacity = 1000;
    private static final int maxReceive = 1000;
    private static final int maxExtract = 10;
    /**
     * Both the energy taken per played sound and the minimum stored energy checked before either
     * branch.
     */
    private static final int extracted = 10;

    public SoundBoardItem(Item.Properties properties) {
        super(properties, capacity, maxReceive, maxExtract);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand usedHand) {
        ItemStack stack = player.m_21120_(usedHand);
        // When f_46443_ is set, the method returns at once, so selection, packets, sounds and
        // energy changes happen only on the other side.
        if (level.f_46443_) {
            return InteractionResultHolder.m_19100_(stack);
        }

        IEnergyStorage energyStorage = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        // A missing energy capability and fewer than 10 stored both end here with the fail sound,
        // so cycling the selection is also blocked on an empty board even though it costs nothing.
        if (energyStorage == null || energyStorage.getEnergyStored() < extracted) {
            level.m_5594_(null, player.m_20183_(), ModSounds.INTERACTION_FAIL_SOUND.get(), SoundSource.PLAYERS, 1f, 1f);
            return InteractionResultHolder.m_19100_(stack);
        }

        CompoundTag data = stack.m_41784_();
        if (player.m_6144_()) {
            // Example: stored 2 becomes 3; stored 6 becomes 7, which exceeds soundCap and wraps to
            // 0.
            int next = data.m_128451_("appliedscience:selected_sound") + 1;
            if (next > soundCap) {
                next = 0;
            }
            data.m_128405_("appliedscience:selected_sound", next);
            // Reads back the value just written, so the packet carries the same wrapped index that
            // is saved on the stack.
            int sound = data.m_128451_("appliedscience:selected_sound");
            // PacketDistributor.PLAYER needs a ServerPlayer, and the packet goes only to that one
            // player's connection.
            if (player instanceof ServerPlayer) {
                ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) player), new SoundSwitchPacket(sound));
            }
            return InteractionResultHolder.m_19096_(stack);
        }
        else {
            // A stored value above soundCap is reset to 0 and saved before playing. A negative
            // value matches no case, so nothing plays but energy is still taken.
            if (data.m_128451_("appliedscience:selected_sound") > soundCap) {
                data.m_128405_("appliedscience:selected_sound", 0);
            }
            switch (data.m_128451_("appliedscience:selected_sound")) {
                case 0:
                    level.m_5594_(null, player.m_20183_(), ModSounds.METAL_PIPE_SOUND.get(), SoundSource.RECORDS, 1f, 1f);
                    break;
                case 1:
                    level.m_5594_(null, player.m_20183_(), ModSounds.ENRIQUE.get(), SoundSource.RECORDS, 1f, 1f);
                    break;
                case 2:
                    level.m_5594_(null, player.m_20183_(), ModSounds.DISCORD_NOTIFICATION.get(), SoundSource.RECORDS, 1f, 1f);
                    break;
                case 3:
                    level.m_5594_(null, player.m_20183_(), ModSounds.VINE_BOOM.get(), SoundSource.RECORDS, 1f, 1f);
                    break;
                case 4:
                    level.m_5594_(null, player.m_20183_(), ModSounds.WOMP_WOMP.get(), SoundSource.RECORDS, 1f, 1f);
                    break;
                case 5:
                    level.m_5594_(null, player.m_20183_(), ModSounds.YAY.get(), SoundSource.RECORDS, 1f, 1f);
                    break;
                case 6:
                    level.m_5594_(null, player.m_20183_(), ModSounds.SMOKE_DETECTOR.get(), SoundSource.RECORDS, 1f, 1f);
                    break;
            }
            // Energy is taken after the switch, whether or not a case matched.
            energyStorage.extractEnergy(extracted, false);
            return InteractionResultHolder.m_19096_(stack);
        }
    }
}
