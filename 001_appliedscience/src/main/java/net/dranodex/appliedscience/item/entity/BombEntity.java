/*
 * A GeckoLib entity that falls under its own pull. On the first m_8119_ call it plays a falling
 * sound at the block found straight below it. On a later call, when m_20096_ is true, it
 * detonates. Detonation clears blocks in a 32-block sphere, plays a sound and sets off one
 * explosion at each living entity in a 32-block box. It then tells every player to stop the
 * falling sound and calls m_146870_. Two boolean flags make the sound and the detonation one-time
 * events, and both happen only while f_46443_ is false.
 */
package net.dranodex.appliedscience.item.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.dranodex.appliedscience.sound.ModSounds;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class BombEntity extends Entity implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public BombEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    protected void m_8097_() {
        // No synchronized data needed
    }

    @Override
    protected void m_7378_(CompoundTag pCompound) {
        // No custom data to read
    }

    @Override
    protected void m_7380_(CompoundTag pCompound) {
        // No custom data to save
    }

    /**
     * This is set before any detonation work, so the block below runs at most once per instance.
     */
    private boolean hasExploded = false;
    /**
     * This is set on the first qualifying call, so the downward ray is cast only once, even when
     * it misses.
     */
    private boolean hasPlayedSound = false;
    private static final int explosionRadius = 1;

    @Override
    public void m_8119_() {
        super.m_8119_();
        // While m_20096_ is false, the vertical part of the motion drops by 0.04 on every call.
        // The result is then applied through m_6478_ with MoverType.SELF.
        if (!m_20096_()) {
            this.m_20256_(this.m_20184_().m_82520_(0, -0.04, 0));
        }
        this.m_6478_(
                MoverType.SELF, this.m_20184_()
        );
        if (!m_9236_().f_46443_ && !hasPlayedSound) {
            hasPlayedSound = true;
            // The ray runs from the entity's block position to a point 900 lower in the same
            // column. It tests block outlines and any fluid. For example, starting at y=200 it
            // ends at y=-700.
            BlockHitResult result = this.m_9236_().m_45547_(new ClipContext(
                    this.m_20183_().m_252807_(),
                    new Vec3(this.m_20183_().m_123341_(), this.m_20183_().m_123342_() - 900, this.m_20183_().m_123343_()),
                    ClipContext.Block.OUTLINE,
                    ClipContext.Fluid.ANY,
                    this
            ));
            // On a miss no sound is played, and the ray is not retried because hasPlayedSound is
            // already true.
            if (result.m_6662_() != HitResult.Type.MISS) {
                this.m_9236_().m_5594_(null, result.m_82425_(), ModSounds.BOMB_FALLING.get(), SoundSource.BLOCKS, 1f, 1f);
            }
        }
        if (!m_9236_().f_46443_ && m_20096_() && !hasExploded) {
            hasExploded = true;
            BlockPos center = this.m_20183_();
            // The box is grown by 32 in every direction. The filter then keeps positions whose
            // squared distance to center is at most 32*32=1024, trimming the cube to a sphere, and
            // applies the three level checks. Each kept position is set to the Blocks.f_50016_
            // default state with flag 2.
            double radius = 32;
            BlockPos.m_121921_(new AABB(this.m_20182_(), this.m_20182_()).m_82400_(radius))
                    .filter(b -> b.m_123331_(center) <= radius * radius && m_9236_().m_46749_(b) && !m_9236_().m_8055_(b).m_60795_() && m_9236_().m_8055_(b).m_60800_(m_9236_(), b) > -1f)
                    .map(BlockPos::m_7949_).forEach(b -> m_9236_().m_7731_(b, Blocks.f_50016_.m_49966_(), 2));
            m_9236_().m_5594_(
                    null,
                    m_20183_(),
                    SoundEvents.f_11913_,
                    SoundSource.BLOCKS,
                    1f,
                    1f
            );
            // This uses a cube, not the sphere used for blocks. Each LivingEntity found gets its
            // own power-1 explosion with no source entity, so five entities in range mean five
            // separate explosions.
            AABB box = new AABB(m_20183_()).m_82377_(32, 32, 32);
            for (LivingEntity entity : m_9236_().m_45976_(LivingEntity.class, box)) {
                m_9236_().m_254849_(
                        null,
                        entity.m_20185_(),
                        entity.m_20186_(),
                        entity.m_20189_(),
                        1f,
                        Level.ExplosionInteraction.TNT
                );
            }
            // The stop packet goes to every player in the ServerLevel, not only those near the
            // bomb.
            if (m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_6907_().forEach(player -> {
                    player.f_8906_.m_9829_(new ClientboundStopSoundPacket(
                            ModSounds.BOMB_FALLING.get().m_11660_(),
                            SoundSource.BLOCKS
                    ));
                });
            }
            m_146870_();
        }
    }
}
