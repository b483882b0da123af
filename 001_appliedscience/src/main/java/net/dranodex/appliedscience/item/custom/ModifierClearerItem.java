/*
 * Removes every modifier from a player after the same 27-tick hold that ModifierApplicator uses.
 * The first interaction stores a sound timestamp and starts the hold without looking at the
 * current modifiers. Two ticks in, the server triggers "last_stand_inject". On completion it
 * removes a status effect tied to BREAK_SPEED, clears all modifiers, sends a server player's
 * client a packet carrying two empty names, and shrinks the stack. The tooltip switches between a
 * note about the limit and a prompt, depending on Screen.m_96638_.
 */
package net.dranodex.appliedscience.item.custom;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.network.PacketDistributor;
import net.dranodex.appliedscience.client.renderer.ModifierClearerItemRenderer;
import net.dranodex.appliedscience.data.network.ModNetwork;
import net.dranodex.appliedscience.data.packet.ApplyOrRemoveModifierPacket;
import net.dranodex.appliedscience.item.api.Modifiers;
import net.dranodex.appliedscience.util.ModRarities;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ModifierClearerItem extends Item implements GeoItem{
    /**
     * Uses the same applyRarity colour argument as ModifierApplicator, so both items share the
     * name styling.
     */
    @Override
    public Component m_7626_(ItemStack stack) {
        Component base = super.m_7626_(stack);
        return ModRarities.applyRarity(base, -12432933);
    }
    /**
     * GeckoLib animation state for this item, returned unchanged by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // One renderer per extension object, created on first request and reused afterwards.
        consumer.accept(new IClientItemExtensions() {
            private ModifierClearerItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null)
                    renderer = new ModifierClearerItemRenderer();
                return renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The predicate always stops, so the only animation is the one triggered in m_5929_; the
        // names here must match that call.
        controllers.add(
                new AnimationController(this, "controller", 0, event -> PlayState.STOP)
                        .triggerableAnim("last_stand_inject", RawAnimation.begin().thenPlay("last_stand_inject"))
        );
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    public ModifierClearerItem(Properties properties) {
        super(properties);
        // Registers with GeckoLib so the animation triggered on the server is synced to clients.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // The hold length in ticks; m_5929_ subtracts the remaining count from this to get the
        // ticks held.
        return 27;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        // No built-in use pose; the triggered animation provides the visual.
        return UseAnim.NONE;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand usedHand) {
        ItemStack stack = player.m_21120_(usedHand);
        // When f_46443_ is set, the method returns without writing data or starting the hold.
        if (level.f_46443_) {
            return InteractionResultHolder.m_19100_(stack);
        }

        // play a sound 0.75 seconds from now
        player.getPersistentData().m_128356_("appliedscience:modifier_applicator_sound_at", level.m_46467_() + 15L);
        // Starts the hold; unlike the applicator, there is no precondition, so using the item with
        // no modifiers still consumes it.
        player.m_6672_(usedHand);

        // Returns m_19096_ once the hold has started; the early exit returns m_19100_.
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        // Clearing runs for any Player, including on either side, while the packet below is sent
        // only to a ServerPlayer.
        if (entity instanceof Player player) {
            // Checked before removeAllModifiers so that it sees the modifiers as they were before
            // clearing; MobEffects.f_19598_ is removed only when BREAK_SPEED was active.
            if (Modifiers.hasModifier(player, Modifiers.ModifierTypes.BREAK_SPEED))
                player.m_21195_(MobEffects.f_19598_);
            Modifiers.removeAllModifiers(player);

            if (player instanceof ServerPlayer serverPlayer) {
                // Two empty names with false is the packet form used for a full clear.
                ModNetwork.CHANNEL.send(
                        PacketDistributor.PLAYER.with(() -> serverPlayer),
                        new ApplyOrRemoveModifierPacket("", "", false)
                );
            }
        }
        // Consumes one item for every entity type that finishes the hold.
        stack.m_41774_(1);
        return stack;
    }

    @Override
    public void m_5929_(Level level, LivingEntity livingEntity, ItemStack stack, int remainingUseDuration) {
        // Trigger the animation from the server two ticks after use starts
        int ticksHeld = m_8105_(stack) - remainingUseDuration;
        // Fires once per hold, when 27 - remaining equals 2, and only off the f_46443_ side.
        if (ticksHeld == 2 && !level.f_46443_) {
            if (livingEntity instanceof ServerPlayer player) {
                if (level instanceof ServerLevel serverLevel) {
                    this.triggerAnim(player, GeoItem.getOrAssignId(stack, serverLevel), "controller", "last_stand_inject");
                }
            }
        }
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
        super.m_7373_(stack, level, tooltipComponents, isAdvanced);
        // The tooltip literal says 3, matching ModifierApplicator.MAX_MODIFIERS only as long as
        // that field keeps its initial value.
        if (Screen.m_96638_()) {
            tooltipComponents.add(Component.m_237113_("Maximum of 3 modifiers active at once")
                    .m_130940_(ChatFormatting.WHITE));
        } else {
            tooltipComponents.add(Component.m_237113_("Hold SHIFT for more info")
                    .m_130940_(ChatFormatting.DARK_GRAY));
        }
    }
}
