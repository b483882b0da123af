/*
 * Makes an energy item that is held in use rather than clicked once. m_7203_ calls player.m_6672_
 * on the hand and reports success without checking energy. Each call to m_5929_ then takes 5
 * energy when f_46443_ is false, or stops the use with a fail sound when energy runs short. When
 * f_46443_ is true, it forwards the call to ScannerClientHandler. m_5551_ likewise forwards
 * release only on that side.
 */
package net.dranodex.appliedscience.item.custom;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fml.DistExecutor;
import net.dranodex.appliedscience.client.ScannerClientHandler;
import net.dranodex.appliedscience.sound.ModSounds;

public class SpeedTesterItem extends AcceptsEnergyItem {
    /**
     * 2000 capacity at 5 per call allows 400 calls from a full charge.
     */
    private static final int capacity = 2000;
    private static final int maxExtract = 5;
    private static final int maxReceive = 20;
    private static final int extracted = 5;

    public SpeedTesterItem(Item.Properties properties) {
        super(properties, capacity, maxReceive, maxExtract);
    }

    @Override
    public UseAnim m_6164_(ItemStack pStack) {
        // No use animation is shown while the item is held in use.
        return UseAnim.NONE;
    }

    @Override
    public void m_5929_(Level level, LivingEntity livingEntity, ItemStack stack, int remainingUseDuration) {
        // Only players are handled; any other living entity using the stack does nothing.
        if (livingEntity instanceof Player player) {
            if (!level.f_46443_) {
                IEnergyStorage energyStorage = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
                // On low or missing energy, m_5810_ is called on the player before returning, so
                // no energy is taken on that call.
                if (energyStorage == null || energyStorage.getEnergyStored() < extracted) {
                    level.m_5594_(null, player.m_20183_(), ModSounds.INTERACTION_FAIL_SOUND.get(), SoundSource.PLAYERS, 1f, 1f);
                    player.m_5810_();
                    return;
                }
                energyStorage.extractEnergy(extracted, false);
            } else {
                // The nested suppliers keep ScannerClientHandler from being loaded unless running
                // on the client dist; the per-call cost of 5 is passed along.
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ScannerClientHandler.speedScannerTick(livingEntity, stack, extracted, level));
            }
        }
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity livingEntity, int timeCharged) {
        // Release has no server-side effect; only the client handler runs.
        if (level.f_46443_) {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ScannerClientHandler.speedScannerRelease(livingEntity));
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand usedHand) {
        player.m_6672_(usedHand);
        return InteractionResultHolder.m_19096_(player.m_21120_(usedHand));
    }

    @Override
    public int m_8105_(ItemStack pStack) {
        // Every stack reports 72000 here, and remainingUseDuration in m_5929_ is measured against
        // it.
        return 72000;
    }
}
