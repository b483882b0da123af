/*
 * Implements an energy-powered item that, when used, picks the nearest living entity along the
 * user's line of sight within 128 blocks and marks it in its persistent data. Use only goes ahead
 * on the server, and only when stored energy covers one charge of 500,000. The marked target gets
 * a deadline key, an effect and a sound, and the user gets an item cooldown. A targeted player is
 * also sent one of two network packets, chosen by time of day, height and dimension. A target that
 * already carries the deadline key is left as it is and costs nothing.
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
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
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
	 * The capacity holds 20 charges of energy_extracted: 10,000,000 / 500,000.
	 */
	private static final int capacity = 10_000_000, maxReceive = 500_000, energy_extracted = 500_000, maxExtract = 500_000;

	public MalevolenceDirectorItem(Item.Properties properties) {
		super(properties, capacity, maxReceive, maxExtract);
	}

	// Function describing what happens when a user right-clicks while holding the
	// item
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
		// When f_46443_ is set, the method returns at once through m_19100_, so energy, the ray
		// and target data are only handled on the other side.
		if (pLevel.f_46443_) {
			return InteractionResultHolder.m_19100_(pPlayer.m_21120_(pUsedHand));
		}

		// Get a reference to the current item
		ItemStack stack = pPlayer.m_21120_(pUsedHand);

		// This sound plays on every server-side use before any check, including uses that fail
		// later.
		pLevel.m_6263_(null, pPlayer.m_20185_(), pPlayer.m_20186_(), pPlayer.m_20189_(),
				ModSounds.MICRO_AIR_JET_FAIL_NOISE.get(), SoundSource.PLAYERS, 1f, 1f);

		// Get a reference to the item's energy storage capability
		IEnergyStorage energyStorage = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
		// A stack without the energy capability does nothing further.
		if (energyStorage == null) {
			return InteractionResultHolder.m_19100_(stack);
		}

		// Needs at least 500,000 stored. With 499,999 the fail sound plays and nothing is spent.
		if (energyStorage.getEnergyStored() < energy_extracted) {
			pLevel.m_5594_(null, pPlayer.m_20183_(), ModSounds.INTERACTION_FAIL_SOUND.get(), SoundSource.PLAYERS, 1f,
					1f);
			return InteractionResultHolder.m_19100_(stack);
		}

		final Vec3 look = pPlayer.m_20154_();
		final Vec3 start = pPlayer.m_146892_();
		final double range = 128;
		// The segment ends 128 units along the look vector from the point given by m_146892_.
		final Vec3 end = start.m_82549_(look.m_82490_(range));

		// The box spans the whole segment plus 0.1 on each side, so it collects every entity whose
		// box could meet the ray; the exact test follows below.
		final AABB rayBox = new AABB(start, end).m_82377_(0.1, 0.1, 0.1);

		LivingEntity closest = null;
		double closestDist = Double.MAX_VALUE;

		for (LivingEntity entity : pLevel.m_45976_(LivingEntity.class, rayBox)) {
			if (entity == pPlayer)
				continue;

			// Only entities whose bounding box the segment actually crosses count. Distance runs
			// from the start to the entry point, the smallest wins, and ties go to the earlier
			// entity.
			final Optional<Vec3> clip = entity.m_20191_().m_82371_(start, end);
			if (clip.isPresent()) {
				final double dist = clip.get().m_82554_(start);
				if (dist < closestDist) {
					closestDist = dist;
					closest = entity;
				}
			}
		}

		// Sneaking with no entity in sight targets the user
		if (closest == null) {
			// m_6047_ gates self-targeting; without it, a miss ends the use with no energy spent.
			if (!pPlayer.m_6047_()) {
				return InteractionResultHolder.m_19100_(stack);
			}

			closest = pPlayer;
		}

		CompoundTag data = closest.getPersistentData();

		// has_scared is removed on every use that reaches a target, even when the deadline key
		// below is already present.
		if (data.m_128441_("appliedscience:has_scared")) {
			data.m_128473_("appliedscience:has_scared");
		}

		if (!data.m_128441_("appliedscience:all_target_end")) {
			// The deadline is the current m_46467_ value plus 2260, the same number used for the
			// cooldown and the effect duration.
			data.m_128356_("appliedscience:all_target_end", pLevel.m_46467_() + 2260L);

			energyStorage.extractEnergy(energy_extracted, false);

			pPlayer.m_36335_().m_41524_(stack.m_41720_(), 2260);

			closest.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 2260, 0, false, true));

			pLevel.m_6263_(null, closest.m_20185_(), closest.m_20186_(), closest.m_20189_(),
					ModSounds.MALEVOLENCE_SOUND.get(), SoundSource.PLAYERS, 1f, 1f);

			if (closest instanceof ServerPlayer targetPlayer) {
				// Example: an m_46468_ value of 37,000 gives 13,000, which is inside the inclusive
				// 13000–23000 window, so the Night packet is sent. A value of 12,999 would depend
				// on the height or dimension test instead.
				long timeOfDay = pLevel.m_46468_() % 24000L;
				if ((timeOfDay >= 13000 && timeOfDay <= 23000) || closest.m_20186_() <= 50 || pLevel.m_46472_() == Level.f_46430_ || pLevel.m_46472_() == Level.f_46429_) {
					ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> targetPlayer),
						new MalevolenceDirectorTargetPacketNight());
				} else {
					ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> targetPlayer),
						new MalevolenceDirectorTargetPacket());
				}
			}

		}

		// Returned through m_19096_ whenever a target was found, whether or not energy was spent.
		return InteractionResultHolder.m_19096_(pPlayer.m_21120_(pUsedHand));

	}

	@Override
	public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
		super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
		// When Screen.m_96638_ is true, a red description joined to a white duration line is
		// added; otherwise a gray hint is added.
		if (Screen.m_96638_()) {
			pTooltipComponents.add(Component.m_237113_(
				"All mobs within a 256 block radius will attempt to kill the target, ")
				.m_130940_(ChatFormatting.RED)
				.m_7220_(Component.m_237113_("The effect will last for two minutes")
					.m_130940_(ChatFormatting.WHITE)));
		} else {
			pTooltipComponents.add(Component.m_237113_("Hold SHIFT for more info").m_130940_(ChatFormatting.DARK_GRAY));
		}
	}
}
