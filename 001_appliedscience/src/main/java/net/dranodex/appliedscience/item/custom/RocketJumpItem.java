/*
 * Turns a right-click into a rocket-jump, with all of the work done only when `level.f_46443_` is
 * false. The use first pays 2000 energy and puts the item on a cooldown of 10. It then casts a
 * 20-block ray from the eyes and treats the block hit point as a blast centre. The player and the
 * entities in a 4-block box around that centre get pushed away from it, popped upward and damaged,
 * each scaled by a falloff that is 1 at the centre and 0 at 4 blocks. The player's horizontal
 * velocity is then partly bent toward the look direction. Energy and cooldown are taken before the
 * aim test, so a shot into empty air still costs both.
 */
package net.dranodex.appliedscience.item.custom;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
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
    /**
     * The same four limits go to the superclass and to the capability provider, so both see one
     * capacity; 800000 stored at 2000 per use is 400 uses' worth.
     */
    private static final int capacity = 800000;
    private static final int maxReceive = 1000;
    private static final int energy_extracted = 2000;
    private static final int maxExtract = 2000;

    public RocketJumpItem(Item.Properties properties) {
        super(properties, capacity, maxReceive, maxExtract);
    }

    @Nullable
    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
        // Each stack gets its energy capability built from these constants, matching the values
        // passed in the constructor.
        return new ItemEnergyCapabilityProvider(stack, capacity, maxReceive, maxExtract);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand usedHand) {
        // Server only logic
        if (!level.f_46443_) {
            ItemStack stack = player.m_21120_(usedHand);

            // A stack without the capability yields null here, and null fails the instanceof test
            // below, so the use fails before anything is spent.
            IEnergyStorage energyStorage = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
            if (!(energyStorage instanceof AcceptsEnergyStorage stor)) {
                return InteractionResultHolder.m_19100_(player.m_21120_(usedHand));
            }

            // The stored amount is checked before extracting, so a partial charge is never
            // drained: with 1999 stored the use fails and nothing is taken.
            if (energyStorage.getEnergyStored() < energy_extracted) {
                return InteractionResultHolder.m_19100_(player.m_21120_(usedHand));
            }

            energyStorage.extractEnergy(energy_extracted, false);

            // The cooldown is set before the ray test, so a missed blast still blocks the next
            // use.
            player.m_36335_().m_41524_(stack.m_41720_(), 10);


            // ----- BLAST LOGIC BELOW -----
            final double reach = 20.0;
            // The ray runs from the eye position to endPos = start + look * 20.
            final Vec3 startPos = player.m_20299_(1.0F);
            final Vec3 eyes = player.m_20154_();
            final Vec3 endPos = startPos.m_82549_(eyes.m_82490_(reach));
            // OUTLINE block shapes with Fluid.NONE: the ray passes through fluids and stops on the
            // first block outline.
            BlockHitResult result = level.m_45547_(
                    new ClipContext(startPos,
                            endPos,
                            ClipContext.Block.OUTLINE,
                            ClipContext.Fluid.NONE,
                            player
                    )
            );

            // No block within reach, so the use fails, but energy and cooldown are already spent
            // at this point.
            if (result.m_6662_() == HitResult.Type.MISS) {
                return InteractionResultHolder.m_19100_(player.m_21120_(usedHand));
            }

            final Vec3 center = result.m_82450_();

            // tweak: influence radius around blast center
            final double radius = 4;

            // damage falloff formula
            final AABB box = new AABB(center, center).m_82400_(radius);
            // Falloff is 1 - d²/r², clamped to [0,1]. At 2 blocks it is 1 - 4/16 = 0.75, and at 4
            // or more blocks it is 0. The distance is measured from m_20182_, not from the eye
            // position the ray started at.
            final double distSqr = player.m_20182_().m_82557_(center);
            final double radiusSqr = radius * radius;
            double strength = 1.0 - (distSqr / radiusSqr);
            strength = Math.max(0.0, Math.min(1.0, strength));

            // --- MOVEMENT LOGIC ---
            Vec3 away = player.m_20182_().m_82546_(center);
            // Only the horizontal offset sets the push direction; the upward part is added
            // separately through vertPower.
            Vec3 awayFlat = new Vec3(away.f_82479_, 0, away.f_82481_);
            // When the centre is almost straight above or below, the horizontal length is under
            // 1e-5 and normalising it would be meaningless. The fallback normalises to (0,1,0),
            // which turns the side push into extra lift.
            if (awayFlat.m_82556_() < 1.0E-5) awayFlat = new Vec3(0, 0.7, 0); // fallback
            awayFlat = awayFlat.m_82541_();
            // --- PLAYER IMPULSE BLOCK ---
            double sidePower = 2.6;     // strength of horizontal push
            double vertPower = 0.4;     // strength of upward pop

            float basePlayerDamage = 2.0F;
            // Base damage 2 scaled by falloff: strength 0.75 gives 1.5.
            float finalPlayerDamage = (float) (basePlayerDamage * strength);

            // At full strength this adds 2.6 away from the centre plus 0.4 upward on top of the
            // current velocity rather than replacing it.
            Vec3 impulse = awayFlat.m_82490_(sidePower * strength)
                    .m_82520_(0, vertPower * strength, 0);

            player.m_20256_(player.m_20184_().m_82549_(impulse));
            // The player's own damage source is built without the player as an argument, unlike
            // the one used for entities below.
            player.m_6469_(player.m_9236_().m_269111_().m_269264_(), finalPlayerDamage);

            player.f_19864_ = true; // sync motion to the client

            // influence player velocity towards where they look while flying
            Vec3 velocity = player.m_20184_();
            // Velocity is read again here, so the steering acts on the motion after the blast
            // impulse.
            Vec3 flatVelocity = new Vec3(velocity.f_82479_, 0, velocity.f_82481_);

            Vec3 look = player.m_20154_();
            Vec3 flatLook = new Vec3(look.f_82479_, 0, look.f_82481_);

            // guard against zero-length look vector
            if (flatLook.m_82556_() < 1.0E-6 && flatVelocity.m_82556_() < 1.0E-5) {
                // no horizontal movement and no forward look: nothing to steer
            } else {
                flatLook = flatLook.m_82541_();

                // speedAlong is the velocity's component along the unit flat look; a value of zero
                // or less leaves the motion untouched.
                double speedAlong = velocity.m_82526_(flatLook);

                // only boost forward momentum if player is already moving in look direction
                if (speedAlong > 0.0) {
                    double control = 0.3;
                    Vec3 projected = flatLook.m_82490_(speedAlong);
                    // Moves the horizontal velocity 30% of the way toward its projection on the
                    // look direction, keeping the vertical part. For example, flat velocity
                    // (2,0,0) with look (0.6,0,0.8) gives speedAlong 1.2 and projection
                    // (0.72,0,0.96), so the result is (1.616,0,0.288).
                    Vec3 steeredFlat = flatVelocity.m_82549_(projected.m_82546_(flatVelocity).m_82490_(control));
                    player.m_20334_(steeredFlat.f_82479_, velocity.f_82480_, steeredFlat.f_82481_);
                    player.f_19864_ = true;
                }
            }




            // --- NUKING ENTITIES IN RANGE ---
            for (Entity e : player.m_9236_().m_45933_(player, box)) {
                double eDistSqr = e.m_20182_().m_82557_(center);
                double eRadiusSqr = radius * radius;
                double eStrength = 1.0 - (eDistSqr / eRadiusSqr);
                eStrength = Math.max(0.0, Math.min(1.0, eStrength));

                Vec3 eAway = e.m_20182_().m_82546_(center);
                Vec3 eAwayFlat = new Vec3(eAway.f_82479_, 0, eAway.f_82481_);
                if (eAwayFlat.m_82556_() < 1.0E-5) eAwayFlat = new Vec3(0, 0.7, 0);
                eAwayFlat = eAwayFlat.m_82541_();

                Vec3 eImpulse = eAwayFlat.m_82490_(sidePower * eStrength).m_82520_(0, vertPower * eStrength, 0);
                e.m_20256_(e.m_20184_().m_82549_(eImpulse));

                float baseEntityDamage = 2.0F;
                float finalEntityDamage = (float) (baseEntityDamage * eStrength);

                // This damage source is built from the player, unlike the one the player takes.
                e.m_6469_(e.m_9236_().m_269111_().m_269075_(player), finalEntityDamage);
                e.f_19864_ = true;
            }
        }

        // Reached on the client and after a server-side hit; f_46443_ is passed as the second
        // argument.
        return InteractionResultHolder.m_19092_(player.m_21120_(usedHand), level.f_46443_);
    }
}
