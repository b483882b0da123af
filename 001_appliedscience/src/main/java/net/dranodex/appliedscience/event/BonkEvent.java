/*
 * On each living tick, ends a timed bonk once the world time reaches the value stored under
 * "appliedscience:bonked", and then re-adds four two-tick mob effects while BonkHandler.isBonked
 * reports the entity. The expiry check runs before the isBonked check, so an unBonk made on this
 * tick is seen by it. Clients tracking the entity get a BonkPacket carrying false and the entity's
 * m_19879_ id.
 */
package net.dranodex.appliedscience.event;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.dranodex.appliedscience.data.BonkHandler;
import net.dranodex.appliedscience.data.network.ModNetwork;
import net.dranodex.appliedscience.data.packet.BonkPacket;

@Mod.EventBusSubscriber(modid = "appliedscience")
public class BonkEvent {

    @SubscribeEvent
    public static void onBonkedEntityTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity == null) return;
        // Returns while the m_9236_().f_46443_ flag is set, so expiry, the packet send and the
        // effects run only when that flag is false.
        if (entity.m_9236_().f_46443_) return;

        // The stored long is an end time compared with m_46467_(). For example, a stored value of
        // 1200 expires on the first tick where m_46467_() reports 1200 or more.
        if (entity.getPersistentData().m_128441_("appliedscience:bonked") &&
        entity.m_9236_().m_46467_() >= entity.getPersistentData().m_128454_("appliedscience:bonked")
        ) {
            BonkHandler.unBonk(entity);
            ModNetwork.CHANNEL.send(PacketDistributor.TRACKING_ENTITY.with(() -> entity),
                    new BonkPacket(false, entity.m_19879_())); // clients stop drawing it squashed
            // Removing the key after the unBonk and the packet keeps this block from firing again
            // on later ticks.
            entity.getPersistentData().m_128473_("appliedscience:bonked");
        }

        if (BonkHandler.isBonked(entity)) {
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 2, 1)); // 2 ticks: the effect update later this tick takes one, so they hold through the AI step and end with the bonk
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 2, 0));
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 0));
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 2, 0));
        }
    }
}
