/*
 * Defines a GeckoLib-animated sword that cycles through three swing animations and builds a bleed
 * counter on the targets it hits. On the server, each swing triggers the next of three named
 * animations on one controller, and the position in the cycle is kept in the stack's own tag. Each
 * hit by a player holding a machete in the main hand adds to a counter in the target's persistent
 * data. The fifth hit within the time window clears the counter, spawns particles, plays a sound
 * and deals extra damage scaled to the target's max health.
 */
package net.dranodex.appliedscience.item.custom;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.UseAnim;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.dranodex.appliedscience.client.renderer.MacheteItemRenderer;
import net.dranodex.appliedscience.particle.ModParticleTypes;
import net.dranodex.appliedscience.sound.ModSounds;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class MacheteItem extends SwordItem implements GeoItem {
    private static final int bleedValue = 1; // Amount of bleed level increased per hit
    /**
     * One cache per item object, which GeckoLib reads back through getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public MacheteItem(Item.Properties pProperties, Tier pTier) {
        // Passes 4 as the attack damage bonus and -2.2 as the attack speed modifier, on top of the
        // tier's values.
        super(pTier, 4, -2.2F, pProperties);

        // This registration is needed so that the server-side triggerAnim calls in onEntitySwing
        // are synced to clients for this single shared item.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private MacheteItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // The renderer is built on first request and then reused by this extension object.
                if (renderer == null) {
                    renderer = new MacheteItemRenderer();
                }

                return this.renderer;
            }
        });
    }

    @Override
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
        // Swingers that are not players get no animation, and they return true like every other
        // path.
        if (!(entity instanceof Player pPlayer)) {
            return true;
        }

        // The index only advances on the server, so it moves once per swing rather than once per
        // side.
        if (entity.m_9236_() instanceof ServerLevel serverLevel) {
            CompoundTag stackData = stack.m_41784_();
            // A stack that has never swung reads 0 here, so its first swing plays swing_1.
            int swingIndex = stackData.m_128451_("swing_index");
            String[] swings = {"swing_1", "swing_2", "swing_3"};

            // Cycle through the three swing animations
            this.triggerAnim(entity, GeoItem.getOrAssignId(stack, serverLevel), "controller", swings[swingIndex]);

            // Wraps with modulo 3: index 2 plays swing_3 and stores (2+1)%3 = 0, which keeps the
            // index a valid array position.
            stackData.m_128405_("swing_index", (swingIndex + 1) % 3);

            return true;
        }

        return true;
    }

    @Override
    public UseAnim m_6164_(ItemStack pStack) {
        return UseAnim.NONE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The predicate always returns STOP, so the controller plays nothing by itself and only
        // the three triggerable entries run. Their keys must match the swings array, and
        // "controller" must match the name passed to triggerAnim.
        controllers.add(
                new AnimationController<>(this, "controller", 0, state -> PlayState.STOP)
                        .triggerableAnim("swing_1", RawAnimation.begin().thenPlay("machete_swing_1"))
                        .triggerableAnim("swing_2", RawAnimation.begin().thenPlay("machete_swing_2"))
                        .triggerableAnim("swing_3", RawAnimation.begin().thenPlay("machete_swing_3"))
        );
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public boolean m_8120_(ItemStack pStack) {
        return false;
    }

    @Override
    public boolean m_7579_(ItemStack pStack, LivingEntity pTarget, LivingEntity pAttacker) {
        // Only player attackers feed the bleed counter. Other attackers go straight to the parent
        // sword behaviour.
        if (!(pAttacker instanceof Player pPlayer)) {
            return super.m_7579_(pStack, pTarget, pAttacker);
        }

        ItemStack mainHand = pPlayer.m_21120_(InteractionHand.MAIN_HAND);
        ItemStack macheteStack = null;
        // The bleed path needs a machete in the main hand specifically; if there is none, only the
        // parent behaviour runs.
        if (mainHand.m_41720_() instanceof MacheteItem) {
            macheteStack = mainHand;
        }

        if (macheteStack == null) {
            return super.m_7579_(pStack, pTarget, pAttacker);
        }

        CompoundTag targetData = pTarget.getPersistentData();
        long currentTime = pAttacker.m_9236_().m_46467_();

        // Bleed build-up resets if the target hasn't been hit for a while
        if (targetData.m_128441_("appliedscience:bleed_last_hit") && currentTime - targetData.m_128454_("appliedscience:bleed_last_hit") > 160) {
            targetData.m_128473_("appliedscience:bleed_at");
        }

        // A missing key reads 0, so the first hit stores 1.
        targetData.m_128405_("appliedscience:bleed_at", targetData.m_128451_("appliedscience:bleed_at") + MacheteItem.bleedValue);
        targetData.m_128356_("appliedscience:bleed_last_hit", currentTime);

        // With bleedValue 1 this fires on the fifth counted hit. Both keys are removed so that the
        // next hit starts a fresh cycle.
        if (targetData.m_128451_("appliedscience:bleed_at") >= 5) {
            targetData.m_128473_("appliedscience:bleed_at");
            targetData.m_128473_("appliedscience:bleed_last_hit");
            float maxHealth = pTarget.m_21233_();
            // Takes twenty percent of max health, capped at 40. A target with 20 max health takes
            // 4; one with 300 takes 40 instead of 60.
            float damageToBeDone = Math.min(maxHealth * 0.2f, 40.0f);

            if (pPlayer.m_9236_() instanceof ServerLevel serverLevel) {
                // Spawns 30 particles at the target's vertical midpoint, spread 0.3 on each axis,
                // with speed 0.1.
                serverLevel.m_8767_(
                        ModParticleTypes.BLEED_PARTICLE.get(),
                        pTarget.m_20185_(),
                        pTarget.m_20186_() + pTarget.m_20206_() / 2.0f,
                        pTarget.m_20189_(),
                        30,
                        0.3, 0.3, 0.3,
                        0.1
                );
            }

            pAttacker.m_9236_().m_5594_(
                    null,
                    pTarget.m_20183_(),
                    ModSounds.BLEED_SOUND_EFFECT.get(),
                    SoundSource.PLAYERS,
                    1.0f,
                    1.0f
            );

            // f_19802_ is zeroed immediately before the extra damage call, so keep these two lines
            // in this order.
            pTarget.f_19802_ = 0;
            pTarget.m_6469_(pPlayer.m_269291_().m_269075_(pPlayer), damageToBeDone);
        }

        // m_220157_ is applied with amount 1 to the main-hand stack found above on every counted
        // player hit, whether or not the bleed burst fired.
        macheteStack.m_220157_(1, pAttacker.m_9236_().m_213780_(), null);

        return super.m_7579_(pStack, pTarget, pAttacker);
    }

    @Override
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
        // Returning false lets Forge's normal attack handling, and with it m_7579_, go ahead.
        return false;
    }
}
