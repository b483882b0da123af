/*
 * Lets a player, while holding use, pin a living entity in front of them and throw it on release,
 * paying energy on every m_5929_ call while something is held. m_5929_ picks the target: either
 * the entity whose UUID is stored under "GrabbedEntity" on the stack, or the nearest one hit along
 * the user's line of sight within 40 units. It then places that entity at the stored "GrabbedDist"
 * along the look direction, stopping at the first block in the way. m_5551_ launches the held
 * entity, and m_6883_ lets it go once this stack is no longer the one in use. All three share
 * state only through those two stack tags, and each clears both tags together.
 */
package net.dranodex.appliedscience.item.custom;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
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
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.dranodex.appliedscience.sound.ModSounds;

import org.jetbrains.annotations.Nullable;

/**
 * capacity, maxReceive and maxExtract go straight to AcceptsEnergyItem. energy_extracted is both
 * the minimum stored energy needed to act and the per-health-point unit of the holding cost.
 */
public class GravityGloveItem extends AcceptsEnergyItem {
    private static final int capacity = 1_000_000;
    private static final int maxReceive = 4_000;
    private static final int energy_extracted = 2_000;
    private static final int maxExtract = 200_000;
    /**
     * This is an instance field, so one value applies to every stack of this item. With the
     * default false, a player found by the look search is discarded instead of stored.
     */
    public boolean canGloveGrabPlayers = false;

