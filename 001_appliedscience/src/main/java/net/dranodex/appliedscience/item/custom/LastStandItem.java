/*
 * GeckoLib-animated item that, when used server-side, triggers an injection animation and writes
 * scheduled times into the player's persistent data. On a player's first use it also applies eight
 * long effects, records a death time and adds a player tag. Whether a use is the first one depends
 * on that tag on the player, not on stack data, so it holds across stacks. This class writes the
 * sound, shrink and death times but never reads them.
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
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.dranodex.appliedscience.client.renderer.LastStandItemRenderer;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Implements GeoItem, so GeckoLib reaches its animation state through getAnimatableInstanceCache
 * and its controllers through registerControllers.
 */
@Deprecated
public class LastStandItem extends Item implements GeoItem {

    /**
     * One cache per item instance, created from this object and handed back by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);



    public LastStandItem(Item.Properties pProperties) {
        super(pProperties);
        // Registering as a synced animatable is what lets the server-side triggerAnim call in use
        // be synced to clients.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }


    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer){
        consumer.accept(new IClientItemExtensions(){
            private LastStandItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer(){
                // The renderer is made lazily on the first request and then reused.
                if (renderer == null){
                    renderer = new LastStandItemRenderer();
                }

                return renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The default handler returns STOP, so this controller plays nothing on its own and only
        // the triggerable last_stand_inject runs. Its controller name and animation key must match
        // the strings passed to triggerAnim.
        controllers.add(new AnimationController<>(
                this,
                "controller",
                0,
                state -> PlayState.STOP
        ).triggerableAnim(
                "last_stand_inject",
                RawAnimation.begin().thenPlay("last_stand_inject")
        ));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }



    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        ItemStack pStack = pPlayer.m_21120_(pUsedHand);

        // With f_46443_ true the method returns at once, so only the ServerLevel branch below
        // changes anything.
        if (pLevel.f_46443_){
            return InteractionResultHolder.m_19100_(pStack);
        }
        CompoundTag playerData = pPlayer.getPersistentData();
        if (pLevel instanceof ServerLevel){
            // GeoItem.getOrAssignId gives the stack an id if it has none, so the animation is
            // aimed at this stack.
            this.triggerAnim(pPlayer,GeoItem.getOrAssignId(pStack,(ServerLevel) pLevel), "controller", "last_stand_inject");
            // Both keys are written on every use, first or not. Used at time 1000, the sound key
            // becomes 1017 and the shrink key 1025; the shrink time is read through
            // pPlayer.m_9236_() instead of pLevel.
            playerData.m_128356_("appliedscience:last_stand_sound_at", pLevel.m_46467_() + 17);
            playerData.m_128356_("appliedscience:last_stand_shrink_at", pPlayer.m_9236_().m_46467_() + 25);

            // First use grants the buffs and schedules death; later uses only apply an effect
            if (!pPlayer.m_19880_().contains("appliedscience:has_sealed_fate")){
                // The m_41524_ call with 25 is made only on this first-use path.
                pPlayer.m_36335_().m_41524_(pStack.m_41720_(), 25);
                // Nothing in this class removes the tag, so every later use by this player takes
                // the else branch.
                pPlayer.m_19880_().add("appliedscience:has_sealed_fate");
                // death_at is written once; used at time 1000 it holds 3400, the same 2400 that
                // each effect below lasts.
                playerData.m_128356_("appliedscience:death_at", pLevel.m_46467_() + 2400);
                pPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 2400, 2));
                pPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 2400, 2));
                pPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 2400, 2));
                pPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 2400, 2));
                // Only this effect is built with ambient false and visible true; the others use
                // the shorter constructor.
                pPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 2400, 1, false, true));
                pPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 2400, 1));
                pPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 2400, 1));
                pPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 2400, 1));
                // Passes m_21233_() to m_21153_, then sets the food data value to 20.
                pPlayer.m_21153_(pPlayer.m_21233_());
                FoodData foodData = pPlayer.m_36324_();

                foodData.m_38705_(20);
            }
            else {
                // Repeat uses apply only this effect for 200, with no m_41524_ call and no change
                // to death_at.
                pPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 200, 1));
            }


            return InteractionResultHolder.m_19096_(pStack);
        }
        else{
            return InteractionResultHolder.m_19100_(pStack);
        }

    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        // The warning text appears only when Screen.m_96638_() is true; otherwise the gray hint is
        // shown.
        if (Screen.m_96638_())
            pTooltipComponents.add(Component.m_237113_("If used,").m_130940_(ChatFormatting.WHITE)
                    .m_7220_(Component.m_237113_(" player will receive extremely strong buffs for 2 minutes, but at the end of those two minutes the player will die,").m_130940_(ChatFormatting.RED))
                    .m_7220_(Component.m_237113_(" Totems will not bypass it")).m_130940_(ChatFormatting.WHITE));
        else
            pTooltipComponents.add(Component.m_237113_("Hold SHIFT for more info").m_130940_(ChatFormatting.DARK_GRAY));

    }
}
