/*
 * A machete that counts hits per target in the target's persistent data and releases a shock on
 * the sixth counted hit. Each hit reads the stored last-hit time, resets the count if more than
 * 160 has passed, then adds one and records the current time. At 6 hits both keys are cleared.
 * Particles are spawned when the attacker's level is a ServerLevel, then a sound plays, two
 * effects are applied and the target is knocked back. The client renderer is created lazily inside
 * the extension object.
 */
package net.dranodex.appliedscience.item.custom;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.dranodex.appliedscience.client.renderer.ShockMacheteItemRenderer;
import net.dranodex.appliedscience.particle.ModParticleTypes;
import net.dranodex.appliedscience.sound.ModSounds;

public class ShockMacheteItem extends MacheteItem {

    private static final int shockValue = 1;

    public ShockMacheteItem(Item.Properties properties, Tier tier) {
        super(properties, tier);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // The renderer is built on the first request and that same instance is returned
        // afterwards.
        consumer.accept(new IClientItemExtensions() {
            private ShockMacheteItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null) renderer = new ShockMacheteItemRenderer();
                return renderer;
            }
        });
    }

    @Override
    public boolean m_7579_(ItemStack pStack, LivingEntity pTarget, LivingEntity pAttacker) {
        CompoundTag targetData = pTarget.getPersistentData();
        long currentTime = pAttacker.m_9236_().m_46467_();

        // A gap of more than 160 resets the count before this hit is added: hits at 100 and 261
        // leave the count at 1, while hits at 100 and 260 make it 2.
        if (targetData.m_128441_("appliedscience:shock_last_hit")) {
            long lastHit = targetData.m_128454_("appliedscience:shock_last_hit");

            if (currentTime - lastHit > 160) {
                targetData.m_128473_("appliedscience:shock_at");
            }
        }

        // Reading a missing int key gives 0, so the first hit, or the first after a reset, stores
        // 1.
        targetData.m_128405_("appliedscience:shock_at", targetData.m_128451_("appliedscience:shock_at") + shockValue);
        targetData.m_128356_("appliedscience:shock_last_hit", currentTime);

        // Clearing both keys means the next hit starts a fresh chain with no timeout check.
        if (targetData.m_128451_("appliedscience:shock_at") >= 6) {
            targetData.m_128473_("appliedscience:shock_at");
            targetData.m_128473_("appliedscience:shock_last_hit");

            if (pAttacker.m_9236_() instanceof ServerLevel serverLevel) {
                // 30 particles centred half of m_20206_ above m_20186_, spread 0.3 on each axis at
                // speed 0.1.
                serverLevel.m_8767_(
                        ModParticleTypes.SHOCK_EFFECT.get(),
                        pTarget.m_20185_(),
                        pTarget.m_20186_() + pTarget.m_20206_() / 2.0F,
                        pTarget.m_20189_(),
                        30, 0.3, 0.3, 0.3, 0.1
                );
            }

            pAttacker.m_9236_().m_5594_(null, pTarget.m_20183_(),
                    ModSounds.SHOCK_SOUND_EFFECT.get(),
                    SoundSource.PLAYERS, 1.0F, 1.0F);

            // Both effects last 40 at amplifier 10.
            pTarget.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 10));
            pTarget.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 40, 10));

            Vec3 delta = pTarget.m_20184_();
            // Direction from attacker to target, normalised; its horizontal parts are doubled and
            // a fixed 0.5 is added upward to the target's current motion.
            Vec3 push = pTarget.m_20182_().m_82546_(pAttacker.m_20182_()).m_82541_();
            pTarget.m_20256_(delta.m_82520_(push.f_82479_ * 2, 0.5, push.f_82481_ * 2));
        }

        // The superclass hit result is returned after the shock bookkeeping, whether or not a
        // shock fired.
        return super.m_7579_(pStack, pTarget, pAttacker);
    }
}
