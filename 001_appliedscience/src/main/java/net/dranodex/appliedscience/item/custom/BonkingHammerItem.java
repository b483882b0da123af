/*
 * Energy-powered hammer that, on the server, spends energy to bonk living entities in a short box
 * ahead of the player. It marks each one with an expiry time in its persistent data and tells
 * tracking clients through BonkPacket. GeckoLib supplies the swing: the constructor registers the
 * item for synced triggering, registerControllers declares the triggerable swing on "controller",
 * and the use method fires it by stack id before scanning. Sneaking against an AgeableMob takes a
 * separate path that resets the mob's age and keeps scanning, while any other hit ends the use
 * after the first entity.
 */
package net.dranodex.appliedscience.item.custom;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.network.PacketDistributor;
import net.dranodex.appliedscience.client.renderer.BonkingHammerItemRenderer;
import net.dranodex.appliedscience.data.BonkHandler;
import net.dranodex.appliedscience.data.network.ModNetwork;
import net.dranodex.appliedscience.data.packet.BonkPacket;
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

public class BonkingHammerItem extends AcceptsEnergyItem implements GeoItem {
    /**
     * One GeckoLib instance cache belongs to each item object, and getAnimatableInstanceCache
     * hands back this same cache on every call.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private BonkingHammerItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // The renderer is built on the first request and then reused, so it is only
                // constructed where a custom renderer is actually asked for.
                if (renderer == null) {
                    renderer = new BonkingHammerItemRenderer();
                }
                return renderer;
            }


        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The controller's state handler always returns STOP, so nothing plays on its own; the
        // swing runs only when triggered by name from the use method, and both names must match
        // that call.
        controllers.add(new AnimationController<>(this, "controller", 0, state -> PlayState.STOP).
                triggerableAnim("animation.swing", RawAnimation.begin().thenPlay("animation.swing")));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /**
     * A full charge of 500000 pays for 10 bonks at the 50000 taken per hit.
     */
    private static final int capacity = 500000;
    private static final int maxReceive = 750000;
    private static final int maxExtract = 250000;
    private static final int extracted = 50000;

    public BonkingHammerItem(Properties properties) {
        super(properties, capacity, maxReceive, maxExtract);

        // Register this item for GeckoLib synced animation triggering
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        ItemStack stack = pPlayer.m_21120_(pUsedHand);

        // On the client the stack is returned without acting; everything after this runs on the
        // server, which the ServerLevel cast below relies on.
        if (pLevel.f_46443_) {
            return InteractionResultHolder.m_19100_(stack);
        }

        IEnergyStorage energyStorage = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        // The full 50000 must be stored before anything happens; with less, only the fail sound
        // plays, with no animation and no scan.
        if (energyStorage == null || energyStorage.getEnergyStored() < extracted) {
            pLevel.m_5594_(null, pPlayer.m_20183_(), ModSounds.INTERACTION_FAIL_SOUND.get(), SoundSource.PLAYERS, 1f, 1f);
            return InteractionResultHolder.m_19100_(stack);
        }

        // Trigger the swing animation
        triggerAnim(pPlayer, GeoItem.getOrAssignId(stack, (ServerLevel) pLevel), "controller", "animation.swing");

        // Find entities in front of the player
        Vec3 start = pPlayer.m_146892_();
        Vec3 look = pPlayer.m_20154_();
        double range = 4.0;
        Vec3 end = start.m_82549_(look.m_82490_(range));
        // The eye point and the point 4 blocks along the look vector are opposite corners of the
        // box, so it is not a ray: a look straight along one axis gives a nearly flat box, while a
        // diagonal look widens it.
        AABB box = new AABB(start, end);
        List<LivingEntity> entities = pLevel.m_45976_(LivingEntity.class, box);
        for (LivingEntity entity : entities) {
            // The player itself is skipped, and so is any entity failing the other two checks;
            // entities are handled in the order the level query returns them.
            if (entity.m_6087_() && entity != pPlayer && !entity.m_5833_()) {
                // For a sneaking player, an ageable mob is only bonked when its age is -5000 or
                // lower, but every ageable mob matched has its age reset, pays energy and gets the
                // mark, and the continue moves on, so one use can reach several of them.
                if (entity instanceof AgeableMob ageableMob && pPlayer.m_6144_()) {
                    if (ageableMob.m_146764_()<= -5000) {
                        // If the target is a baby, bonk them and make them small
                        BonkHandler.bonk(entity);
                        ModNetwork.CHANNEL.send(PacketDistributor.TRACKING_ENTITY.with(() -> entity),
                                new BonkPacket(true, entity.m_19879_())); // Sync to all tracking clients
                    }
                    // Reset the mob's age to that of a newborn baby
                    ageableMob.m_146762_(-24000);
                    energyStorage.extractEnergy(extracted, false);
                    // The stored value is game time plus 1200 ticks, so a hit at time 5000 stores
                    // 6200.
                    entity.getPersistentData().m_128356_("appliedscience:bonked", pLevel.m_46467_() + 1200); // 60 seconds
                    pLevel.m_5594_(null, pPlayer.m_20183_(), ModSounds.BONK_SOUND.get(), SoundSource.PLAYERS, 1f, 1f);
                    continue;
                }
                // Any other entity gets sound, energy cost, bonk, client sync and the mark, then
                // the method returns, so at most one such entity is hit per use.
                pLevel.m_5594_(null, pPlayer.m_20183_(), ModSounds.BONK_SOUND.get(), SoundSource.PLAYERS, 1f, 1f);
                energyStorage.extractEnergy(extracted, false);
                BonkHandler.bonk(entity);


                ModNetwork.CHANNEL.send(PacketDistributor.TRACKING_ENTITY.with(() -> entity),
                        new BonkPacket(true, entity.m_19879_())); // Sync to all tracking clients
                entity.getPersistentData().m_128356_("appliedscience:bonked", pLevel.m_46467_() + 1200); // 60 seconds
                return InteractionResultHolder.m_19096_(stack);
            }
        }
        // Reached when no entity qualifies or only sneaking ageable hits occurred; energy is only
        // taken per hit, so a swing that hits nothing animates but costs nothing.
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        // The detailed text shows while m_96638_ is true; otherwise the tooltip only prompts the
        // player to hold SHIFT.
        if (Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237113_("Right click to bonk an entity, making them shorter for 60 seconds")
            .m_130940_(ChatFormatting.RED));
        } else {
            pTooltipComponents.add(Component.m_237113_("Hold SHIFT for more info").m_130940_(ChatFormatting.DARK_GRAY));
        }
    }

}
