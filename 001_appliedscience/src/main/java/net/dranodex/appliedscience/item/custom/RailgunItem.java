/*
 * Charge-and-release energy weapon whose beam width, damage, explosions, energy cost and recoil
 * all scale with chargeTime, the ticks held: the fixed 72000 from m_8105_ minus the remaining
 * count. m_7203_ only calls m_6672_ on the hand. m_5929_ checks energy, sends the player a
 * RailgunChargeShowPacket with percent of a 120-tick charge and starts the charge sound once. It
 * records that in the stack tag. m_5551_ stops that sound, clears blocks within beamRadius of the
 * line, sets off explosions and damages entities on the line. It then draws energy, writes the tag
 * keys read by the renderer, sets a 240-tick cooldown and pushes the player backwards.
 */
package net.dranodex.appliedscience.item.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.network.PacketDistributor;
import net.dranodex.appliedscience.AppliedScience;
import net.dranodex.appliedscience.data.network.ModNetwork;
import net.dranodex.appliedscience.data.packet.RailgunChargeShowPacket;
import net.dranodex.appliedscience.sound.ModSounds;

public class RailgunItem extends AcceptsEnergyItem {
    /**
     * capacity equals energy_extracted, so both energy checks pass only on a completely full
     * stack.
     */
    private static final int capacity = 5000000;
    private static final int maxReceive = 500000;
    private static final int maxExtract = 5000000;
    private static final int energy_extracted = 5000000;
    /**
     * beamRadius is chargeTime / divisor capped at 10, so the cap is reached at 120 ticks.
     */
    private static final float divisor = 12F;

    public RailgunItem(Item.Properties properties) {
        super(properties, capacity, maxReceive, maxExtract);
    }
    @Override
    public void m_5551_(ItemStack pStack, Level pLevel, LivingEntity pLivingEntity, int pTimeCharged) {
        if (pLevel.f_46443_) {
            return;
        }
        if (!(pLivingEntity instanceof Player pPlayer)) {
            return;
        }

        IEnergyStorage energyStorage = pStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);

        if (energyStorage == null) {
            return;
        }

        if (energyStorage.getEnergyStored() < energy_extracted) {
            pLevel.m_5594_(null, pPlayer.m_20183_(), ModSounds.INTERACTION_FAIL_SOUND.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
            return;
        }

        Vec3 origin = pPlayer.m_146892_();
        Vec3 look = pPlayer.m_20154_();
        Vec3 end = origin.m_82549_(look.m_82490_(128));
        // Example: pTimeCharged of 71940 gives chargeTime 72000 - 71940 = 60 ticks.
        double chargeTime = this.m_8105_(pStack) - pTimeCharged;
        // At 60 ticks: radius 60 / 12 = 5 and damage 60 / 2 = 30; both hit their caps (10 and 60)
        // at 120 ticks.
        double beamRadius = Math.min(10, chargeTime / divisor);
        double beamLength = 128;
        float damage = Math.min((float) chargeTime / 2, 60);
        // Current motion is saved now so the recoil at the end is added to it rather than
        // replacing it.
        Vec3 delta = pPlayer.m_20184_();

        AABB box = new AABB(origin, end).m_82377_(beamRadius, beamRadius, beamRadius);

        if (pPlayer instanceof ServerPlayer player) {
            player.f_8906_.m_9829_(new ClientboundStopSoundPacket(ModSounds.RAILGUN_CHARGE.get().m_11660_(), SoundSource.PLAYERS));
        }

        AABB destructionBox = new AABB(origin, end).m_82377_(beamRadius, beamRadius, beamRadius);

        // how far the player ended up from the target
        BlockHitResult result = pLevel.m_45547_(new ClipContext(origin, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.ANY, pPlayer));
        // Distance is measured from m_20182_, not the beam origin, to the COLLIDER block hit on
        // the line, with fluids included.
        double hitDist = result.m_82450_().m_82554_(pPlayer.m_20182_());
        // Example: hitDist 32 gives 1 - 32 / 128 = 0.75; anything at or past 128 clamps to 0.
        double closeRangeBonus = Math.max(0, 1.0 - (hitDist / 128)); // normalized: 1 = point blank, ~0.0 = 128 blocks away

        // Visits every block position between the box corners, which is the whole axis-aligned box
        // around the beam, so the distance tests below do the real selection.
        BlockPos.m_121990_(BlockPos.m_274561_(destructionBox.f_82288_, destructionBox.f_82289_, destructionBox.f_82290_),
                BlockPos.m_274561_(destructionBox.f_82291_, destructionBox.f_82292_, destructionBox.f_82293_)).forEach(pos -> {
            if (!pLevel.m_46749_(pos)) return;

            Vec3 blockCenter = Vec3.m_82512_(pos);
            Vec3 toBlock = blockCenter.m_82546_(origin);
            // t1 is the dot product of the offset with look, used as the distance along the beam.
            double t1 = toBlock.m_82526_(look);

            // Blocks behind the origin or past beamLength are skipped.
            if (t1 < 0 || t1 > beamLength) return;

            // closest is the point on the beam at t1, so dist is the block centre's distance to
            // the beam axis.
            Vec3 closest = origin.m_82549_(look.m_82490_(t1));
            double dist = blockCenter.m_82554_(closest);
            BlockState state = pLevel.m_8055_(pos);

            // A block is cleared only if it lies within beamRadius, m_7966_ allows the player at
            // pos, and m_60800_ is above -1.
            if (dist <= beamRadius && pLevel.m_7966_(pPlayer, pos) && state.m_60800_(pLevel, pos) > -1) {
                if (!pLevel.m_46859_(pos)) {
                    pLevel.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2); // 2 = notify clients of change
                }
            }
        });

