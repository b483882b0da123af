/*
 * Changes the side mode of a pipe block entity when the wrench is used on a block. On the server
 * it first triggers the "use" animation. It then picks a target pipe and face in one of three
 * ways: the clicked pipe with the face taken from the look direction, a pipe adjacent to the
 * clicked face, or a pipe found by a ray march from the eye. It computes the next mode and writes
 * it to that face. If the block entity beyond that face is the same type, it also writes the mode
 * to that neighbour's opposite face. Item pipes, fluid pipes and cables then recompute their
 * connections. Every path returns CONSUME.
 */
package net.dranodex.appliedscience.item.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;
import net.dranodex.appliedscience.block.entity.pipes.IPipeSidedConfigurable;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class PipeWrenchItem extends Item implements GeoItem {
    @Override
    public void initializeClient(java.util.function.Consumer<net.minecraftforge.client.extensions.common.IClientItemExtensions> consumer) {
        consumer.accept(new net.minecraftforge.client.extensions.common.IClientItemExtensions() {
            private net.dranodex.appliedscience.client.renderer.PipeWrenchItemRenderer renderer;

            @Override
            public net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // The renderer is created on the first request and reused afterwards.
                if (renderer == null) renderer = new net.dranodex.appliedscience.client.renderer.PipeWrenchItemRenderer();
                return renderer;
            }
        });
    }
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The predicate always returns STOP, so "animation.use" plays only when triggerAnim names
        // "use" on this controller.
        controllers.add(
                new AnimationController<>(this, "controller", 0, state -> PlayState.STOP)
                        .triggerableAnim("use", RawAnimation.begin().thenPlay("animation.use"))
        );
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    public PipeWrenchItem(Properties pProperties) {
        super(pProperties);
        // Registers the item with GeckoLib so that the animation triggered on the server reaches
        // clients.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public UseAnim m_6164_(ItemStack pStack) {
        // No held-use animation is shown.
        return UseAnim.NONE;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext ctx) {
        Level level = ctx.m_43725_();
        Player player = ctx.m_43723_();
        // The animation needs both a ServerLevel, for the stack id, and a player, whom triggerAnim
        // targets. If either is missing, no animation plays.
        if (!level.f_46443_ && level instanceof ServerLevel serverLevel && player != null) {
            triggerAnim(player, GeoItem.getOrAssignId(ctx.m_43722_(), serverLevel), "controller", "use");
        }
        // If there is no player, nothing is configured and the method still returns CONSUME.
        if (!level.f_46443_ && player != null) {
            BlockPos clickedPos = ctx.m_8083_();
            Direction clickedFace = ctx.m_43719_();

            // Determine if we clicked directly on a pipe, or should raycast
            BlockEntity be = level.m_7702_(clickedPos);
            BlockPos targetPos = clickedPos;
            Direction targetFace = clickedFace;

            // On a direct click the clicked face is ignored. The player's look vector decides the
            // face instead, so the same spot on a pipe can set different sides depending on where
            // the player faces.
            if (be instanceof IPipeSidedConfigurable) {
                // Clicked directly on a pipe - use player's look direction to determine configured side
                Vec3 look = player.m_20154_();
                targetFace = Direction.m_122366_(look.f_82479_, look.f_82480_, look.f_82481_);
            } else {
                // Not directly on a pipe - check neighbor in clicked face direction
                BlockPos candidatePos = clickedPos.m_121945_(clickedFace);
                // This covers a click on a block face that touches a pipe. The pipe sits one step
                // along the clicked face.
                BlockEntity candidate = level.m_7702_(candidatePos);
                if (candidate instanceof IPipeSidedConfigurable) {
                    be = candidate;
                    targetPos = candidatePos;
                    targetFace = clickedFace.m_122424_(); // flip to point at the clicked block
                } else {
                    // No pipe found adjacently - raymarch from player's eye as last resort
                    PipeHit hit = raymarchForPipe(level, player, 5.0);
                    // The hit's face is always null, so the face again comes from the look vector.
                    // If nothing is found, be keeps the clicked block entity, which is not a pipe,
                    // and the method falls through to CONSUME.
                    if (hit != null) {
                        be = level.m_7702_(hit.pos());
                        targetPos = hit.pos();
                        Vec3 look = player.m_20154_();
                        targetFace = Direction.m_122366_(look.f_82479_, look.f_82480_, look.f_82481_);
                    }
                }
            }

            // neighborIsPipe compares block entity types exactly. An item pipe beside a fluid pipe
            // therefore counts as not connected and goes through the full cycle.
            if (be instanceof IPipeSidedConfigurable sideConfigurable) {
                BlockPos neighborPos = targetPos.m_121945_(targetFace);
                BlockEntity neighbor = level.m_7702_(neighborPos);

                // Cycling: if connected to same pipe type, cycle between DEFAULT and NONE
                // Otherwise, cycle through all modes
                boolean neighborIsPipe = neighbor != null && neighbor.m_58903_() == be.m_58903_();

                IPipeSidedConfigurable.PipeSideMode next;
                // Example: a face set to NONE becomes DEFAULT. A face in any other mode, including
                // modes other than DEFAULT, becomes NONE.
                if (neighborIsPipe) {
                    // Connected to pipe: toggle between DEFAULT and NONE only
                    next = sideConfigurable.getSideMode(targetFace) == IPipeSidedConfigurable.PipeSideMode.NONE
                            ? IPipeSidedConfigurable.PipeSideMode.DEFAULT
                            : IPipeSidedConfigurable.PipeSideMode.NONE;
                } else {
                    // Not connected to pipe: cycle through all modes
                    next = sideConfigurable.cycleSideMode(targetFace);
                }

                // Update both sides of the connection
                sideConfigurable.getSideModes().put(targetFace, next);
                ((BlockEntity) sideConfigurable).m_6596_();
                // The new mode goes into the map and the block entity is marked changed before the
                // sync is sent. Clients therefore receive the same value that the server saves.
                sideConfigurable.syncSideMode(level, targetPos, targetFace, next);

                // The neighbour's opposite face is set to the same mode so that both ends agree.
                // Example: target face EAST means the pipe to the east gets WEST set to the same
                // mode.
                if (neighborIsPipe && neighbor instanceof IPipeSidedConfigurable neighborSideConfigurable) {
                    Direction opposite = targetFace.m_122424_();
                    neighborSideConfigurable.getSideModes().put(opposite, next);
                    neighbor.m_6596_();
                    neighborSideConfigurable.syncSideMode(level, neighborPos, opposite, next);
                }

                // Trigger connection updates for item pipes
                if (be instanceof net.dranodex.appliedscience.block.entity.pipes.ItemPipeBlockEntity
                        && level.m_8055_(targetPos).m_60734_() instanceof net.dranodex.appliedscience.block.custom.pipes.ItemPipeBlock itemPipe) {
                    // Both the block entity type and the block type must match before
                    // updateConnections runs on the block state at targetPos.
                    itemPipe.updateConnections(level, targetPos, level.m_8055_(targetPos));
                }
                if (neighborIsPipe && neighbor instanceof net.dranodex.appliedscience.block.entity.pipes.ItemPipeBlockEntity
                        && level.m_8055_(neighborPos).m_60734_() instanceof net.dranodex.appliedscience.block.custom.pipes.ItemPipeBlock neighborItemPipe) {
                    // The neighbour is updated only when it was treated as a connected pipe of the
                    // same type.
                    neighborItemPipe.updateConnections(level, neighborPos, level.m_8055_(neighborPos));
                }

                // Same for fluid pipes
                if (be instanceof net.dranodex.appliedscience.block.entity.pipes.FluidPipeBlockEntity
                        && level.m_8055_(targetPos).m_60734_() instanceof net.dranodex.appliedscience.block.custom.pipes.FluidPipeBlock fluidPipe) {
                    // This is the same two-type check as for item pipes, applied to fluid pipes at
                    // the target.
                    fluidPipe.updateConnections(level, targetPos, level.m_8055_(targetPos));
                }
                if (neighborIsPipe && neighbor instanceof net.dranodex.appliedscience.block.entity.pipes.FluidPipeBlockEntity
                        && level.m_8055_(neighborPos).m_60734_() instanceof net.dranodex.appliedscience.block.custom.pipes.FluidPipeBlock neighborFluidPipe) {
                    // The fluid-pipe neighbour is refreshed only on the mirrored path.
                    neighborFluidPipe.updateConnections(level, neighborPos, level.m_8055_(neighborPos));
                }

                // Cable blocks
                if (be instanceof net.dranodex.appliedscience.block.entity.pipes.TestCableBlockEntity
                        && level.m_8055_(targetPos).m_60734_() instanceof net.dranodex.appliedscience.block.custom.pipes.TestCableBlock testCable) {
                    // Cable blocks at the target recompute their connections the same way.
                    testCable.updateConnections(level, targetPos, level.m_8055_(targetPos));
                }
                if (neighborIsPipe && neighbor instanceof net.dranodex.appliedscience.block.entity.pipes.TestCableBlockEntity
                        && level.m_8055_(neighborPos).m_60734_() instanceof net.dranodex.appliedscience.block.custom.pipes.TestCableBlock neighborTestCable) {
                    // The cable neighbour is refreshed only when it was mirrored above.
                    neighborTestCable.updateConnections(level, neighborPos, level.m_8055_(neighborPos));
                }
                // CONSUME is returned whether or not any connection update ran.
                return InteractionResult.CONSUME;
            }
            // No pipe was found, so nothing changed.
            return InteractionResult.CONSUME;
        }
        // This return covers the client side and a null player.
        return InteractionResult.CONSUME;
    }

    /**
     * The face is always null in this class; callers take the face from the look direction
     * instead.
     */
    private record PipeHit(BlockPos pos, Direction face) {}

    /** Ray-march from player's eye along look vector to find a pipe block */
    private static PipeHit raymarchForPipe(Level level, Player player, double reach) {
        // Eye position and look vector are taken at partial tick 1.0, the current tick's values.
        Vec3 eyePos = player.m_20299_(1.0F);
        Vec3 look = player.m_20252_(1.0F);

        // Simple ray-march in small steps
        double step = 0.05;
        // With a reach of 5.0 and a step of 0.05, this gives about 100 samples along the ray,
        // starting at the eye itself.
        int steps = (int)(reach / step);
        BlockPos lastPos = null;

        for (int i = 0; i <= steps; i++) {
            Vec3 point = eyePos.m_82549_(look.m_82490_(i * step));
            // Each sample point is turned into the block position that contains it.
            BlockPos pos = BlockPos.m_274446_(point);

            // Only check when we enter a new block
            if (pos.equals(lastPos)) continue;
            // Consecutive samples in the same block are skipped, so each block along the ray is
            // queried only once.
            lastPos = pos;

            BlockEntity be = level.m_7702_(pos);
            if (be instanceof net.dranodex.appliedscience.block.entity.pipes.IPipeSidedConfigurable) {
                // The first pipe along the ray is returned, even one in the block that holds the
                // eye.
                return new PipeHit(pos, null); // null face = use raw look direction
            }
        }
        // Null means no pipe lies within reach.
        return null;
    }
}
