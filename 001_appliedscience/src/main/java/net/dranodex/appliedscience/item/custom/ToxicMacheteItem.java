/*
 * Puts a stacking toxic mark and an effect on the target passed to m_7579_. Three keys in the
 * target's persistent data hold the state: a counter capped at 5, the currentTime of the last hit
 * taken from the attacker's level, and an is_poisoned flag. If more than 600 has passed since the
 * last hit, all three are cleared before the new hit is counted. The effect lasts longer for a
 * larger m_21233_ on the target, and particles spawn only when the level is a ServerLevel.
 */
package net.dranodex.appliedscience.item.custom;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.dranodex.appliedscience.client.renderer.ToxicMacheteItemRenderer;
import net.dranodex.appliedscience.particle.ModParticleTypes;

public class ToxicMacheteItem extends MacheteItem {

    public static final int toxicValue = 1;

    public ToxicMacheteItem(Properties pProperties, Tier pTier) {
        super(pProperties, pTier);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private ToxicMacheteItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // The renderer is built on the first request and then reused by this extension
                // instance.
                if(renderer==null)
                    renderer = new ToxicMacheteItemRenderer();

                return renderer;
            }
        });
    }

    @Override
    public boolean m_7579_(ItemStack pStack, LivingEntity pTarget, LivingEntity pAttacker) {
        CompoundTag targetData = pTarget.getPersistentData();
        long currentTime = pAttacker.m_9236_().m_46467_();

        if (targetData.m_128441_("appliedscience:toxic_last_hit")) {
            long lastHitTime = targetData.m_128454_("appliedscience:toxic_last_hit");
            // Example: a last hit stored at 1000 with currentTime 1700 gives 700 > 600, so the
            // mark resets and this hit counts again from the start. A gap of exactly 600 keeps the
            // stack.
            if (currentTime - lastHitTime > 600) {
                targetData.m_128473_("appliedscience:toxic_last_hit");
                targetData.m_128473_("appliedscience:toxic_val");
                targetData.m_128473_("appliedscience:is_poisoned");
            }
        }

        int toxicValue = targetData.m_128451_("appliedscience:toxic_val");
        // The counter rises by one per hit and stops at 5. This local shadows the static
        // toxicValue.
        toxicValue = Math.min(toxicValue + 1, 5);
        targetData.m_128405_("appliedscience:toxic_val", toxicValue);
        targetData.m_128356_("appliedscience:toxic_last_hit", currentTime);
        targetData.m_128379_("appliedscience:is_poisoned", true);

        // Duration is 25 per point of m_21233_, capped at 800. A value of 20 gives 500, and 40
        // would give 1000, so it is cut to 800.
        int poisonTime = (int)Math.min(pTarget.m_21233_() * 25, 800);
        pTarget.m_7292_(new MobEffectInstance(MobEffects.f_19614_, poisonTime, 2));

        if (pAttacker.m_9236_() instanceof ServerLevel serverLevel) {
            // 20 particles spread 0.3 on each axis with speed 0.1, raised by half of the target's
            // m_20206_.
            serverLevel.m_8767_(
                    ModParticleTypes.TOXIC_PARTICLE.get(),
                    pTarget.m_20185_(),
                    pTarget.m_20186_() + pTarget.m_20206_() / 2.0,
                    pTarget.m_20189_(),
                    20,
                    0.3, 0.3, 0.3,
                    0.1
            );
        }

        return super.m_7579_(pStack, pTarget, pAttacker);
    }
}