        // Below 120 ticks damage is chargeTime / 2, so this ratio stays 2; past that damage is
        // fixed at 60, e.g. 240 ticks gives 240 / 60 = 4, capped at 20.
        float explosionRadius = Math.min(20F, (float) chargeTime / damage);
        // The list is ascending, so the break stops at the first distance beyond chargeTime.
        // Example: chargeTime 70 explodes at 40, 55 and 65; under 40 none fire.
        double[] explosionPoints = {40, 55, 65, 75, 85, 95, 115, 120};

        for (double t : explosionPoints) {
            if (t > chargeTime) break;
            Vec3 explosionPos = origin.m_82549_(look.m_82490_(t));
            pLevel.m_254849_(pPlayer, explosionPos.f_82479_, explosionPos.f_82480_, explosionPos.f_82481_, explosionRadius, Level.ExplosionInteraction.TNT);
        }

        for (LivingEntity entity : pLevel.m_45976_(LivingEntity.class, box)) {
            if (entity == pPlayer) continue;
            // Only entities whose box the beam's centre line passes through are damaged, not every
            // entity inside the widened box.
            if (!entity.m_20191_().m_82371_(origin, end).isPresent()) continue;
            // The damage source uses the AppliedScience.ENERGY damage type looked up from the
            // level's registries.
            entity.m_6469_(new DamageSource(pLevel.m_9598_()
                    .m_175515_(Registries.f_268580_)
                    .m_246971_(AppliedScience.ENERGY)), damage);
        }

        // The cost scales with charge: 60 ticks draws 5000000 * 0.5 = 2500000, and past 120 ticks
        // the request exceeds capacity.
        energyStorage.extractEnergy((int) (energy_extracted * (chargeTime / 120D)), false);

        // CONFIGURE RENDERER CHANGES
        pStack.m_41784_().m_128405_("appliedscience:fire_timer", 20);
        // Removing played_charge_sound lets the next charge start its sound again; fire_timer,
        // explosion_count and beam_radius are read back for the firing visuals.
        pStack.m_41784_().m_128473_("appliedscience:explosion_count");
        pStack.m_41784_().m_128473_("appliedscience:played_charge_sound");
        pStack.m_41784_().m_128350_("appliedscience:beam_radius", (float) beamRadius);

        pPlayer.m_36335_().m_41524_(pStack.m_41720_(), 240);
        double normalizedCharge = chargeTime / 120D;
        double strength = 2;
        // Example: chargeTime 60 with closeRangeBonus 0.75 scales look by -(2 * 0.5) - 0.75 * 3 =
        // -3.25, pushing the player opposite the aim.
        Vec3 recoil = look.m_82490_(-(strength * normalizedCharge) - (closeRangeBonus * 3));
        pPlayer.m_20256_(delta.m_82549_(recoil));
        pPlayer.f_19864_ = true;

        // PLAY SOUND
        pLevel.m_5594_(null, pPlayer.m_20183_(), ModSounds.RAILGUN_FIRE.get(), SoundSource.PLAYERS, 1.0F, 1.0F);

        // The parent handler runs after all firing effects.
        super.m_5551_(pStack, pLevel, pLivingEntity, pTimeCharged);
    }

    @Override
    public void m_5929_(Level pLevel, LivingEntity pLivingEntity, ItemStack pStack, int pRemainingUseDuration) {
        if (pLevel.f_46443_) {
            return;
        }
        if (!(pLivingEntity instanceof Player pPlayer)) {
            return;
        }

        IEnergyStorage energyStorage = pStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);

        if (energyStorage == null) {
            return;
        }

        // When below a full shot, the charge sound is stopped and no progress packet is sent.
        if (energyStorage.getEnergyStored() < energy_extracted) {
            if (pPlayer instanceof ServerPlayer player) {
                player.f_8906_.m_9829_(new ClientboundStopSoundPacket(ModSounds.RAILGUN_CHARGE.get().m_11660_(), SoundSource.PLAYERS));
            }
            return;
        }

        double chargeTime = this.m_8105_(pStack) - pRemainingUseDuration;

        // Example: 60 ticks gives 50; the value is not capped, so holding past 120 ticks sends
        // more than 100.
        float chargePercent = (float) (chargeTime / 120D) * 100;
        if (pPlayer instanceof ServerPlayer) {
            ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) pPlayer), new RailgunChargeShowPacket(chargePercent));
        }

        // The tag flag keeps the sound from restarting every tick; m_5551_ removes it after a
        // shot.
        if (!pStack.m_41784_().m_128441_("appliedscience:played_charge_sound")) {
            pLevel.m_5594_(null, pPlayer.m_20183_(), ModSounds.RAILGUN_CHARGE.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
            pStack.m_41784_().m_128379_("appliedscience:played_charge_sound", true);
        }
    }

    public InteractionResultHolder<ItemStack>  m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        // No energy check happens here; the energy checks run later, in the charge and release
        // handlers.
        pPlayer.m_6672_(pUsedHand);
        return InteractionResultHolder.m_19096_(pPlayer.m_21120_(pUsedHand));
    }

    @Override
    public int m_8105_(ItemStack pStack) {
        // This fixed 72000 is the base that every chargeTime calculation subtracts from.
        return 72000;
    }
}
