package net.dranodex.appliedscience.item.custom;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.dranodex.appliedscience.client.renderer.FireMacheteItemRenderer;

// Machete that sets its targets on fire
public class FireMacheteItem extends MacheteItem {


    private static final int fireValue = 1;

    public FireMacheteItem(Properties properties, Tier tier) {
        super(properties, tier);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private FireMacheteItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null)
                    renderer = new FireMacheteItemRenderer();
                return renderer;
            }
        });
    }

    /**
     * Example: at 20 max health, fireTime clamps up to 7 and the instant part is 4. At 300 max
     * health, fireTime clamps to 25 and the instant part is 12.
     */
    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Calculate fire duration based on target's max health (7-25 seconds)
        int fireTime = (int)Math.min(Math.max(target.m_21233_() / 10.0f, 7f), 25f);

        // 50% of fire is applied instantly
        int instantFireTime = (int)Math.max(fireTime * 0.5, 4);
        target.m_20254_(instantFireTime);

        // Get the attacker's persistent NBT data for tracking hits
        CompoundTag attackerData = attacker.getPersistentData();
        String hitCountKey = "appliedscience:fire_hit_count";
        // The counter is kept on the attacker, not the target, so the two hits may land on
        // different mobs.
        int hitCount = attackerData.m_128451_(hitCountKey) + 1;
        attackerData.m_128405_(hitCountKey, hitCount);

        // Check if we've hit twice
        if (hitCount >= 2) {
            // Reset hit count
            attackerData.m_128405_(hitCountKey, 0);

            // Find nearby entities within 5 block radius
            AABB box = target.m_20191_().m_82400_(5); // 5 block radius
            // The box grows by 5 on every axis, so entities near its corners lie further than 5
            // blocks away.
            List<LivingEntity> nearbyEntities = attacker.m_9236_().m_45976_(LivingEntity.class, box);

            // Apply fire to nearby entities (80% of the main target's fire time)
            for (LivingEntity entity : nearbyEntities) {
                // Don't affect the attacker or the original target
                if (entity != target && entity != attacker) {
                    // Example: fireTime 7 gives 5 here and fireTime 25 gives 20, after the cast
                    // truncates.
                    entity.m_20254_((int)(fireTime * 0.8f)); // 80% fire time, no instant damage
                    // Particles are spawned once for each affected neighbour, always centred on
                    // the main target, so a crowd produces repeated bursts.
                    if (attacker.m_9236_() instanceof ServerLevel serverLevel) {
                        // Spawn flame explosion particles
                        serverLevel.m_8767_(
                                ParticleTypes.f_123744_,
                                target.m_20185_(),
                                target.m_20186_() + target.m_20206_() / 2.0f,
                                target.m_20189_(),
                                30,
                                0.3, 0.3, 0.3,
                                0.1
                        );
                    }
                }
            }

            // Apply fire to the main target (100% fire time)
            target.m_20254_(fireTime);
        }

        // Call the parent class to handle normal melee behavior
        return super.m_7579_(stack, target, attacker);
    }
}
