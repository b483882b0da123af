/*
 * A tiered hostile mob bound to one player by UUID. Each server tick it builds awareness of that
 * player and only takes them as its m_5448_ target once awareness exceeds 20. The tick also
 * replaces two fluid blocks under it and expires the two persistent-data cooldown keys that
 * TeleportNearTargetGoal and LookForTargetGoal write. Its goals then act on this shared state:
 * melee and hunting when a target is set, walking to lastKnownPos, teleporting when 128 or more
 * away, and searching near the player otherwise. m_7380_ and m_7378_ save and restore all of the
 * fields.
 */
package net.dranodex.appliedscience.mob.monster;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.dranodex.appliedscience.data.StalkerTier;
import net.dranodex.appliedscience.mob.ai.HuntTargetGoal;
import net.dranodex.appliedscience.mob.ai.LookForTargetGoal;
import net.dranodex.appliedscience.mob.ai.MoveToLastKnownPositionGoal;
import net.dranodex.appliedscience.mob.ai.TeleportNearTargetGoal;

public class StalkerEntity extends Monster {
    private static final String TAG_TIER = "Tier";
    private static final String TAG_TARGET_NAME = "TargetName";
    private static final String TAG_TARGET_UUID = "TargetUUID";
    private static final String TAG_TIME_REMAINING = "TimeRemaining";
    private static final String TAG_COMPONENTS = "Components";
    private static final String TAG_AWARENESS = "Awareness";
    private static final String TAG_LAST_KNOWN_POS_X = "LastKnownPosX";
    private static final String TAG_LAST_KNOWN_POS_Y = "LastKnownPosY";
    private static final String TAG_LAST_KNOWN_POS_Z = "LastKnownPosZ";
    /**
     * Null until applyTier runs or a saved name loads; the goals pass tier.speed to navigation.
     */
    public StalkerTier tier;
    /**
     * The tracked player; this tick and three of the goals look it up through getTargetUUID.
     */
    private UUID targetUUID;
    private String targetName;
    private int ticksRemaining;
    private List<ItemStack> storedComponents;
    /**
     * Set only when the tick takes the player as target; MoveToLastKnownPositionGoal nulls it on
     * start.
     */
    public Vec3 lastKnownPos;

    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        // Nullable fields are written only when set, so m_7378_ tests each key before reading it.
        if (tier != null) {
            pCompound.m_128359_(TAG_TIER, tier.name());
        }
        if (targetUUID != null) {
            pCompound.m_128362_(TAG_TARGET_UUID, targetUUID);
        }
        if (targetName != null) {
            pCompound.m_128359_(TAG_TARGET_NAME, targetName);
        }
        pCompound.m_128405_(TAG_TIME_REMAINING, ticksRemaining);
        // Empty stacks are skipped, and no list is written when the list is null or empty.
        if (storedComponents != null && !storedComponents.isEmpty()) {
            ListTag listTag = new ListTag();
            for (ItemStack stack : storedComponents) {
                if (!stack.m_41619_()) {
                    CompoundTag stackTag = new CompoundTag();
                    stack.m_41739_(stackTag);
                    listTag.add(stackTag);
                }
            }
            pCompound.m_128365_(TAG_COMPONENTS, listTag);
        }
        pCompound.m_128347_(TAG_AWARENESS, awareness);
        // The three coordinates are written together, so loading tests only the X key.
        if (lastKnownPos != null) {
            pCompound.m_128347_(TAG_LAST_KNOWN_POS_X, lastKnownPos.f_82479_);
            pCompound.m_128347_(TAG_LAST_KNOWN_POS_Y, lastKnownPos.f_82480_);
            pCompound.m_128347_(TAG_LAST_KNOWN_POS_Z, lastKnownPos.f_82481_);
        }
    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        if (pCompound.m_128441_(TAG_TIER)) {
            try {
                // The tier is stored by enum name; an unmatched name leaves tier null instead of
                // failing the load.
                tier = StalkerTier.valueOf(pCompound.m_128461_(TAG_TIER));
            } catch (Exception e) {
                tier = null;
            }
        }
        if (pCompound.m_128441_(TAG_AWARENESS)) {
            awareness = pCompound.m_128459_(TAG_AWARENESS);
        }
        if (pCompound.m_128403_(TAG_TARGET_UUID)) {
            targetUUID = pCompound.m_128342_(TAG_TARGET_UUID);
        }
        if (pCompound.m_128441_(TAG_TARGET_NAME)) {
            targetName = pCompound.m_128461_(TAG_TARGET_NAME);
        }
        // Replaced with a fresh list on every load, even when no list was saved.
        storedComponents = new ArrayList<>();
        ticksRemaining = pCompound.m_128451_(TAG_TIME_REMAINING);
        // 9 = list tag, 10 = compound tag
        if (pCompound.m_128425_(TAG_COMPONENTS, 9)) {
            ListTag listTag = pCompound.m_128437_(TAG_COMPONENTS, 10);
            for (int i = 0; i < listTag.size(); i++) {
                ItemStack stack = ItemStack.m_41712_(listTag.m_128728_(i));
                // Empty stacks are dropped on load as well as on save.
                if (!stack.m_41619_()) {
                    storedComponents.add(stack);
                }
            }
        }
        if (pCompound.m_128441_(TAG_LAST_KNOWN_POS_X)) {
            lastKnownPos = new Vec3(pCompound.m_128459_(TAG_LAST_KNOWN_POS_X), pCompound.m_128459_(TAG_LAST_KNOWN_POS_Y), pCompound.m_128459_(TAG_LAST_KNOWN_POS_Z));
        }
    }

    public UUID getTargetUUID() {
        return targetUUID;
    }

    protected StalkerEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_().m_22268_(Attributes.f_22276_, 100.0)
                .m_22268_(Attributes.f_22279_, 0.3)
                .m_22268_(Attributes.f_22281_, 10.0)
                .m_22268_(Attributes.f_22277_, 64.0);
    }

    public void applyTier(StalkerTier tier) {
        this.tier = tier;

        // Each value read through m_21172_ is multiplied by the tier factor; for example, 100 with
        // a tier.health of 1.5 gives 150.
        m_21051_(Attributes.f_22276_).m_22100_(m_21172_(Attributes.f_22276_) * tier.health);
        m_21051_(Attributes.f_22279_).m_22100_(m_21172_(Attributes.f_22279_) * tier.speed);
        m_21051_(Attributes.f_22281_).m_22100_(m_21172_(Attributes.f_22281_) * tier.damage);
        m_21051_(Attributes.f_22277_).m_22100_(m_21172_(Attributes.f_22277_) * tier.intelligence);
        // Runs after the multipliers, so m_21233_ reflects the scaled values.
        m_21153_(m_21233_());
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // HuntTargetGoal, MoveToLastKnownPositionGoal and TeleportNearTargetGoal claim MOVE, so
        // the lowest-numbered one that can run takes movement; LookForTargetGoal claims no flags.
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0D, true));
        this.f_21345_.m_25352_(3, new HuntTargetGoal(this));
        this.f_21345_.m_25352_(4, new MoveToLastKnownPositionGoal(this));
        this.f_21345_.m_25352_(5, new TeleportNearTargetGoal(this));
        this.f_21345_.m_25352_(6, new LookForTargetGoal(this));

        // This can set m_5448_ to an attacker other than the tracked player, and HuntTargetGoal
        // then stays idle because it requires the two to match.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
    }

    /**
     * Applies the player-state adjustments in order, clamps the value at 0, then subtracts the
     * 0.02 decay. For example, from 0 with only m_20142_ true, the result is 0.1 - 0.02 = 0.08, so
     * about 250 such ticks are needed to pass 20. With m_36325_ true, each tick adds 0.98. Because
     * the clamp comes before the decay, the stored value can dip to -0.02.
     */
    private double incrementAwareness(Player pPlayer) {

        if (pPlayer.m_20142_()) {
            awareness += 0.1D;
        }
        if (pPlayer.m_6047_()) {
            awareness -= 0.1D;
        }
        if (pPlayer.m_6060_()) {
            awareness += 0.2D;
        }
        if (pPlayer.m_20161_()) {
            awareness += 0.01D;
        }
        if (pPlayer.m_20067_()) {
            awareness -= 0.2D;
        }
        if (pPlayer.m_36325_()) {
            awareness += 1D;
        }

        // A false m_6084_ resets the value to 0 before the clamp and decay.
        if (!pPlayer.m_6084_()) {
            awareness = 0;
        }

        awareness = Math.max(awareness, 0);

        // Awareness slowly decays every tick
        awareness -= 0.02D;

        return awareness;
    }

    private boolean isDetected() {
        // The comparison is strict: exactly 20 does not count as detected.
        if (awareness > 20D) return true;
        else return false;
    }
    /**
     * Saved under TAG_AWARENESS, so progress toward detection survives a reload.
     */
    private double awareness = 0D;

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Everything below is server-side only.
        if (this.m_9236_().f_46443_) {
            return;
        }

        // Replace the fluid block the stalker is standing on
        if (this.m_20075_().m_60713_(Blocks.f_49990_) || this.m_20075_().m_60713_(Blocks.f_49991_)) {
            this.m_9236_().m_7731_(this.m_20097_(), Blocks.f_50126_.m_49966_(), 2);
        }

        // Removing an expired key is what lets TeleportNearTargetGoal and LookForTargetGoal act
        // again.
        if (this.getPersistentData().m_128441_("appliedscience:stalker_teleport_again_at") && this.getPersistentData().m_128454_("appliedscience:stalker_teleport_again_at") <= this.m_9236_().m_46467_()) {
            this.getPersistentData().m_128473_("appliedscience:stalker_teleport_again_at");
        }

        if (this.getPersistentData().m_128441_("appliedscience:look_for_target_at") && this.getPersistentData().m_128454_("appliedscience:look_for_target_at") <= this.m_9236_().m_46467_()) {
            this.getPersistentData().m_128473_("appliedscience:look_for_target_at");
        }

        Player target = this.m_9236_().m_46003_(targetUUID);
        // Without the player in this level, awareness is not updated this tick.
        if (target == null) return;

        incrementAwareness(target);
        // Runs only while no m_5448_ target is set, so lastKnownPos records the player's position
        // at the moment of detection.
        if (this.m_5448_() == null && isDetected()) {
            this.m_6710_(target);
            lastKnownPos = target.m_20182_();
        }
    }

}
