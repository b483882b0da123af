/*
 * Turns stored energy into a blast at the first block found along the holder's view, pushing and
 * damaging the holder and nearby entities. The use method spends a fixed charge and traces out to
 * 20 units. If a block is hit, it applies a distance-scaled impulse and damage to the holder and
 * to each entity that m_45933_ returns for a box around the hit point. The stack's ENERGY
 * capability comes from initCapabilities, built from the same constants given to the superclass.
 * All of this runs only when pLevel.f_46443_ is false.
 */
package net.dranodex.appliedscience.item.custom;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.energy.IEnergyStorage;
import net.dranodex.appliedscience.capability.ItemEnergyCapabilityProvider;
import net.dranodex.appliedscience.item.api.AcceptsEnergyStorage;

import org.jetbrains.annotations.Nullable;

public class RocketJumpItem extends AcceptsEnergyItem {

    private static final int capacity = 800000;
    private static final int maxReceive = 1000;
    /**
     * Each charge costs 2000, so a full 800000 store pays for 400 uses.
     */
    private static final int energy_extracted = 2000;
    private static final int maxExtract = 0;

    public RocketJumpItem(Properties properties) {
        super(properties, capacity, maxExtract, maxReceive);
    }

    @Nullable
    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
        // Supplies the storage that the use method later fetches through
        // getCapability(ForgeCapabilities.ENERGY).
        return new ItemEnergyCapabilityProvider(stack, capacity, maxReceive, maxExtract);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        if (!pLevel.f_46443_) {
            ItemStack stack = pPlayer.m_21120_(pUsedHand);
            IEnergyStorage energyStorage = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
            // A missing capability gives null from orElse(null), and null also fails this
            // instanceof test, so no separate null check is needed.
            if (!(energyStorage instanceof AcceptsEnergyStorage)) {
                return InteractionResultHolder.m_19100_(pPlayer.m_21120_(pUsedHand));
            }

            // Checking before extracting means a stack holding less than 2000 is refused without
            // losing what it has.
            if (energyStorage.getEnergyStored() < energy_extracted) {
                return InteractionResultHolder.m_19100_(pPlayer.m_21120_(pUsedHand));
            }
            energyStorage.extractEnergy(energy_extracted, false);

            // This m_41524_ call with 10 comes after the energy is spent and before the trace, so
            // it still applies when the trace misses and the method returns early.
            pPlayer.m_36335_().m_41524_(stack.m_41720_(), 10);

            double reach = 20.0D;
            Vec3 startPos = pPlayer.m_20299_(1.0F);
            Vec3 eyes = pPlayer.m_20154_();
            Vec3 endPos = startPos.m_82549_(eyes.m_82490_(reach));

            // OUTLINE and Fluid.NONE make the trace stop on block outline shapes and pass through
            // fluids.
            BlockHitResult result = pLevel.m_45547_(
                    new ClipContext(startPos, endPos, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, pPlayer)
            );

            // On a miss the 2000 energy is already gone, and the holder returns m_19100_ instead
            // of the m_19092_ result at the end.
            if (result.m_6662_() == HitResult.Type.MISS) {
                return InteractionResultHolder.m_19100_(pPlayer.m_21120_(pUsedHand));
            }

            Vec3 center = result.m_82450_();
            double radius = 4.0D;
            AABB box = new AABB(center, center).m_82400_(radius);

            double distSqr = pPlayer.m_20182_().m_82557_(center);
            double radiusSqr = radius * radius;
            // Falloff is quadratic in distance. A distSqr of 4 against radiusSqr 16 gives 1 - 4/16
            // = 0.75, and any distSqr of 16 or more clamps to 0, so corners of the box still give
            // strength 0.
            double strength = 1.0D - (distSqr / radiusSqr);
            strength = Math.max(0.0D, Math.min(1.0D, strength));

            // Knockback
            Vec3 away = pPlayer.m_20182_().m_82546_(center);
            Vec3 awayFlat = new Vec3(away.f_82479_, 0.0D, away.f_82481_);
            // A near-zero horizontal offset is swapped for a fixed vector on y before m_82541_, so
            // the direction is never built from an almost zero length.
            if (awayFlat.m_82556_() < 1.0E-5D) {
                awayFlat = new Vec3(0.0D, 0.7D, 0.0D);
            }
            awayFlat = awayFlat.m_82541_();

            double sidePower = 2.6D;
            double vertPower = 0.4D;

            float basePlayerDamage = 2.0F;
            // At strength 0.75 the holder takes 2.0 * 0.75 = 1.5 damage.
            float finalPlayerDamage = (float) (basePlayerDamage * strength);

            // At strength 0.75 the sideways part is 2.6 * 0.75 = 1.95 along awayFlat, and 0.4 *
            // 0.75 = 0.3 is added on y. In the fallback case awayFlat lies on y, so both parts act
            // upward.
            Vec3 impulse = awayFlat.m_82490_(sidePower * strength)
                    .m_82520_(0.0D, vertPower * strength, 0.0D);

            pPlayer.m_20256_(pPlayer.m_20184_().m_82549_(impulse));
            pPlayer.m_6469_(pPlayer.m_9236_().m_269111_().m_269264_(), finalPlayerDamage);
            // f_19864_ is set after every velocity change, here and for each entity in the loop
            // below.
            pPlayer.f_19864_ = true;

            Vec3 velocity = pPlayer.m_20184_();
            Vec3 flatVelocity = new Vec3(velocity.f_82479_, 0.0D, velocity.f_82481_);
            Vec3 look = pPlayer.m_20154_();
            Vec3 flatLook = new Vec3(look.f_82479_, 0.0D, look.f_82481_);

            // This block is skipped only when both the flat look and the flat velocity are near
            // zero.
            if (!(flatLook.m_82556_() < 1.0E-6D) || !(flatVelocity.m_82556_() < 1.0E-5D)) {
                flatLook = flatLook.m_82541_();
                double speedAlong = velocity.m_82526_(flatLook);
                // Steering applies only when speedAlong is positive. Moving against the look
                // direction leaves the blast velocity untouched.
                if (speedAlong > 0.0D) {
                    double control = 0.3D;
                    Vec3 projected = flatLook.m_82490_(speedAlong);
                    // The new flat velocity moves control (0.3) of the way toward projected. With
                    // flatVelocity (2,0,0) and projected (1,0,1) this gives (1.7,0,0.3). The y
                    // velocity is kept as is.
                    Vec3 steeredFlat = flatVelocity.m_82549_(projected.m_82546_(flatVelocity).m_82490_(control));
                    pPlayer.m_20334_(steeredFlat.f_82479_, velocity.f_82480_, steeredFlat.f_82481_);
                    pPlayer.f_19864_ = true;
                }
            }

            //Knockback
            for (Entity e : pPlayer.m_9236_().m_45933_(pPlayer, box)) {
                // Each entity repeats the holder's falloff, fallback direction and impulse with
                // the same sidePower and vertPower. pPlayer goes to m_45933_ as the first
                // argument, alongside the box.
                double eDistSqr = e.m_20182_().m_82557_(center);
                double eRadiusSqr = radius * radius;
                double eStrength = 1.0D - (eDistSqr / eRadiusSqr);
                eStrength = Math.max(0.0D, Math.min(1.0D, eStrength));

                Vec3 eAway = e.m_20182_().m_82546_(center);
                Vec3 eAwayFlat = new Vec3(eAway.f_82479_, 0.0D, eAway.f_82481_);
                if (eAwayFlat.m_82556_() < 1.0E-5D) {
                    eAwayFlat = new Vec3(0.0, 0.7D, 0.0D);
                }
                eAwayFlat = eAwayFlat.m_82541_();

                Vec3 eImpulse = eAwayFlat.m_82490_(sidePower * eStrength)
                        .m_82520_(0.0D, vertPower * eStrength, 0.0D);

                e.m_20256_(e.m_20184_().m_82549_(eImpulse));

                float baseEntityDamage = 2.0F;
                float finalEntityDamage = (float) (baseEntityDamage * eStrength);
                // Entity damage is 2.0 scaled by eStrength. Its source comes from m_269075_ with
                // pPlayer, while the holder's own damage used m_269264_.
                e.m_6469_(e.m_9236_().m_269111_().m_269075_(pPlayer), finalEntityDamage);

                e.f_19864_ = true;
            }
        }

        // Reached after the full effect or when f_46443_ is true, and that flag is passed as the
        // second argument.
        return InteractionResultHolder.m_19092_(pPlayer.m_21120_(pUsedHand), pLevel.f_46443_);
    }

}
