/*
 * Implements an energy item that, once pLevel.f_46443_ is false, finds the nearest living entity
 * crossed by a 128-unit segment along pPlayer's look, or pPlayer itself as the fallback, and marks
 * it once. Marking stores a persistent-data deadline, drains 20000 energy, applies a
 * MobEffectInstance and plays a sound. A marked server player is also sent one of two packets,
 * chosen by time of day, its m_20186_ and the dimension. m_7373_ adds a shift-dependent tooltip
 * line after the inherited ones.
 */
package net.dranodex.appliedscience.item.custom;

import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.network.PacketDistributor;
import net.dranodex.appliedscience.data.network.ModNetwork;
import net.dranodex.appliedscience.data.packet.MalevolenceDirectorTargetPacket;
import net.dranodex.appliedscience.data.packet.MalevolenceDirectorTargetPacketNight;
import net.dranodex.appliedscience.sound.ModSounds;

import org.jetbrains.annotations.Nullable;

public class MalevolenceDirectorItem extends AcceptsEnergyItem {
    /**
     * capacity, maxReceive and maxExtract go to AcceptsEnergyItem, while energy_extracted is the
     * price of one marking, so a full 100000 store pays for five.
     */
    private static final int capacity = 100000;
    private static final int maxReceive = 4000;
    private static final int energy_extracted = 20000;
    private static final int maxExtract = 50000;

    public MalevolenceDirectorItem(Properties properties) {
        super(properties, capacity, maxReceive, maxExtract);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {

        if (pLevel.f_46443_) {
            return InteractionResultHolder.m_19100_(pPlayer.m_21120_(pUsedHand));
        }

        ItemStack stack = pPlayer.m_21120_(pUsedHand);
        // This sound plays before any energy or target check, so uses that then fail still make
        // it.
        pLevel.m_6263_(null, pPlayer.m_20185_(), pPlayer.m_20186_(), pPlayer.m_20189_(), ModSounds.MICRO_AIR_JET_FAIL_NOISE.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
        IEnergyStorage energyStorage = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);

        if(energyStorage == null ) {
            return InteractionResultHolder.m_19100_(stack);
        }

        // Energy is checked here but drained only once a new target is marked; e.g. 19999 stored
        // stops here, while 20000 passes.
        if(energyStorage.getEnergyStored() < energy_extracted) {
            return InteractionResultHolder.m_19100_(stack);
        }

        Vec3 look = pPlayer.m_20154_();
        Vec3 start = pPlayer.m_146892_();
        double range = 128;
        // The enlarged box around start and end is only a coarse filter: for a diagonal look it
        // holds far more than the ray, so the clip test below decides.
        Vec3 end = start.m_82549_(look.m_82490_(range));
        AABB rayBox = new AABB(start, end).m_82377_(0.1, 0.1, 0.1);

        Entity entity = null;
        double closestDist = Double.MAX_VALUE;

        // Keeps the candidate whose box the segment crosses nearest to start, so a closer entity
        // shadows one behind it; pPlayer is skipped here.
        for (LivingEntity candidate : pLevel.m_45976_(LivingEntity.class, rayBox)) {
            if (candidate == pPlayer) continue;

            Optional<Vec3> clip = candidate.m_20191_().m_82371_(start, end);
            if (clip.isPresent()) {
                double dist = clip.get().m_82554_(start);
                if (dist < closestDist) {
                    closestDist = dist;
                    entity = candidate;
                }
            }
        }

        // Crouching with no target in sight targets the user
        if (entity == null) {
            if (!pPlayer.m_6047_()) {
                return InteractionResultHolder.m_19100_(stack);
            } else {
                entity = pPlayer;
            }
        }

        // The key works as a marker: while it exists, further uses on this entity skip the block
        // below, spend nothing and still return m_19096_.
        CompoundTag data = entity.getPersistentData();
        if (!data.m_128441_("appliedscience:all_target_end")) {
            // The stored value is absolute, m_46467_() plus 2260; e.g. 50000 gives 52260. The
            // m_41524_ call and the effect reuse that 2260, and the cast below holds because
            // entity is a LivingEntity candidate or pPlayer.
            data.m_128356_("appliedscience:all_target_end", pLevel.m_46467_() + 2260);
            energyStorage.extractEnergy(energy_extracted, false);
            pPlayer.m_36335_().m_41524_(stack.m_41720_(), 2260);
            ((LivingEntity) entity).m_7292_(new MobEffectInstance(MobEffects.f_19619_, 2260, 0, false, true));
            pLevel.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                    ModSounds.MALEVOLENCE_SOUND.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
            if (entity instanceof ServerPlayer targetPlayer) {
                // timeOfDay wraps m_46468_ into 0..23999; e.g. 37000 becomes 13000, which selects
                // the Night packet.
                long timeOfDay = pLevel.m_46468_() % 24000L;

                // Night is chosen for timeOfDay 13000..23000 inclusive, a target m_20186_ of 50 or
                // less, or a dimension equal to Level.f_46429_ or Level.f_46430_. Only
                // targetPlayer receives either packet.
                if ((timeOfDay >= 13000 && timeOfDay <= 23000) || entity.m_20186_() <= 50 || pLevel.m_46472_() == Level.f_46429_ || pLevel.m_46472_() == Level.f_46430_) {
                    ModNetwork.CHANNEL.send(
                            PacketDistributor.PLAYER.with(() -> targetPlayer),
                            new MalevolenceDirectorTargetPacketNight()
                    );
                } else {
                    ModNetwork.CHANNEL.send(
                            PacketDistributor.PLAYER.with(() -> targetPlayer),
                            new MalevolenceDirectorTargetPacket()
                    );
                }
            }
        }

        return InteractionResultHolder.m_19096_(pPlayer.m_21120_(pUsedHand));
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        if(Screen.m_96638_()){
            pTooltipComponents.add(Component.m_237113_("All mobs within a 256 block radius will attempt to kill the target, ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237113_("The effect will last for two minutes").m_130940_(ChatFormatting.WHITE)));

        }else{
            pTooltipComponents.add(Component.m_237113_("Hold SHIFT for more info").m_130940_(ChatFormatting.DARK_GRAY));

        }
    }


}
