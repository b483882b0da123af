/*
 * Implements a held scanner. m_7203_ starts continuous use, after which each m_5929_ call drains
 * 10 energy on one side of f_46443_ and forwards to ScannerClientHandler.mobScannerTick on the
 * other. When use ends, m_5551_ calls mobScannerRelease on the f_46443_ side. DistExecutor limits
 * both handler calls to Dist.CLIENT.
 */
package net.dranodex.appliedscience.item.custom;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fml.DistExecutor;
import net.dranodex.appliedscience.client.ScannerClientHandler;

public class MobScannerItem extends AcceptsEnergyItem {
    private static final int capacity = 20000;
    private static final int maxReceive = 200;
    private static final int energy_extracted = 10;
    private static final int maxExtract = 200;

    public MobScannerItem(Properties properties) {
        super(properties, capacity, maxReceive, maxExtract);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        // m_7203_ always answers m_19096_ without any energy check; an empty store is caught in
        // m_5929_ instead.
        pPlayer.m_6672_(pUsedHand);
        return InteractionResultHolder.m_19096_(pPlayer.m_21120_(pUsedHand));
    }

    public UseAnim m_6164_(ItemStack pStack) {
        return UseAnim.NONE;
    }

    // Server drains energy each tick; client runs the scan
    @Override
    public void m_5929_(Level pLevel, LivingEntity pLivingEntity, ItemStack pStack, int pRemainingUseDuration) {
        if (pLivingEntity instanceof Player pPlayer) {
            if (!pLevel.f_46443_) {
                IEnergyStorage energyStorage = pStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
                // A missing capability, or fewer than 10 stored, calls m_5810_ on the player and
                // returns before draining; e.g. a full 20000 lasts 2000 calls.
                if (energyStorage == null || energyStorage.getEnergyStored() < energy_extracted) {
                    pPlayer.m_5810_();
                    return;
                }

                energyStorage.extractEnergy(energy_extracted, false);
            } else {
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ScannerClientHandler.mobScannerTick(pLivingEntity, pStack, energy_extracted, pLevel));
            }
        }
    }

    @Override
    public void m_5551_(ItemStack pStack, Level pLevel, LivingEntity pLivingEntity, int pTimeCharged) {
        if (pLevel.f_46443_) {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ScannerClientHandler.mobScannerRelease(pLivingEntity));
        }
    }

    @Override
    public int m_8105_(ItemStack pStack) {
        // The same 72000 duration is returned for every stack.
        return 72000;
    }
}
