/*
 * Charges energy on each use tick while the item is held in use. m_7203_ starts the use with
 * m_6672_, and m_8105_ allows 72000 for it. Where f_46443_ is false, m_5929_ draws extracted and
 * calls player.m_5810_ once the capability is missing or short. Where f_46443_ is true, each tick
 * and the release are handed to ScannerClientHandler.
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

public class SpeedTesterItem extends AcceptsEnergyItem {
    private static final int capacity = 2_000;
    private static final int maxExtract = 5;
    private static final int maxReceive = 5;

    /**
     * Equal to maxExtract, so each tick takes the full per-call allowance. The 2000 capacity
     * covers 400 ticks.
     */
    private static final int extracted = 5;

    public SpeedTesterItem(Properties properties) {
        super(properties, capacity, maxExtract, maxReceive);
    }

    @Override
    public UseAnim m_6164_(ItemStack pStack) {
        return UseAnim.NONE;
    }

    @Override
    public void m_5929_(Level pLevel, LivingEntity pLivingEntity, ItemStack pStack, int pRemainingUseDuration) {
        if (pLivingEntity instanceof Player player) {
            if (!pLevel.f_46443_) {
                IEnergyStorage energyStorage = pStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);

                // A null capability ends the use at once without charging.
                if (energyStorage == null) {
                    player.m_5810_();
                    return;
                }
                int present_energy = energyStorage.getEnergyStored();
                // A balance of exactly 5 still pays for one more tick. Below that the use is cut
                // off and nothing is taken.
                if (present_energy >= extracted) {
                    energyStorage.extractEnergy(extracted, false);
                } else {
                    player.m_5810_();
                    return;
                }
            } else {
                // The nested supplier lets DistExecutor call ScannerClientHandler only on
                // Dist.CLIENT, so that class is not touched elsewhere. The extracted cost is
                // passed along with the stack.
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                        ScannerClientHandler.speedScannerTick(pLivingEntity, pStack, extracted, pLevel));
            }
        }
    }

    @Override
    public void m_5551_(ItemStack pStack, Level pLevel, LivingEntity pLivingEntity, int pTimeCharged) {
        // Only the side where f_46443_ is true reports the release. The server side has nothing to
        // undo, because each tick already paid its own cost.
        if (pLevel.f_46443_) {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                    ScannerClientHandler.speedScannerRelease(pLivingEntity));
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        pPlayer.m_6672_(pUsedHand);
        return InteractionResultHolder.m_19096_(pPlayer.m_21120_(pUsedHand));
    }

    @Override
    public int m_8105_(ItemStack pStack) {
        return 72000;
    }
}
