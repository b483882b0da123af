/*
 * Flips the gravity of the user or of the nearest living entity within 4 units of their line of
 * sight, at 200,000 energy per new flip, and plays a GeckoLib animation triggered from the server.
 * m_7203_ acts only on the server. It checks energy, picks a target, and writes game time plus 60
 * under "appliedscience:inverted_gravity_for" in the target's persistent data. It then calls
 * GravityHandler.flip and sends GravityFlipPacket so clients apply the same state. Sneaking
 * targets the user; sneaking while that key is present removes it, calls GravityHandler.unFlip and
 * sends a false packet instead.
 */
package net.dranodex.appliedscience.item.custom;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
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
import net.dranodex.appliedscience.client.renderer.GravityInverterRenderer;
import net.dranodex.appliedscience.data.GravityHandler;
import net.dranodex.appliedscience.data.network.ModNetwork;
import net.dranodex.appliedscience.data.packet.GravityFlipPacket;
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

/**
 * extracted equals maxExtract, so each flip takes 200,000 of the 1,000,000 capacity, which is five
 * flips from full.
 */
public class GravityInverter extends AcceptsEnergyItem implements GeoItem {
    /**
     * This one cache instance holds GeckoLib's animation state and is what
     * getAnimatableInstanceCache returns.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private static final int capacity = 1_000_000;
    private static final int maxReceive = 300_000;
    private static final int maxExtract = 200_000;
    private static final int extracted = 200_000;

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private GravityInverterRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // The renderer is built on the first request and reused afterwards by this
                // extensions object.
                if (renderer == null) {
                    renderer = new GravityInverterRenderer();
                }
            return renderer; }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The state handler always returns STOP, so the controller plays nothing on its own. Only
        // "gravity_inverter_use" runs, when m_7203_ triggers it, and the names used in triggerAnim
        // must match "controller" and this animation name.
        controllers.add(new AnimationController<>(this, "controller", 0, state ->
                PlayState.STOP).triggerableAnim("gravity_inverter_use", RawAnimation.begin().thenPlay("gravity_inverter_use")));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    public GravityInverter(Properties properties) {
        super(properties, capacity, maxReceive, maxExtract);
        // Registering as a synced animatable is what lets the server-side triggerAnim calls reach
        // clients; GeoItem.getOrAssignId ties each call to the stack.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player user, InteractionHand usedHand) {
        if (level.f_46443_) { //only the server handles the inversion
            return InteractionResultHolder.m_19100_(user.m_21120_(usedHand));
        }
        // This is true only when the user is sneaking and already carries the key.
        boolean hasPlayerFlippedThemself = user.m_6047_() && user.getPersistentData().m_128441_("appliedscience:inverted_gravity_for");
        // This sound plays on every server-side use, before any energy check.
        level.m_5594_(null, user.m_20183_(), ModSounds.MICRO_AIR_JET_FAIL_NOISE.get(), SoundSource.PLAYERS, 1f, 1f);
        ItemStack stack = user.m_21120_(usedHand);
        IEnergyStorage energyStorage = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        // Without the energy capability, use ends with m_19100_ and no effect.
        if (energyStorage == null) {
            return InteractionResultHolder.m_19100_(stack);
        }
        if (energyStorage.getEnergyStored() < extracted) { //don't bother processing if we don't have enough energy
            level.m_5594_(null, user.m_20183_(), ModSounds.INTERACTION_FAIL_SOUND.get(), SoundSource.PLAYERS, 1f, 1f);

            return InteractionResultHolder.m_19100_(stack);
        }


        Vec3 start = user.m_146892_();
        Vec3 look = user.m_20154_();
        double range = 4.0; // meters
        Vec3 end = start.m_82549_(look.m_82490_(range));
        // The box is widened by 0.2 per axis; each entity in it is then tested exactly against its
        // bounding box.
        AABB box = new AABB(start, end).m_82377_(0.2, 0.2, 0.2);

        LivingEntity closest = null;
        double closestDist = Double.MAX_VALUE;
        for (LivingEntity e : level.m_45976_(LivingEntity.class, box)) {
            if (e == user) continue;
            Optional<Vec3> clip = e.m_20191_().m_82371_(start, end);
            if (clip.isPresent()) {
                double dist = clip.get().m_82554_(start);
                // Keeps the nearest hit, so with entities at 1.5 and 3, the one at 1.5 is
                // targeted.
                if (dist < closestDist) {
                    closest = e;
                    closestDist = dist;
                }
            }
        }
        // Sneaking makes the user the target no matter what the search found.
        if (user.m_6047_()) {
            closest = user;
            hasPlayerFlippedThemself = user.getPersistentData().m_128441_("appliedscience:inverted_gravity_for");
            }

        // Unflipping takes no energy, but the 200,000 check above must still have passed.
        if (hasPlayerFlippedThemself) {
            triggerAnim(user, GeoItem.getOrAssignId(stack, (ServerLevel) level), "controller", "gravity_inverter_use");
            level.m_5594_(null, user.m_20183_(), ModSounds.GRAVITY_INVERTER_UNFLIP.get(), SoundSource.PLAYERS, 1f, 1f);
            user.getPersistentData().m_128473_("appliedscience:inverted_gravity_for");
            GravityHandler.unFlip(user);
            // TRACKING_ENTITY does not include the tracked entity itself, so the user also gets a
            // separate PLAYER packet.
            ModNetwork.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> (ServerPlayer) user),
                    new GravityFlipPacket(false, user.m_19879_())
            );
            // Broadcast to players tracking this entity
            ModNetwork.CHANNEL.send(
                    PacketDistributor.TRACKING_ENTITY.with(() -> user),
                    new GravityFlipPacket(false, user.m_19879_())
            );
            return InteractionResultHolder.m_19096_(stack);
        }
        if (closest instanceof Player player && !hasPlayerFlippedThemself) {
            // The timer is refreshed even when the player is already flipped; then nothing is
            // charged, no packet is sent and control reaches the final return. For example, game
            // time 1,000 stores 1,060.
            player.getPersistentData().m_128356_("appliedscience:inverted_gravity_for", level.m_46467_() + 60L);
            if (!GravityHandler.isFlipped(player)) {
                GravityHandler.flip(player);
                ModNetwork.CHANNEL.send(
                        PacketDistributor.PLAYER.with(() -> (ServerPlayer) player),
                        new GravityFlipPacket(true, player.m_19879_())
                );
                ModNetwork.CHANNEL.send(
                        PacketDistributor.TRACKING_ENTITY.with(() -> player),
                        new GravityFlipPacket(true, player.m_19879_())
                );
                triggerAnim(user, GeoItem.getOrAssignId(stack, (ServerLevel) level), "controller", "gravity_inverter_use");
                level.m_5594_(null, player.m_20183_(), ModSounds.GRAVITY_INVERTER_FLIP.get(), SoundSource.PLAYERS, 1f, 1f);
                energyStorage.extractEnergy(extracted, false);
                return InteractionResultHolder.m_19096_(stack);
            }
        }


        // Non-player targets must have m_5833_ false and m_6087_ true. Players reaching this point
        // get no further effect.
        if (closest != null && !closest.m_5833_() && closest.m_6087_()) {
            if (!(closest instanceof Player)) {
                // As with players, the timer is refreshed before the already-flipped check, so a
                // repeat use extends it without cost.
                closest.getPersistentData().m_128356_("appliedscience:inverted_gravity_for", level.m_46467_() + 60L);
                if (!GravityHandler.isFlipped(closest)) {
                    energyStorage.extractEnergy(extracted, false);
                    level.m_5594_(null, closest.m_20183_(), ModSounds.GRAVITY_INVERTER_FLIP.get(), SoundSource.PLAYERS, 1f, 1f);
                    triggerAnim(user, GeoItem.getOrAssignId(stack, (ServerLevel) level), "controller", "gravity_inverter_use");
                    GravityHandler.flip(closest);
                    LivingEntity finalClosest = closest;
                    // Mobs only need the tracking packet, since no client of their own has to be
                    // told.
                    ModNetwork.CHANNEL.send(
                            PacketDistributor.TRACKING_ENTITY.with(() -> finalClosest),
                            new GravityFlipPacket(true, finalClosest.m_19879_())
                    );
                    return InteractionResultHolder.m_19096_(stack);
                }
            }
        }
        // This return is reached when no target was found or the target was already flipped, and
        // no energy is taken.
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
        super.m_7373_(stack, level, tooltipComponents, isAdvanced);
        // The detailed text, including the shift-to-self hint, appears only while m_96638_ is
        // true.
        if (Screen.m_96638_()) {
            tooltipComponents.add(Component.m_237113_("Allows the inversion of mob or player gravity for 3 seconds.")
                    .m_130940_(ChatFormatting.RED)
                    .m_7220_(Component.m_237113_(" Use on yourself by holding shift")
                            .m_130940_(ChatFormatting.WHITE))
            );
        } else {
            tooltipComponents.add(Component.m_237113_("Hold SHIFT for more info").m_130940_(ChatFormatting.DARK_GRAY));
        }
    }
}
