/*
 * Hold-to-use tool that, on each server tick while right-click is held, spends 5 FE and one bone
 * meal from the player's main inventory to grow the block the player looks at within 4 blocks.
 * m_7203_ starts the use so that m_5929_ runs every tick for up to 72000 ticks. Energy, bone meal,
 * a block hit and a valid growth target must all be present before anything is consumed.
 */
package net.dranodex.appliedscience.item.custom;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BoneMealItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.dranodex.appliedscience.sound.ModSounds;

public class BoneMealDispenserItem extends AcceptsEnergyItem {
    private static final int capacity = 5000;
    private static final int maxReceive = 200;
    private static final int energy_extracted = 5;
    private static final int maxExtract = 20;

    public BoneMealDispenserItem(Properties pProperties) {
        // maxExtract (20) goes to the parent; energy_extracted (5) is the per-tick cost charged
        // below.
        super(pProperties, capacity, maxReceive, maxExtract);
    }

    @Override
    public void m_5929_(Level pLevel, LivingEntity pLivingEntity, ItemStack pStack, int pRemainingUseDuration) {
        // Growth and item removal happen only on the server; the client call does nothing.
        if (pLevel.f_46443_) return; // Skip logic on client side
        if (pLivingEntity instanceof Player pPlayer) {
            // Check energy
            IEnergyStorage energyStorage = pStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
            if (energyStorage == null) return;
            // Below 5 FE the tool does nothing this tick and consumes no bone meal.
            if (energyStorage.getEnergyStored() < energy_extracted) {
                // Game time modulo 20 limits the fail sound to one tick in twenty, about once per
                // second, instead of every tick.
                if (pLevel.m_46467_() % 20 == 0) { // Send sound every 1 second (20 ticks)
                    pLevel.m_5594_(null, pPlayer.m_20183_(), ModSounds.INTERACTION_FAIL_SOUND.get(), SoundSource.PLAYERS, 1f, 1f);
                }
                return;
            }
            // Find bonemeal
            Optional<ItemStack> first = pPlayer.m_150109_().f_35974_.stream() // From main inventory
                    .filter(i -> !i.m_41619_())
                    .filter(i -> i.m_41720_() instanceof BoneMealItem)
                    .findFirst();
            // Only the main inventory list is searched, so bone meal in the offhand is not used;
            // with none found the tick ends with no energy spent.
            if (first.isEmpty()) return;
            // If energy and bonemeal are both present then we should perform raytracing
            Vec3 start = pPlayer.m_146892_();
            Vec3 look = pPlayer.m_20154_();
            double range = 4.0;
            Vec3 end = start.m_82549_(look.m_82490_(range));
            // Perform raycast
            BlockHitResult hit = pLevel.m_45547_(new net.minecraft.world.level.ClipContext(
                    start,
                    end,
                    net.minecraft.world.level.ClipContext.Block.OUTLINE,
                    net.minecraft.world.level.ClipContext.Fluid.NONE,
                    pPlayer));
            // A miss, or anything other than a block hit, ends the tick with nothing consumed.
            if (hit.m_6662_() != HitResult.Type.BLOCK) return;
            BlockPos pos = hit.m_82425_();
            BlockState state = pLevel.m_8055_(pos);
            Block block = state.m_60734_();
            // BonemealableBlock performing bonemeal growth
            if (block instanceof BonemealableBlock bonemealableBlock) {
                // The false argument marks a server-side check; blocks that cannot grow further,
                // such as a fully grown crop, fail here and cost neither energy nor bone meal.
                if (bonemealableBlock.m_7370_(pLevel, pos, state, false)) { // First check if it's even bonemealable
                    // The cast holds because the client side returned earlier; growth uses the
                    // level's random source.
                    bonemealableBlock.m_214148_((ServerLevel)pLevel, pLevel.f_46441_, pos, state); // Grows the block
                    // Shrinks the first matching stack found above, so holding right-click uses
                    // one bone meal per tick while the target keeps growing.
                    first.get().m_41774_(1); // Consume one bonemeal
                    energyStorage.extractEnergy(energy_extracted, false); // Use up energy
                }
            }
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        // Starting the use is what makes m_5929_ run on the following ticks.
        pPlayer.m_6672_(pUsedHand); // startUsingItem
        return InteractionResultHolder.m_19096_(pPlayer.m_21120_(pUsedHand));
    }

    /**
     * Use duration in ticks; 72000 keeps the tool running for an hour of game time at 20 ticks per
     * second unless released.
     */
    public int m_8105_(ItemStack pStack) {
        return 72000;
    }
}
