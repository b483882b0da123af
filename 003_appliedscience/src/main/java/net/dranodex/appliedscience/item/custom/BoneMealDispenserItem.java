/*
 * A held tool that uses bone meal from the player's inventory on the block it looks at, spending
 * energy only when bone meal is actually applied. m_7203_ starts the continuous use. Each
 * server-side m_5929_ tick then checks for at least 20 energy and for the first bone meal stack in
 * the main inventory. It ray-casts 4 blocks and applies growth if the block accepts it, and only
 * then takes one bone meal and 20 energy.
 */
package net.dranodex.appliedscience.item.custom;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BoneMealItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;

public class BoneMealDispenserItem extends AcceptsEnergyItem {
    private static final int capacity = 20000;
    private static final int maxReceive = 200;
    /**
     * Charged per successful application, not per tick; a full 20000 buffer covers 1000
     * applications.
     */
    private static final int energy_extracted = 20;
    private static final int maxExtract = 200;

    public BoneMealDispenserItem(Item.Properties properties) {
        super(properties, capacity, maxReceive, maxExtract);
    }

    @Override
    public void m_5929_(Level pLevel, LivingEntity pLivingEntity, ItemStack pStack, int pRemainingUseDuration)
    {
        // Everything below runs server-side, which also makes the ServerLevel cast further down
        // valid.
        if (pLevel.f_46443_) return;

        if (pLivingEntity instanceof Player pPlayer)
        {
            IEnergyStorage energyStorage = pStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
            if (energyStorage == null) return;

            if (energyStorage.getEnergyStored() < energy_extracted)
            {
                // Unlike the scanners, low energy does not end the use; ticks simply do nothing
                // until recharged.
                return;
            }
            else
            {
                // First bone meal stack in the main inventory
                Optional<ItemStack> first = pPlayer.m_150109_().f_35974_.stream()
                        .filter(i -> !i.m_41619_())
                        .filter(i -> i.m_41720_() instanceof BoneMealItem).findFirst();

                // With no bone meal present the tick ends before any ray-cast or energy cost.
                if (first.isEmpty()) return;

                Vec3 start = pPlayer.m_146892_();
                Vec3 look = pPlayer.m_20154_();
                double range = 4.0D;
                Vec3 end = start.m_82549_(look.m_82490_(range));

                HitResult result = pLevel.m_45547_(
                        new ClipContext(start, end, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, pPlayer)
                );
                // Misses, and any other hit type, end the tick without cost.
                if (result.m_6662_() != HitResult.Type.BLOCK) return;
                BlockPos pos = ((BlockHitResult)result).m_82425_();
                BlockState state = pLevel.m_8055_(pos);
                Block block = state.m_60734_();

                // m_7370_ is checked first, so blocks that refuse growth cost neither bone meal
                // nor energy.
                if (block instanceof BonemealableBlock bm && bm.m_7370_(pLevel, pos, state, false))
                {
                    bm.m_214148_((ServerLevel)pLevel, pLevel.f_46441_, pos, state);
                    // The inventory stack found above is shrunk directly, so bone meal is drawn
                    // from the first matching slot in main-inventory order.
                    first.get().m_41774_(1);
                    energyStorage.extractEnergy(energy_extracted, false);
                }
            }

        }

    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand)
    {
        pPlayer.m_6672_(pUsedHand);
        return InteractionResultHolder.m_19096_(pPlayer.m_21120_(pUsedHand));
    }

    public int m_8105_(ItemStack pStack)
    {
        // 72000 ticks lets the player keep applying bone meal for as long as the use is held.
        return 72000;
    }
}