    public GravityGloveItem(Properties properties) {
        super(properties, capacity, maxReceive, maxExtract);
    }
    @Override
    public void m_5929_(Level level, LivingEntity livingEntity, ItemStack stack, int remainingUseDuration) {
        // Grabbing, tag writes and energy use all happen only when level.f_46443_ is false.
        if (level.f_46443_) return;

        // At least 2,000 must be stored. A stack without the energy capability counts as empty and
        // takes the fail-sound path.
        boolean hasEnergy = stack.getCapability(ForgeCapabilities.ENERGY)
                .map(storage -> storage.getEnergyStored() >= energy_extracted)
                .orElse(false);
        if (!hasEnergy) {
            //play a fail sound once per second while out of energy
            if (level.m_46467_() % 20 == 0) {
                level.m_5594_(null, livingEntity.m_20183_(),
                        ModSounds.INTERACTION_FAIL_SOUND.get(),
                        SoundSource.PLAYERS, 1f, 1f);
            }
            return;
        }

        if (livingEntity instanceof Player user) {
            Vec3 start = user.m_146892_();
            Vec3 look = user.m_20154_();
            double range = 40.0;
            Vec3 end = start.m_82549_(look.m_82490_(range));

            // The two keys written to this tag persist between calls, so a grab made on one call
            // is found again on the next.
            CompoundTag tag = stack.m_41784_();
            LivingEntity grabbed = null;
            // Once an entity is stored, the look search is skipped and the entity is looked up by
            // UUID among living entities near the user, so it stays held while the user looks
            // away. If it is no longer in that area, grabbed stays null and the tags are cleared
            // below.
            if (tag.m_128403_("GrabbedEntity")) {
                UUID id = tag.m_128342_("GrabbedEntity");
                grabbed = level.m_45976_(LivingEntity.class, user.m_20191_().m_82400_(range))
                        .stream()
                        .filter(e -> e.m_20148_().equals(id))
                        .findFirst()
                        .orElse(null);
            }
            else {
                // Find closest entity along the look path
                double closestDist = Double.MAX_VALUE;
                // The box around start and end is widened by 0.2 on each axis so entities close to
                // the line are listed. Each candidate is then tested exactly against its own
                // bounding box.
                AABB box = new AABB(start, end).m_82377_(0.2, 0.2, 0.2);
                for (LivingEntity e : level.m_45976_(LivingEntity.class, box)) {
                    if (e == user) continue;
                    Optional<Vec3> clip = e.m_20191_().m_82371_(start, end);
                    if (clip.isPresent()) {
                        double dist = clip.get().m_82554_(start);
                        // Keeps the nearest hit. With entities hit at 5 and 12, the one at 5 wins
                        // and 5 becomes the stored hold distance.
                        if (dist < closestDist) {
                            closestDist = dist;
                            grabbed = e;
                        }
                    }
                }

                //play the sound only the first time you grab an entity, not for continous persistence afterwards
                if (grabbed != null && !tag.m_128403_("GrabbedEntity")) {
                    level.m_6263_(null, grabbed.m_20185_(), grabbed.m_20186_(), grabbed.m_20189_(), ModSounds.GRAVITY_GLOVE_GRAB.get(), SoundSource.AMBIENT, 1f, 1f);
                }
                if (grabbed != null) {
                    // Both branches store the same two tags. A player is only kept when
                    // canGloveGrabPlayers is true; otherwise it is dropped and the tags are
                    // cleared at the next check.
                    if (grabbed instanceof Player && this.canGloveGrabPlayers) {
                        tag.m_128362_("GrabbedEntity", grabbed.m_20148_());
                        tag.m_128347_("GrabbedDist", closestDist);
                    } else if (grabbed instanceof Player && !this.canGloveGrabPlayers) {
                        grabbed = null;
                    } else {
                        tag.m_128362_("GrabbedEntity", grabbed.m_20148_());
                        tag.m_128347_("GrabbedDist", closestDist);
                    }
                }
            }

            // Clearing both keys here makes the next call run the look search again.
            if (grabbed == null) {
                tag.m_128473_("GrabbedEntity");
                tag.m_128473_("GrabbedDist");
                return;
            }

            // When the item in the hand from m_7655_ is empty or not a glove, the tags are cleared
            // so the next call starts fresh, but this call still positions the entity.
            if (user.m_21120_(user.m_7655_()).m_41619_() || !(user.m_21120_(user.m_7655_()).m_41720_() instanceof GravityGloveItem)) {
                tag.m_128473_("GrabbedEntity");
                tag.m_128473_("GrabbedDist");
            }

            // The hold point is GrabbedDist along the current look. A ray to it (block outlines,
            // no fluids) stops at the first block. For example, GrabbedDist 10 with a wall at 6
            // holds the entity at 6.
            double grabbedDist = tag.m_128459_("GrabbedDist");
            Vec3 holdPos = start.m_82549_(look.m_82490_(grabbedDist));
            BlockHitResult hit = level.m_45547_(new ClipContext(
                    start, holdPos, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, user
            ));
            Vec3 safeTarget = (hit.m_6662_() == HitResult.Type.BLOCK)
                    ? hit.m_82450_()
                    : holdPos; // nothing in the way: hold at the grabbed distance
            // m_20242_(true) stays on while the entity is held. It is turned back with
            // m_20242_(false) on the energy-failure, release and inventory-switch paths.
            grabbed.m_20242_(true);
            grabbed.m_146884_(safeTarget);
            grabbed.f_19812_ = true;

            // Health is truncated to int before pricing. A health of 10.0 costs min(20,000,
            // 40,000) = 20,000 per call, while 0.5 becomes 0, the simulated extraction returns 0
            // and the entity is let go.
            int health = (int)grabbed.m_21223_();
            // The effect lasts only 3 ticks and is reapplied on every call, so it ends soon after
            // the hold stops.
            grabbed.m_147215_(new MobEffectInstance(MobEffects.f_19619_, 3, 0, false, true), null);

            LivingEntity finalGrabbed = grabbed;
            // The first extractEnergy only simulates. When it yields 0 or more than is stored, use
            // is stopped via m_5810_, both tags are cleared and the entity is let go; the real
            // extraction of the simulated amount runs afterwards either way.
            stack.getCapability(ForgeCapabilities.ENERGY).ifPresent(storage -> {
               int extracted = storage.extractEnergy(Math.min(energy_extracted * health, energy_extracted * 20), true); //cost scales with health, capped at 40k RF per tick for high hp mobs (e.g. the ender dragon)
                if (extracted == 0 || storage.getEnergyStored() < extracted) {
                    user.m_5810_();
                    tag.m_128473_("GrabbedEntity");
                    tag.m_128473_("GrabbedDist");
                    finalGrabbed.m_20242_(false);
                }
               storage.extractEnergy(extracted, false);
            });

        }
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // 20 × 60 × 60 = 72,000.
        return 20 * 60 * 60;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player user, InteractionHand usedHand) {
        // m_6672_ runs before the side check, so both sides start using. Only the server also
        // plays the sound.
        user.m_6672_(usedHand);
        if (level.f_46443_) return InteractionResultHolder.m_19096_(user.m_21120_(usedHand));

        level.m_6263_(null, user.m_20185_(), user.m_20186_(), user.m_20189_(), ModSounds.MICRO_AIR_JET_FAIL_NOISE.get(), SoundSource.PLAYERS, 1f, 1f);
        return InteractionResultHolder.m_19096_(user.m_21120_(usedHand));
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity livingEntity, int timeCharged) {
        if (level.f_46443_) return;
        if (!(level instanceof ServerLevel serverLevel)) return;

        // Release does nothing unless a grab is stored.
        if (!stack.m_41784_().m_128441_("GrabbedEntity")) return; // Check if stored

        UUID uuid = stack.m_41784_().m_128342_("GrabbedEntity");
        Entity entity = serverLevel.m_8791_(uuid); // Only works in same ServerLevel!
        if (entity == null) return;

        // The launch velocity is the user's look vector times 3; looking straight along x gives
        // (3, 0, 0).
        entity.m_20256_(livingEntity.m_20154_().m_82490_(3.0));
        entity.f_19812_ = true;
        stack.m_41784_().m_128473_("GrabbedEntity");
        stack.m_41784_().m_128473_("GrabbedDist");
        entity.m_20242_(false);
        // super.m_5551_ runs only after a stored entity was found and thrown; the early returns
        // above skip it.
        super.m_5551_(stack, level, livingEntity, timeCharged);
    }

    // Use stopped without a release, such as switching hotbar slot: let the held entity go
    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        if (level.f_46443_ || !(entity instanceof Player player)) return;
        CompoundTag data = stack.m_41784_();
        // player.m_21211_() != stack compares by reference, so a stored grab is dropped whenever
        // this exact stack is not the one reported there.
        if (data.m_128403_("GrabbedEntity") && player.m_21211_() != stack) {
            Entity held = ((ServerLevel) level).m_8791_(data.m_128342_("GrabbedEntity"));
            if (held != null) {
                held.m_20242_(false);
            }
            data.m_128473_("GrabbedEntity");
            data.m_128473_("GrabbedDist");
        }
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
        super.m_7373_(stack, level, tooltipComponents, isAdvanced);
        // The detailed text appears only while m_96638_ is true; otherwise a hint line is added.
        if (Screen.m_96638_()) {
            tooltipComponents.add(Component.m_237113_("Allows for picking up entities at a range, ")
                    .m_130940_(ChatFormatting.RED)
                    .m_7220_(Component.m_237113_(" max range of 40 blocks. Cannot pick up players")
                            .m_130940_(ChatFormatting.WHITE))
            );
        } else {
            tooltipComponents.add(Component.m_237113_("Hold SHIFT for more info").m_130940_(ChatFormatting.DARK_GRAY));
        }
    }
}
