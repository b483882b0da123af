/*
 * Consumable injector item. When used on the server, it heals by healedAmount, applies timed
 * effects, triggers a synced injection animation and writes two tick deadlines into the stack's
 * tag. The per-tick inventory hook reads those deadlines: at the first it plays the injector and
 * heartbeat sounds, and at the second it removes one item. Each key is deleted once handled, so
 * each deadline fires once. GeckoLib plays the animation through the controller registered here,
 * and the client renderer is built on first request.
 */
package net.dranodex.appliedscience.item.custom;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.dranodex.appliedscience.client.renderer.AdrenalineItemRenderer;
import net.dranodex.appliedscience.sound.ModSounds;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class AdrenalineItem extends Item implements GeoItem{
    /**
     * Amount healed per injection, which is also the base of the overflow that sets the length of
     * the extra effect.
     */
    private static final float healedAmount = 12.0f;
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    public AdrenalineItem(Properties properties)
    {
        super(properties);
        // Registering as synced lets the server-side triggerAnim call reach clients through the
        // stack id.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private AdrenalineItemRenderer renderer;
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {

                // The renderer is created on first request, so it is only built where it is
                // actually asked for.
                if (this.renderer == null)
                    this.renderer = new AdrenalineItemRenderer();

                return this.renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The idle state returns STOP, so the animation plays only when it is triggered by name
        // through triggerAnim.
        controllers.add(new AnimationController<>(this, "controller", 0, state -> PlayState.STOP)
                .triggerableAnim("adrenaline_inject", RawAnimation.begin().thenPlay("adrenaline_inject")));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        ItemStack pStack = pPlayer.m_21120_(pUsedHand);
        // This branch runs only on the server, which is what makes the ServerLevel cast below
        // valid.
        if (!pLevel.f_46443_) {
            pPlayer.m_20049_("appliedscience/on_adrenaline");
            float health = pPlayer.m_21223_();
            float maxHealth = pPlayer.m_21233_();
            triggerAnim(pPlayer, GeoItem.getOrAssignId(pStack, (ServerLevel) pLevel), "controller", "adrenaline_inject");
            // Healing that would go past full health, computed before the heal is applied.
            // Example: at 14 of 20 health, 12 + 14 - 20 = 6.
            float remainder = healedAmount + health - maxHealth;
            pPlayer.m_5634_(healedAmount);

            pPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 160, 3));
            pPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 200, 2));
            if (remainder > 0)
            {
                // Scale the excess healing by 25 into an effect duration, capped at 400 ticks
                remainder *= 25;
                // Continuing the example, 6 * 25 = 150 ticks. At full health the overflow is 12,
                // giving 12 * 25 = 300 ticks.
                remainder = (int) Math.min(400, remainder);
                pPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19605_, (int) remainder, 2));
            }
            // Both deadlines are absolute game times, so they can be checked on any later tick.
            // The sound at +10 lands before the item is removed at +22.
            pStack.m_41784_().m_128356_("appliedscience:adrenaline_shrink_at", pLevel.m_46467_() + 22L);
            pStack.m_41784_().m_128356_("appliedscience:adrenaline_sound_at", pLevel.m_46467_() + 10L);

            // The value 23 is one tick longer than the 22-tick delay before the stack shrinks.
            pPlayer.m_36335_().m_41524_(pStack.m_41720_(), 23);
        }

        // Returned on both sides, including the client, where none of the logic above ran.
        return InteractionResultHolder.m_19096_(pStack);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        if (Screen.m_96638_())
        {
            pTooltipComponents.add(Component.m_237113_("Provides numerous buffs to the player").m_130940_(ChatFormatting.RED).m_130946_(" designed for escaping dangerous situations").m_130940_(ChatFormatting.WHITE));
        } else
        {
            pTooltipComponents.add(Component.m_237113_("Hold SHIFT for more info").m_130940_(ChatFormatting.DARK_GRAY));
        }
    }


    @Override
    public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
        // Deadlines are checked only on the server, the same side that wrote them.
        if (pLevel.f_46443_)
        {
            return;
        }
        CompoundTag tag = pStack.m_41784_();
        if (tag.m_128441_("appliedscience:adrenaline_sound_at") && pLevel.m_46467_() >= tag.m_128454_("appliedscience:adrenaline_sound_at")) {
            pLevel.m_5594_(null, pEntity.m_20183_(), (SoundEvent) ModSounds.CURE_INJECTOR_NOISE.get(), SoundSource.PLAYERS, 1.0f, 1.0f);
            pLevel.m_5594_(null, pEntity.m_20183_(), (SoundEvent) ModSounds.HEARTBEAT_SOUND.get(), SoundSource.PLAYERS, 1.0f, 1.0f);
            tag.m_128473_("appliedscience:adrenaline_sound_at");
        }
        if (tag.m_128441_("appliedscience:adrenaline_shrink_at") && pLevel.m_46467_() >= tag.m_128454_("appliedscience:adrenaline_shrink_at")) {
            // The key is removed before shrinking, so this check cannot fire again for the stack.
            tag.m_128473_("appliedscience:adrenaline_shrink_at");
            pStack.m_41774_(1);
        }
    }
}
