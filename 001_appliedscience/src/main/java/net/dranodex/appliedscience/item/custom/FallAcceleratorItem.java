/*
 * Energy-powered item that, on the server, spends 5000 FE to launch the player when at least that
 * much is stored and the block at the player's feet is air. A launch plays a sound, fires a
 * triggered GeckoLib animation and records an impact key in the player's persistent data. A later
 * use while that key is still recorded also writes a bounce key, which matches the tooltip's
 * double tap. Rendering goes through a lazily built FallAcceleratorItemRenderer.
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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.dranodex.appliedscience.client.renderer.FallAcceleratorItemRenderer;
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

public class FallAcceleratorItem extends AcceptsEnergyItem implements GeoItem {
    ///RENDERING

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // The renderer is built on the first getCustomRenderer call and then reused for every
        // later call on this extension object.
        consumer.accept(new IClientItemExtensions() {
            private FallAcceleratorItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null)
                    renderer = new FallAcceleratorItemRenderer();
                return renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The transition length is 0 and the predicate always returns STOP, so the controller
        // plays nothing on its own. The "animation" clip only runs when it is triggered by name,
        // as the use handler does with the "controller" and "animation" ids.
        controllers.add(new AnimationController<>(this, "controller", 0
                , state -> PlayState.STOP).triggerableAnim("animation", RawAnimation.begin().thenPlay("animation")));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    private static final int capacity = 100000;

    private static final int maxReceive = 50000;
    private static final int maxExtract = 25000;
    /**
     * This is both the FE spent per launch and the minimum stored energy required; with the 100000
     * capacity, a full charge gives 20 launches.
     */
    private static final int extracted = 5000;

    public FallAcceleratorItem(Properties properties) {
        // Capacity, receive limit and extract limit are passed to AcceptsEnergyItem in that order.
        super(properties, capacity, maxReceive, maxExtract);
        // Registering the item as a synced animatable lets the server-side triggerAnim call in the
        // use handler reach clients.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand usedHand) {
        // Only act on the server side
        if (level.f_46443_) {
            // Client pass: the held stack is returned unchanged, and energy, sounds and persistent
            // flags are left to the server pass.
            return InteractionResultHolder.m_19100_(player.m_21120_(usedHand));
        }

        ItemStack appliedItemStack = player.m_21120_(usedHand);
        // The value is null when the stack exposes no energy capability, and that case falls
        // through to the failure-sound branch.
        IEnergyStorage energyStorage = appliedItemStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);

        if (energyStorage != null && energyStorage.getEnergyStored() >= extracted) {
            // This runs before the air test, so a use while the impact key is recorded sets the
            // bounce key even when the launch itself is refused below.
            if (player.getPersistentData().m_128441_("appliedscience:should_cause_impact_on_fall"))
                player.getPersistentData().m_128379_("appliedscience:should_bounce", true);

            // Only launch while the block at the player's feet is air
            if (!player.m_20075_().m_60795_()) {
                // Refused launch: no energy is spent, no sound plays and the impact key is not
                // written.
                return InteractionResultHolder.m_19096_(appliedItemStack);
            }

            level.m_5594_(null, player.m_20183_(), ModSounds.MICRO_AIR_JET_FAIL_NOISE.get(), SoundSource.PLAYERS, 1f, 1f);

            // Passing false makes this a real extraction rather than a simulation.
            energyStorage.extractEnergy(extracted, false);

            // The ServerLevel cast holds because client calls returned earlier; the assigned stack
            // id makes the triggered animation target this stack.
            triggerAnim(player, GeoItem.getOrAssignId(appliedItemStack, (ServerLevel) level), "controller", "animation");

            // This is written only after a successful launch, so the next use reaches the bounce
            // branch above.
            player.getPersistentData().m_128379_("appliedscience:should_cause_impact_on_fall", true);

            return InteractionResultHolder.m_19096_(appliedItemStack);
        } else {
            // This covers both a missing energy capability and less than 5000 FE stored.
            level.m_5594_(null, player.m_20183_(), ModSounds.INTERACTION_FAIL_SOUND.get(), SoundSource.PLAYERS, 1f, 1f);
        }

        return InteractionResultHolder.m_19100_(appliedItemStack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
        super.m_7373_(stack, level, tooltipComponents, isAdvanced);

        if (Screen.m_96638_()) {
            tooltipComponents.add(
                    Component.m_237113_("Right click to launch downwards. Double tap right click to bounce.").m_130940_(ChatFormatting.RED)
                            .m_7220_(Component.m_237113_(" Resets fall damage").m_130940_(ChatFormatting.WHITE)));
        } else {
            tooltipComponents.add(Component.m_237113_("Hold SHIFT for more info").m_130940_(ChatFormatting.DARK_GRAY));
        }
    }

}
