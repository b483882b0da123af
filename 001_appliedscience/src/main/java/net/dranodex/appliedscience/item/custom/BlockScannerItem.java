package net.dranodex.appliedscience.item.custom;

import net.minecraft.sounds.SoundSource;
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
import net.dranodex.appliedscience.sound.ModSounds;

/**
 * Held-use item: the server drains energy each tick while the client runs the scan display.
 */
public class BlockScannerItem extends AcceptsEnergyItem {

    private static final int capacity = 20000;
    private static final int maxReceive = 200;
    private static final int energy_extracted = 10;
    private static final int maxExtract = 10;
    // Cost per tick (while holding right click)

    public BlockScannerItem(Properties pProperties) {
        super(pProperties, capacity, maxReceive, energy_extracted);
    }

    @Override
    public UseAnim m_6164_(ItemStack pStack) { // Animation for when you use item — this is just scanning and therefore nothing
        return UseAnim.NONE;
    }

    @Override
    public void m_5929_(Level pLevel, LivingEntity pLivingEntity, ItemStack pStack, int pRemainingUseDuration) {
        if(pLivingEntity instanceof Player pPlayer) { // Only does this if the entity is a player
            if (!pLevel.f_46443_) { // Server-Side Code
                // Energy Checks — cannot use if below energy constraint, play a fail sound and stop using instead
                IEnergyStorage energyStorage = pStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
                // The 10 here must match the per-tick draw below, so a stack holding 9 FE stops
                // instead of taking a partial charge.
                if (energyStorage == null || energyStorage.getEnergyStored() < 10) {
                    pLevel.m_5594_(null, pPlayer.m_20183_(), ModSounds.INTERACTION_FAIL_SOUND.get(), SoundSource.PLAYERS, 1.0f, 1.0f);
                    // Ending the use stops further ticks, so the fail sound plays once rather than
                    // every tick.
                    pPlayer.m_5810_();
                    return;
                }
                energyStorage.extractEnergy(10, false);
            } else {
                // Going through DistExecutor keeps ScannerClientHandler from being loaded on a
                // dedicated server.
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                        ScannerClientHandler.blockScannerTick(pLivingEntity, pStack, 10, pLevel)
                );
            }
        }
    }

    /**
     * Only client state needs clearing on release, because energy is taken per tick as it is used.
     */
    @Override
    public void m_5551_(ItemStack pStack, Level pLevel, LivingEntity pLivingEntity, int pTimeCharged) {
        // Run on the client only
        if (pLevel.f_46443_) {
            // clean up client state
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                    ScannerClientHandler.blockScannerRelease(pLivingEntity)
            );
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        pPlayer.m_6672_(pUsedHand); // startUsingItem
        return InteractionResultHolder.m_19096_(pPlayer.m_21120_(pUsedHand));
    }
// How long the player can hold right-click with it
    @Override
    public int m_8105_(ItemStack pStack) {
        // 72000 ticks is one hour at 20 ticks per second, so use effectively lasts until release
        // or until energy runs out.
        return 72000;
    }
}
