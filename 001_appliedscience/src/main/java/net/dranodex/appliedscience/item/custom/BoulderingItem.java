/*
 * Energy-powered climbing item that pins a player to an adjacent block while use is held and
 * flings them forward on release. Pressing use starts a long held use. Each server-side use tick
 * spends 5 energy and either attaches the player, storing a tag and a position, or keeps an
 * attached player frozen there, releasing them once they drift more than 2.5 blocks away.
 * Releasing use launches an attached player along their look direction, and onStopUsing clears the
 * same state when the use ends some other way.
 */
package net.dranodex.appliedscience.item.custom;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.dranodex.appliedscience.sound.ModSounds;

import org.jetbrains.annotations.Nullable;

public class BoulderingItem extends AcceptsEnergyItem {
    /**
     * Cost per use tick; a full charge of 10000 covers 2000 ticks.
     */
    private final int energy_cost = 5;
    private static final int capacity = 10000;
    private static final int maxExtract = 40;
    private static final int maxReceieve = 100;
    public BoulderingItem(Properties pProperties) {
        super(pProperties, capacity, maxReceieve, maxExtract);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        // Use always succeeds and begins the held use, so the tick and release methods run even
        // with no energy; the sound below plays on the server at every press.
        pPlayer.m_6672_(pUsedHand); // Start charging

        if (!pLevel.f_46443_) {
            pLevel.m_5594_(null, pPlayer.m_20183_(), ModSounds.MICRO_AIR_JET_FAIL_NOISE.get(), SoundSource.PLAYERS, 1f, 1f);
        }

        return InteractionResultHolder.m_19096_(pPlayer.m_21120_(pUsedHand));
    }

    @Override
    public void m_5929_(Level pLevel, LivingEntity pLivingEntity, ItemStack pStack, int pRemainingUseDuration) {
        if (pLevel.f_46443_) return;

        IEnergyStorage energyStorage = pStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        if (energyStorage == null) return;

        if (energyStorage.getEnergyStored() < energy_cost) {
            // While short of energy, the fail sound only plays when game time is a multiple of 20,
            // so it repeats once per 20 ticks instead of every tick.
            if (pLevel.m_46467_() % 20 == 0) {
                pLevel.m_5594_(null, pLivingEntity.m_20183_(), ModSounds.INTERACTION_FAIL_SOUND.get(), SoundSource.PLAYERS, 1f, 1f);
            }
            return; // not enough energy
        }

        // Energy is taken before the attach logic, so an attached player keeps paying 5 each tick,
        // and a non-player user pays without anything else happening.
        energyStorage.extractEnergy(energy_cost, false);

        boolean isNear = false;

        // Check if near block
        if (pLivingEntity instanceof Player pPlayer) {
            // If already attached
            if (pPlayer.m_19880_().contains("appliedscience_attached")) {
                // Check distance from stored attach position
                BlockPos attachPos = BlockPos.m_122022_(pPlayer.getPersistentData().m_128454_("boulder_pos"));
                // Distance is measured to the centre of the stored block; standing 3 blocks from
                // it exceeds 2.5, so the flag is cleared and m_20242_(false) is called.
                double dist = pPlayer.m_20182_().m_82554_(Vec3.m_82512_(attachPos));
                if (dist > 2.5) {
                    // Too far — release
                    pPlayer.m_20137_("appliedscience_attached");
                    pPlayer.m_20242_(false);
                    return;
                }
                // Still attached — freeze player movement by zeroing velocity
                pPlayer.m_20334_(0, 0, 0);
                pPlayer.f_19789_ = 0;
                pPlayer.f_19864_ = true;
                return;
            }

            // Check if near block to attach to
            BlockPos playerPos = pPlayer.m_20183_();
            // The six neighbours of the player's own block position are checked, stopping at the
            // first one that passes both state checks.
            for (Direction dir : Direction.values()) {
                BlockPos checkPos = playerPos.m_121945_(dir);
                BlockState checkState = pLevel.m_8055_(checkPos);
                if (!checkState.m_60795_() && checkState.m_60819_().m_76178_()) {
                    isNear = true;
                    break;
                }
            }

            // No solid block next to the player — detach
            if (!isNear) {
                // With no block to grip, the flag is cleared and the method stops, so the player
                // is not frozen this tick.
                pPlayer.m_20137_("appliedscience_attached");
                return;
            }

            // Lock onto the block
            pPlayer.m_20049_("appliedscience_attached");
            // The player's current block position is stored under boulder_pos, and later ticks
            // turn it back into a BlockPos to measure drift.
            pPlayer.getPersistentData().m_128356_("boulder_pos", pPlayer.m_20183_().m_121878_());
            pPlayer.m_20334_(0, 0, 0);
            pPlayer.f_19789_ = 0;
            pPlayer.m_20242_(true);
            return;
        }


    }

    @Override
    public void m_5551_(ItemStack pStack, Level pLevel, LivingEntity pLivingEntity, int pTimeCharged) {
        // When you release right click, you jump forward in the direction you're looking
        if (pLevel.f_46443_ || !(pLivingEntity instanceof Player player)) return;

        // Only launch if attached
        if (!player.m_19880_().contains("appliedscience_attached")) return;

        // Remove the stored pos
        player.getPersistentData().m_128473_("boulder_pos");

        // Get direction player is looking
        Vec3 look = player.m_20154_();
        // Horizontal speed scales only the look vector's x and z by 0.3, and vertical speed is
        // fixed at 0.7 whatever the vertical look; facing along -z gives (0, 0.7, -0.3).
        double strength = 0.3;
        double yBoost = 0.7; // adjust for desired jump height

        // Launch player forward + upward
        player.m_20334_(
                look.f_82479_ * strength,
                yBoost,
                look.f_82481_ * strength
        );

        // Clearing the flag after setting velocity stops the next tick from freezing the player
        // again.
        player.m_20137_("appliedscience_attached");
        player.m_20242_(false);
        player.f_19864_ = true;
    }

    // When use stops without a release, such as switching hotbar slot
    @Override
    public void onStopUsing(ItemStack pStack, LivingEntity pLivingEntity, int pCount) {
        // State is only undone when the flag is set, so stopping an unattached use changes
        // nothing.
        if (pLivingEntity instanceof Player player && player.m_19880_().contains("appliedscience_attached")) {
            player.getPersistentData().m_128473_("boulder_pos");
            player.m_20137_("appliedscience_attached");
            player.m_20242_(false);
        }
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        if (Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237113_("Attaches player to targeted block, ").m_130940_(ChatFormatting.RED)
                    .m_130946_("releases on letting go of right click").m_130940_(ChatFormatting.WHITE));
        } else {
            pTooltipComponents.add(Component.m_237113_("Hold SHIFT for more info").m_130940_(ChatFormatting.DARK_GRAY));
        }
    }

    @Override
    public int m_8105_(ItemStack pStack) {
        // 72000 ticks at 20 ticks per second lets the use be held for an hour before it ends.
        return 72000; //an hour
    }

    @Override
    public UseAnim m_6164_(ItemStack pStack) {
        return UseAnim.BLOCK;
    }
}
