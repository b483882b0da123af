/*
 * Drills a straight tunnel along the holder's aim in two delayed phases. The use method pays
 * 100000 energy and triggers the GeckoLib tunnel animation. It then writes a schedule into the
 * stack's tag: sound_at and destroy_at offsets from m_46467_, plus the look vector, block origin
 * and eye position at that moment. m_6883_ reads that tag, plays the sound once sound_at is due,
 * and at destroy_at breaks blocks in a radius-2, length-20 tube from the saved eye. It then clears
 * the keys so each use drills once.
 */
package net.dranodex.appliedscience.item.custom;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.dranodex.appliedscience.client.renderer.TunnelerItemRenderer;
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

public class TunnelerItem extends AcceptsEnergyItem implements GeoItem {
    /**
     * One cache per item instance, returned by getAnimatableInstanceCache for GeckoLib's animation
     * state.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            // The renderer is created on the first getCustomRenderer call and reused after that.
            private TunnelerItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (this.renderer == null) {
                    this.renderer = new TunnelerItemRenderer();
                }
                return this.renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The predicate always returns STOP, so the animation plays only when triggered. The names
        // "controller" and "tunneler_tunnel" must match the triggerAnim call in the use method.
        controllers.add(new AnimationController<>(this, "controller", 0,
                state -> PlayState.STOP)
                .triggerableAnim("tunneler_tunnel", RawAnimation.begin().thenPlay("tunneler_tunnel")));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    /**
     * A full 400000 store holds four uses at 100000 each, and maxExtract of 200000 lets one call
     * take a full use.
     */
    private static int capacity = 400000;
    private static int maxReceive = 2000;
    private static int maxExtract = 200000;
    private static final int extracted = 100000;

    public TunnelerItem(Properties properties) {
        super(properties, capacity, maxExtract, maxReceive);
        // Registering as a synced animatable is what lets the server-side triggerAnim reach
        // clients.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        // Energy, animation and scheduling all happen only where f_46443_ is false.
        if (pLevel.f_46443_) {
            return InteractionResultHolder.m_19100_(pPlayer.m_21120_(pUsedHand));
        }

        ItemStack pStack = pPlayer.m_21120_(pUsedHand);

        IEnergyStorage energyStorage = pStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);

        if (energyStorage == null) {
            return InteractionResultHolder.m_19100_(pStack);
        }

        int present_energy = energyStorage.getEnergyStored();

        // The check comes before extraction so a stack below 100000 keeps its energy.
        if (present_energy < extracted) {
            return InteractionResultHolder.m_19100_(pStack);
        } else {
            energyStorage.extractEnergy(extracted, false);
        }

        // This cast to ServerLevel is reached only after the f_46443_ early return.
        this.triggerAnim(pPlayer, GeoItem.getOrAssignId(pStack, (ServerLevel) pLevel), "controller", "tunneler_tunnel");

        CompoundTag tag = pStack.m_41784_();
        // The sound comes 5 after m_46467_ and destruction 25 after. A second use that reaches
        // here before destroy_at fires overwrites every key, so only the latest schedule runs.
        tag.m_128356_("destroy_at", pLevel.m_46467_() + 25L);
        tag.m_128356_("sound_at", pLevel.m_46467_() + 5L);

        // Aim, origin and eye are captured now, so the tunnel follows where the holder pointed at
        // use time, not where they look when it fires.
        tag.m_128347_("look_x", pPlayer.m_20154_().f_82479_);
        tag.m_128347_("look_y", pPlayer.m_20154_().f_82480_);
        tag.m_128347_("look_z", pPlayer.m_20154_().f_82481_);

        tag.m_128405_("origin_x", pPlayer.m_20183_().m_123341_());
        tag.m_128405_("origin_y", pPlayer.m_20183_().m_123342_());
        tag.m_128405_("origin_z", pPlayer.m_20183_().m_123343_());

        tag.m_128347_("eye_x", pPlayer.m_146892_().f_82479_);
        tag.m_128347_("eye_y", pPlayer.m_146892_().f_82480_);
        tag.m_128347_("eye_z", pPlayer.m_146892_().f_82481_);

