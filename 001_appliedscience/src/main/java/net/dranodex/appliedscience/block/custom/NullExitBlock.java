/*
 * Moves players who use the block, and entities passed to m_141947_, into the f_46428_ level, but
 * only when the server has at least one level besides the current one. Using the block picks a
 * random other level that only decides the arrival point. It then applies a 400-tick f_19607_
 * effect, places a Blocks.f_152551_ block under an air gap and lifts the player 10 blocks after a
 * landing at or below Y=10. The m_141947_ path sends any entity to a fixed point above the origin;
 * its platform and lift, and for players the effect, apply only after a low landing.
 */
package net.dranodex.appliedscience.block.custom;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.BlockHitResult;

public class NullExitBlock extends Block {
    public NullExitBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    /**
     * Returns FAIL when f_46443_ is true and SUCCESS otherwise, whether or not a teleport
     * happened.
     */
    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        if (pLevel.f_46443_) {
            return InteractionResult.FAIL; // Only handle server-side logic
        }

        // Teleport the player if another dimension exists
        if (pLevel instanceof ServerLevel serverLevel) {
            MinecraftServer server = serverLevel.m_7654_();
            
            // Collect all dimensions that aren't the current one
            List<ResourceKey<Level>> allDimensions = new ArrayList<>();
            // Collects the keys of every level except the current one; an empty list means no
            // teleport.
            server.m_129784_().forEach(key -> {
                if (!key.equals(serverLevel.m_46472_())) {
                    allDimensions.add(key);
                }
            });
            
            if (!allDimensions.isEmpty()) {
                // Pick a random dimension
                int randomIndex = serverLevel.f_46441_.m_188503_(allDimensions.size());
                ResourceKey<Level> targetDimension = allDimensions.get(randomIndex);
                
                // The target level is always the Overworld
                ServerLevel targetLevel = server.m_129880_(Level.f_46428_);
                // A missing f_46428_ level ends the use with FAIL.
                if (targetLevel == null) {
                    return InteractionResult.FAIL;
                }
                
                // Teleport player
                if (pPlayer instanceof ServerPlayer serverPlayer) {
                    double x;
                    double y;
                    double z;
                    // The f_46430_ pick lands uncentred at x = 100, z = 0, on the heightmap top at
                    // (100, 0). Any other pick lands centred 64 blocks above the heightmap top at
                    // the origin: a top at Y=70 gives (0.5, 134, 0.5).
                    if (targetDimension.equals(Level.f_46430_)) {
                        // Specific coordinates when the Nether was picked
                        x = 100.0;
                        y = targetLevel.m_5452_(Heightmap.Types.MOTION_BLOCKING, new BlockPos(100, 0, 0)).m_123342_();
                        z = 0.0;
                    } else {
                        BlockPos spawnPos = targetLevel.m_5452_(Heightmap.Types.MOTION_BLOCKING, new BlockPos(0, 0, 0));
                        x = spawnPos.m_123341_() + 0.5;
                        y = spawnPos.m_123342_() + 64;
                        z = spawnPos.m_123343_() + 0.5;
                    }

                    // Apply a status effect for 20 seconds (400 ticks)
                    pPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 400));

                    // Teleport to the arrival position
                    serverPlayer.m_264318_(targetLevel, x, y, z, Set.of(), pPlayer.m_146908_(), pPlayer.m_146909_());
                    // Place a platform block below the arrival position if it is air
                    BlockPos arrivalPos = BlockPos.m_274561_(x, y, z);
                    // The checked block is the one below the block holding the first arrival
                    // point, so (0.5, 134, 0.5) checks (0, 133, 0); it is set with flag 2 only if
                    // it is air.
                    boolean airBelow = targetLevel.m_8055_(arrivalPos.m_7495_()).m_60795_();
                    if (airBelow) {
                        targetLevel.m_7731_(arrivalPos.m_7495_(), Blocks.f_152551_.m_49966_(), 2);
                    }
                    // After teleporting, if player is at or below Y=10, teleport them 10 blocks higher
                    if (serverPlayer.m_20182_().f_82480_ <= 10) {
                        // The lift reuses the first x, y and z, so the platform stays at its
                        // original height.
                        serverPlayer.m_264318_(targetLevel, x, y + 10, z, Set.of(), pPlayer.m_146908_(), pPlayer.m_146909_());
                    }
                }
            }
        }

        return InteractionResult.SUCCESS;
    }

    /**
     * Runs for any entity passed in. Arrival is centred 76 blocks above the heightmap top at the
     * origin, so a top at Y=64 gives (0.5, 140, 0.5).
     */
    @Override
    public void m_141947_(Level pLevel, BlockPos pPos, BlockState pState, Entity pEntity){
        if (pLevel.f_46443_) return;
        if (pLevel instanceof ServerLevel serverLevel) {
            MinecraftServer server = serverLevel.m_7654_();
            List<ResourceKey<Level>> allDimensions = new ArrayList<>();
            server.m_129784_().forEach(key -> {
            if (!key.equals(serverLevel.m_46472_())) {
                allDimensions.add(key);
            }
            });
            // As on the use path, at least one other level is required, even though none is picked
            // here.
            if (allDimensions.isEmpty()) return;
            ServerLevel targetLevel = server.m_129880_(Level.f_46428_);
            if (targetLevel == null) return;
            BlockPos spawnPos = targetLevel.m_5452_(Heightmap.Types.MOTION_BLOCKING, new BlockPos(0, 0, 0));
            double x = spawnPos.m_123341_() + 0.5;
            double y = spawnPos.m_123342_() + 76;
            double z = spawnPos.m_123343_() + 0.5;
            pEntity.m_264318_(targetLevel, x, y, z, Set.of(), pEntity.m_146908_(), pEntity.m_146909_());
            // After teleporting, if entity is at or below Y=10, teleport them 10 blocks higher
            if (pEntity.m_20182_().f_82480_ <= 10) {
                // A low-landing player is lifted 10 blocks, gets a platform under the first
                // arrival point and the 400-tick effect; the steps after this block then run for
                // players as well.
                if (pEntity instanceof ServerPlayer serverPlayer) {
                    serverPlayer.m_264318_(targetLevel, x, y + 10, z, Set.of(), pEntity.m_146908_(), pEntity.m_146909_());
                    // Place a platform block below the arrival position if it is air
                    BlockPos arrivalPos = BlockPos.m_274561_(x, y, z);
                    boolean airBelow = targetLevel.m_8055_(arrivalPos.m_7495_()).m_60795_();
                    if (airBelow) {
                        targetLevel.m_7731_(arrivalPos.m_7495_(), Blocks.f_152551_.m_49966_(), 2);
                    }
                    // Apply a status effect for 20 seconds (400 ticks)
                    serverPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 400));
                }
                // Place a platform block below the arrival position if it is air
                BlockPos arrivalPos = BlockPos.m_274561_(x, y, z);
                // For every entity the platform check repeats, which does nothing once that block
                // is no longer air, and the entity is teleported to y + 10.
                boolean airBelow = targetLevel.m_8055_(arrivalPos.m_7495_()).m_60795_();
                if (airBelow) {
                    targetLevel.m_7731_(arrivalPos.m_7495_(), Blocks.f_152551_.m_49966_(), 2);
                }
                pEntity.m_264318_(targetLevel, x, y + 10, z, Set.of(), pEntity.m_146908_(), pEntity.m_146909_());
            }
        }
    }
}
