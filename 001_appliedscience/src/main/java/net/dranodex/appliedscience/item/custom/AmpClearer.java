/*
 * Defines a drinkable item that strips every amplifier modifier from the player who uses it and
 * tells that player's client with an ApplyOrRemoveAmplifierPacket. m_7203_ starts the use with no
 * precondition, as clearing needs none, but only when level.f_46443_ is false. m_5929_ plays the
 * drink sound and triggers the GeckoLib drink animation one tick apart. m_5922_ clears the amps
 * through Modifiers.removeAllAmps, sends the packet and hands back a bottle, and the tooltip
 * states the one-amplifier limit.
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
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.network.PacketDistributor;
import net.dranodex.appliedscience.client.renderer.AmplifierClearerItemRenderer;
import net.dranodex.appliedscience.data.network.ModNetwork;
import net.dranodex.appliedscience.data.packet.ApplyOrRemoveAmplifierPacket;
import net.dranodex.appliedscience.item.api.Modifiers;
import net.dranodex.appliedscience.sound.ModSounds;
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

public class AmpClearer extends Item implements GeoItem {
    @Override
    public Component m_7626_(ItemStack itemStack) {
        // Same fixed int as AmpApplicator, so both items share the styling from
        // ModRarities.applyRarity.
        return ModRarities.applyRarity(super.m_7626_(itemStack), -12432933);
    }

    /**
     * One GeckoLib cache per item object, returned by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            // Created on the first getCustomRenderer call and reused on every call after that.
            private AmplifierClearerItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // Defer creation of our renderer then return it
                if (this.renderer == null)
                    this.renderer = new AmplifierClearerItemRenderer();

                return this.renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The handler always returns STOP, so the drink animation plays only when m_5929_ triggers
        // "animation.drink" by name.
        controllers.add(new AnimationController(this, "controller", 0, state -> PlayState.STOP).triggerableAnim("animation.drink", RawAnimation.begin().thenPlay("animation.drink")));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }


    public AmpClearer(net.minecraft.world.item.Item.Properties properties) {
        super(properties);
        // Needed for the server-side triggerAnim call in m_5929_ to reach clients.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public int m_8105_(ItemStack s) { return 20; }

    @Override
    public net.minecraft.world.item.UseAnim m_6164_(ItemStack s) {
        return net.minecraft.world.item.UseAnim.NONE;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(net.minecraft.world.level.Level level, net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand usedHand) {
        ItemStack stack = player.m_21120_(usedHand);
        // Returns without starting the use, so m_6672_ is reached only when f_46443_ is false.
        if (level.f_46443_) return net.minecraft.world.InteractionResultHolder.m_19100_(stack);

        player.m_6672_(usedHand);

        return net.minecraft.world.InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, net.minecraft.world.entity.LivingEntity entity) {
        if (entity instanceof net.minecraft.world.entity.player.Player player) {
            // Called for any Player, while the packet below goes out only when that player is a
            // ServerPlayer.
            Modifiers.removeAllAmps(player);
            if (player instanceof ServerPlayer sp) {
                ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> sp), new ApplyOrRemoveAmplifierPacket("", "", false));
            }
        }
        // Runs whatever the entity type; the bottle goes only to Player entities.
        stack.m_41774_(1);
        if (entity instanceof net.minecraft.world.entity.player.Player player) {
            player.m_150109_().m_36054_(new ItemStack(net.dranodex.appliedscience.item.ModItems.BOTTLE_BASE_ITEM.get(), 1));
        }

        return stack;
    }

    @Override
    public void m_5929_(net.minecraft.world.level.Level level, LivingEntity livingEntity, ItemStack stack, int remainingUseDuration) {
        // With m_8105_ at 20, remainingUseDuration 19 gives ticksHeld 1, which plays the sound,
        // and 18 gives 2, which triggers the animation; AmpApplicator does both at 2.
        int ticksHeld = this.m_8105_(stack) - remainingUseDuration;

        if (ticksHeld == 1 && !level.f_46443_) {
            level.m_5594_(null, livingEntity.m_20183_(), ModSounds.DRINK_SOUND.get(), SoundSource.PLAYERS, 1, 1);
        }

        if (ticksHeld == 2 && !level.f_46443_) {
            if (livingEntity instanceof ServerPlayer player && level instanceof ServerLevel serverLevel) {
                this.triggerAnim(player, GeoItem.getOrAssignId(stack, serverLevel), "controller", "animation.drink");
            }
        }
    }


    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag isAdvanced) {
        super.m_7373_(stack, level, tooltip, isAdvanced);
        // Exactly one line is appended after the inherited tooltip lines: the limit text when
        // Screen.m_96638_() is true, otherwise a grey hint naming SHIFT.
        if (Screen.m_96638_()) {
            tooltip.add(Component.m_237113_("Maximum of 1 amplifier active at once").m_130940_(ChatFormatting.WHITE));
        } else {
            tooltip.add(Component.m_237113_("Hold SHIFT for more info").m_130940_(ChatFormatting.DARK_GRAY));
        }
    }
}
