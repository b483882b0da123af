/*
 * Lets a player holding a ForcefieldItem absorb a hit with stored energy. When it triggers, the
 * hurt event is cancelled, 1000 energy per damage point is drawn, the item gets an 80-tick
 * cooldown, and the player is pushed back with particles, a sound and a 20-tick effect. The hit
 * goes through unchanged if neither hand holds the item, it has no energy capability, stored
 * energy is short, or the cooldown is running.
 */
package net.dranodex.appliedscience.event;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.dranodex.appliedscience.item.custom.ForcefieldItem;
import net.dranodex.appliedscience.particle.ModParticleTypes;
import net.dranodex.appliedscience.sound.ModSounds;

@Mod.EventBusSubscriber(modid = "appliedscience")
public class ForceFieldItemEvent {

    @SubscribeEvent
    public static void onHurt(LivingHurtEvent event) {
        LivingEntity target = event.getEntity();
        if (target.m_9236_().f_46443_) return;

        if (target instanceof Player player) {
            // The stack from m_21205_ is checked first and wins when both hands hold a
            // ForcefieldItem.
            var stack = player.m_21205_().m_41720_() instanceof ForcefieldItem
                    ? player.m_21205_()
                    : player.m_21206_().m_41720_() instanceof ForcefieldItem
                    ? player.m_21206_()
                    : null;

            if (stack == null) return;
            IEnergyStorage energyStorage = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);

            if (energyStorage == null) return;
            // Both checks keep the amount, and the amount times 1000, below Float.MAX_VALUE before
            // the int cast.
            if (event.getAmount() >= Float.MAX_VALUE) return;
            float maxAmount = event.getAmount() * 1000;
            if (maxAmount >= Float.MAX_VALUE) return;
            // The min of the same product with itself gives the product, so 6.5 damage costs 6500
            // energy.
            var val = (int) Math.min(event.getAmount() * 1000, maxAmount);
            // Energy and cooldown are both checked before extraction, so a refused block costs no
            // energy.
            if (energyStorage.getEnergyStored() < val) return;
            if (player.m_36335_().m_41519_(stack.m_41720_())) return;
            energyStorage.extractEnergy(val, false);;
            player.m_36335_().m_41524_(stack.m_41720_(), 80); 

            // Apply knockback to player
            Vec3 look = player.m_20184_();
            double knockbackStrength = 1.6;
            // The current velocity from m_20184_ has its horizontal parts reversed and scaled by
            // 1.6, while the vertical part is kept; for example, x 0.2 becomes -0.32.
            player.m_20334_(look.f_82479_ * -knockbackStrength, look.f_82480_, look.f_82481_ * -knockbackStrength);
            player.f_19864_ = true;
            if (player.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ModParticleTypes.SHOCK_EFFECT.get(), player.m_20185_(), player.m_20186_(), player.m_20189_(), 40, 0.3f, 0.3f, 0.3f, 0.22f);
            }
            player.m_9236_().m_5594_(null, player.m_20183_(), ModSounds.FORCE_FIELD_SOUND.get(), SoundSource.PLAYERS, 1.0f, 1.0f);
            player.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 20, 0, false, false));

            // Cancelling drops the whole hit, whatever its amount, once the energy has been paid.
            event.setCanceled(true);
        }
    }
}