        // The value 34 passed to m_41524_ is larger than the 25 delay before destroy_at.
        pPlayer.m_36335_().m_41524_(pStack.m_41720_(), 34);

        return InteractionResultHolder.m_19096_(pStack);
    }

    @Override
    public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
        if (pLevel.f_46443_) return;

        CompoundTag tag = pStack.m_41784_();

        // Removing sound_at after playing makes the sound fire once per use, at pEntity's position
        // at that moment.
        if (tag.m_128441_("sound_at") && pLevel.m_46467_() >= tag.m_128454_("sound_at")) {
            pLevel.m_5594_(null, pEntity.m_20183_(), ModSounds.DRILL_SOUND.get(), SoundSource.PLAYERS, 9.0F, 1.0F);
            tag.m_128473_("sound_at");
        }

        // Without destroy_at nothing is pending, so the block scan below is skipped.
        if (!tag.m_128441_("destroy_at")) return;

        long triggeredAt = tag.m_128454_("destroy_at");
        if (pLevel.m_46467_() < triggeredAt) return;

        Vec3 start = new Vec3(tag.m_128459_("eye_x"), tag.m_128459_("eye_y"), tag.m_128459_("eye_z"));
        // Normalising look makes projection below a distance along the beam in the same units as
        // blockDestroyRange.
        Vec3 look = new Vec3(tag.m_128459_("look_x"), tag.m_128459_("look_y"), tag.m_128459_("look_z")).m_82541_();
        BlockPos origin = new BlockPos(tag.m_128451_("origin_x"), tag.m_128451_("origin_y"), tag.m_128451_("origin_z"));

        double blockDestroyRange = 20;
        double beamRadius = 2;

        // Scans a 41x41x41 cube around origin, with each offset running from -20 to 20, which is
        // 68921 positions. Only those passing both beam tests are considered.
        for (int x = (int) -blockDestroyRange; x <= blockDestroyRange; x++) {
            for (int y = (int) -blockDestroyRange; y <= blockDestroyRange; y++) {
                for (int z = (int) -blockDestroyRange; z <= blockDestroyRange; z++) {
                    BlockPos newPos = origin.m_7918_(x, y, z);
                    Vec3 blockCenter = Vec3.m_82512_(newPos);

                    Vec3 toBlock = blockCenter.m_82546_(start);
                    double projection = toBlock.m_82526_(look);
                    // Check if block is in front of player and within range
                    if (projection < 0 || projection > blockDestroyRange) continue;

                    // perpendicular is the block center's offset from the beam axis. Comparing its
                    // squared length with beamRadius squared (4) keeps centers within 2 of the
                    // axis.
                    Vec3 perpendicular = toBlock.m_82546_(look.m_82490_(projection));
                    if (perpendicular.m_82556_() > beamRadius * beamRadius) continue;

                    // Positions where m_46859_ is true are passed over without reading their
                    // state.
                    if (!pLevel.m_46859_(newPos)) {
                        BlockState state = pLevel.m_8055_(newPos);

                        float hardness = state.m_60800_(pLevel, newPos);

                        // Skip unbreakable and very hard blocks
                        if (hardness >= 60.0F || hardness < 0.0F) continue;
                        // Hardness 50 breaks, while 60 or more, or a negative value, is skipped by
                        // the check above. m_46961_ is called with true.
                        pLevel.m_46961_(newPos, true);
                    }
                }
            }
        }

        // The keys are removed only after the whole scan. A later call then stops at the
        // destroy_at check. sound_at was removed on its own above.
        tag.m_128473_("destroy_at");
        tag.m_128473_("look_x");
        tag.m_128473_("look_y");
        tag.m_128473_("look_z");
        tag.m_128473_("origin_x");
        tag.m_128473_("origin_y");
        tag.m_128473_("origin_z");
        tag.m_128473_("eye_x");
        tag.m_128473_("eye_y");
        tag.m_128473_("eye_z");
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        // Screen.m_96638_ chooses between the description line and the hint line.
        if (Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237113_("Digs a 20x3 hole where the player is looking").m_130940_(ChatFormatting.RED));
        } else {
            pTooltipComponents.add(Component.m_237113_("Hold SHIFT for more info").m_130940_(ChatFormatting.DARK_GRAY));
        }
    }
}
