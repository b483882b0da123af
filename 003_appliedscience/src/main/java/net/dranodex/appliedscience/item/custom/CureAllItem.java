/*
 * A single-use injector animated through GeckoLib. Server-side use removes every HARMFUL effect
 * from the player, triggers the "inject" animation, and writes game-time stamps into the stack's
 * NBT. m_6883_ reads those stamps each inventory tick: it plays the sound 7 ticks after use and
 * removes one item 23 ticks after use. The cooldown is only 14 ticks, so use can come again before
 * a pending removal. In that case m_7203_ settles the pending removal first.
 */
package net.dranodex.appliedscience.item.custom;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.dranodex.appliedscience.client.renderer.CureAllItemRenderer;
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

public class CureAllItem extends Item implements GeoItem {

    /**
     * Holds this item's GeckoLib animation state, returned by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public CureAllItem(Properties properties) {
        super(properties);
        // Registering as a synced animatable lets triggerAnim called on the server play on
        // clients.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {

            private CureAllItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // The renderer is built lazily on first request and then reused.
                if (this.renderer == null)
                    this.renderer = new CureAllItemRenderer();

                return this.renderer;
            }
        });
    }


    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The idle state is STOP, so nothing plays until triggered. "controller" and "inject" must
        // match the names passed to triggerAnim in m_7203_.
        controllers.add(new AnimationController<>(this, "controller", 0, state -> PlayState.STOP)
                .triggerableAnim("inject", RawAnimation.begin().thenPlay("inject")));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        if (Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237113_("Cures all negative debuffs")
                    .m_130940_(ChatFormatting.RED)
                    .m_130946_(" Does not target positive or neutral buffs")
                    .m_130940_(ChatFormatting.WHITE));
        } else {
            pTooltipComponents.add(Component.m_237113_("Hold SHIFT for more info").m_130940_(ChatFormatting.DARK_GRAY));
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pHand) {
        ItemStack pStack = pPlayer.m_21120_(pHand);
        if (!pLevel.f_46443_) {
            // An earlier use still waiting to be consumed is consumed now
            if (pStack.m_41784_().m_128441_("shrink_at")) {
                pStack.m_41774_(1);
                // If that pending removal used up the last item, the stack is empty and the method
                // returns without curing.
                if (pStack.m_41619_()) return InteractionResultHolder.m_19096_(pStack);
            }
            // Effects are gathered first and removed afterwards, because removing them while
            // iterating the live effect collection would change it mid-iteration.
            List<MobEffect> affectsToRemove = new ArrayList<>();

            for(MobEffectInstance effectInstance : pPlayer.m_21220_()) {
                MobEffect mobEffect = effectInstance.m_19544_();
                if (mobEffect.m_19483_() == MobEffectCategory.HARMFUL) {

                    affectsToRemove.add(mobEffect);
                }
            }

            // The cast to ServerLevel holds because this branch runs only when f_46443_ is false.
            this.triggerAnim(pPlayer, GeoItem.getOrAssignId(pPlayer.m_21120_(pHand), (ServerLevel) pLevel), "controller", "inject");

            for (MobEffect effect : affectsToRemove) {
                pPlayer.m_21195_(effect);
            }

            // Consumed and sound played after the injection animation runs
            pStack.m_41784_().m_128356_("shrink_at", pLevel.m_46467_() + 23);
            // Example: a use at game time 100 gives a sound at 107 and removal at 123.
            pStack.m_41784_().m_128356_("sound_at", pLevel.m_46467_() + 7);
            pPlayer.m_36335_().m_41524_(pStack.m_41720_(), 14);
        }
        return InteractionResultHolder.m_19096_(pPlayer.m_21120_(pHand));
    }

    @Override
    public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
        if (pLevel.f_46443_) return;

        CompoundTag tag = pStack.m_41784_();
        // Using >= lets a stamp still fire if its exact tick was missed. Removing the key makes it
        // fire once.
        if (tag.m_128441_("sound_at") && pLevel.m_46467_() >= tag.m_128454_("sound_at")) {
            pLevel.m_5594_(null, pEntity.m_20183_(), ModSounds.CURE_INJECTOR_NOISE.get(), SoundSource.PLAYERS, 1f, 1f);
            tag.m_128473_("sound_at");
        }

        if (tag.m_128441_("shrink_at") && pLevel.m_46467_() >= tag.m_128454_("shrink_at")) {
            // The key is cleared before shrinking, so the same stamp cannot shrink twice.
            tag.m_128473_("shrink_at");
            pStack.m_41774_(1);
        }
    }
}
