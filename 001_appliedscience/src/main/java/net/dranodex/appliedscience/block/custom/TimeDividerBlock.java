/*
 * Handles player interaction with a machine whose block entity holds one fluid tank, moving fluid
 * between that tank and a container the player holds. On the server the first hand holding an item
 * with a fluid-handler capability is chosen, main hand before off hand. With no such item, the
 * player is instead sent a packet describing the tank. Buckets move fluid in fixed 1000-unit steps
 * and other containers by whatever both sides can take; each transfer branch marks the block
 * entity changed and returns CONSUME. Ticking runs only on the side where f_46443_ is false.
 */
package net.dranodex.appliedscience.block.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.minecraftforge.network.PacketDistributor;
import net.dranodex.appliedscience.block.entity.ModBlockEntities;
import net.dranodex.appliedscience.block.entity.TimeDividerBlockEntity;
import net.dranodex.appliedscience.data.network.ModNetwork;
import net.dranodex.appliedscience.data.packet.FluidInfoPacket;
import net.dranodex.appliedscience.fluid.ModFluids;

import org.jetbrains.annotations.Nullable;

public class TimeDividerBlock extends ModMachineBlock {

    public TimeDividerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected BlockEntityType<?> getBlockEntityType() {
        return ModBlockEntities.TIME_DIVIDER.get();
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new TimeDividerBlockEntity(pPos, pState);
    }

    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer,
                                     InteractionHand pHand, BlockHitResult pHit) {

        // Client-side logic
        if (pLevel.f_46443_) {
            // Every path in this branch returns CONSUME whether or not either hand holds a
            // BucketItem, so the f_46443_ side never moves fluid itself.
            ItemStack held = pPlayer.m_21205_();

            if (held.m_41720_() instanceof BucketItem) {
                return InteractionResult.CONSUME;
            }

            held = pPlayer.m_21206_();

            if (held.m_41720_() instanceof BucketItem) {
                return InteractionResult.CONSUME;
            }

            return InteractionResult.CONSUME;
        }

        // Server-side logic
        ItemStack mainHand = pPlayer.m_21205_();
        ItemStack offHand = pPlayer.m_21206_();

        if (pLevel.m_7702_(pPos) instanceof TimeDividerBlockEntity be) {
            // The main hand wins when both hands hold fluid-capable items, and the stack is null
            // when neither does.
            ItemStack fluidCapStack = mainHand.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).isPresent() ? mainHand :
                    offHand.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).isPresent() ? offHand :
                            null;
            pHand = fluidCapStack == offHand ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND; // the result goes back to the hand that held the container

            // Show tank info if no fluid handling item
            if (fluidCapStack == null) {
                // The tank's fluid name is taken from its fluid type's description, with the
                // literal "Empty" used when the tank holds nothing.
                String fluidName = be.fluidTank.isEmpty() ? "Empty" :
                        be.fluidTank.getFluid().getFluid().getFluidType().getDescription().getString();

                // The packet goes only to the interacting player and carries the tank's amount,
                // its tank-0 capacity and the fluid name.
                ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) pPlayer),
                        new FluidInfoPacket(be.fluidTank.getFluidAmount(),
                                be.fluidTank.getTankCapacity(0),
                                fluidName));

                return InteractionResult.CONSUME;
            }

            IFluidHandlerItem fluidHandler = fluidCapStack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).orElse(null);
            // Covers a capability that reported present but yielded no handler from orElse.
            if (fluidHandler == null) {
                return InteractionResult.FAIL;
            }

            // Because && binds tighter than ||, this is "tank empty" OR ("tank holds materialized
            // time" AND "item empty or holds materialized time"); for example, an empty tank and
            // an item holding water still give true.
            boolean isSame = be.fluidTank.isEmpty() || be.fluidTank.getFluidInTank(0).getFluid().m_6212_(ModFluids.SOURCE_MATERIALIZED_TIME.get()) &&
                    (fluidHandler.getFluidInTank(0).isEmpty() || fluidHandler.getFluidInTank(0).getFluid().m_6212_(ModFluids.SOURCE_MATERIALIZED_TIME.get()));

            // Fill bucket from tank
            if (fluidCapStack.m_41720_() instanceof BucketItem bucketItem &&
                    bucketItem.getFluid().m_6212_(Fluids.f_76191_) && !be.fluidTank.isEmpty() && be.fluidTank.getFluidAmount() >= 1000) {
                // Only an empty BucketItem with at least 1000 units in the tank gets here, and the
                // bucket takes whatever fluid the tank holds, since isSame is not checked.
                ItemStack filledBucket = FluidUtil.getFilledBucket(new FluidStack(be.fluidTank.getFluid().getFluid(), 1000));
                if (!filledBucket.m_41619_()) {
                    // A single bucket is swapped in place. From a larger stack one bucket is
                    // removed and the filled one is added to the inventory, or passed to m_36176_
                    // when m_36054_ reports it could not be added.
                    if (fluidCapStack.m_41613_() == 1) {
                        pPlayer.m_21008_(pHand, filledBucket);
                    } else {
                        fluidCapStack.m_41774_(1);
                        if (!pPlayer.m_150109_().m_36054_(filledBucket)) {
                            pPlayer.m_36176_(filledBucket, false);
                        }
                    }
                    // The tank is drained only once a non-empty filled bucket has been produced,
                    // so a failed bucket lookup leaves the tank untouched.
                    be.fluidTank.drain(1000, IFluidHandler.FluidAction.EXECUTE);
                    be.m_6596_();
                    return InteractionResult.CONSUME;
                }
            }

            // Transfer from tank to item
            if (isSame && !be.fluidTank.isEmpty() && fluidHandler.getFluidInTank(0).getAmount() < fluidHandler.getTankCapacity(0) &&
                    !(fluidCapStack.m_41720_() instanceof BucketItem)) {
                // The amount moved is the item's free space or the tank's contents, whichever is
                // smaller; for example, an item with capacity 4000 holding 1000 and a tank holding
                // 2500 gives min(3000, 2500) = 2500.
                int toTransfer = Math.min(fluidHandler.getTankCapacity(0) - fluidHandler.getFluidInTank(0).getAmount(),
                        be.fluidTank.getFluidAmount());
                int filled = fluidHandler.fill(new FluidStack(be.fluidTank.getFluid(), toTransfer), IFluidHandler.FluidAction.EXECUTE);
                // Drains only what the item's handler accepted, so a partial fill loses no fluid.
                be.fluidTank.drain(filled, IFluidHandler.FluidAction.EXECUTE);
                // The held stack is replaced with the handler's container because the handler may
                // return a different stack after filling.
                pPlayer.m_21008_(pHand, fluidHandler.getContainer());
                be.m_6596_();
                return InteractionResult.CONSUME;
            }

            // Transfer from item to tank
            if (isSame && be.fluidTank.getFluidAmount() < be.fluidTank.getTankCapacity(0) &&
                    fluidHandler.getFluidInTank(0).getFluid().m_6212_(ModFluids.SOURCE_MATERIALIZED_TIME.get()) &&
                    !(fluidCapStack.m_41720_() instanceof BucketItem) &&
                    fluidHandler.getFluidInTank(0).getAmount() != 0) {

                // The tank's fill reports how much it accepted, and only that amount is then
                // drained from the item; for example, 1000 free units in the tank and 3000 in the
                // item move 1000.
                int toDrain = be.fluidTank.fill(
                        new FluidStack(fluidHandler.getFluidInTank(0).getFluid(),
                                fluidHandler.getFluidInTank(0).getAmount()),
                        IFluidHandler.FluidAction.EXECUTE);
                fluidHandler.drain(toDrain, IFluidHandler.FluidAction.EXECUTE);
                pPlayer.m_21008_(pHand, fluidHandler.getContainer());
                be.m_6596_();
                return InteractionResult.CONSUME;
            }

            // Transfer from bucket to tank
            if (fluidCapStack.m_41720_() instanceof BucketItem bucketItem &&
                    bucketItem.getFluid().m_6212_(ModFluids.SOURCE_MATERIALIZED_TIME.get()) &&
                    be.fluidTank.getFluidAmount() <= be.fluidTank.getTankCapacity(0) - 1000 && isSame) {
                be.fluidTank.fill(new FluidStack(bucketItem.getFluid(), 1000), IFluidHandler.FluidAction.EXECUTE);
                // The held stack is replaced by one default stack of Items.f_42446_, whatever the
                // held count was.
                pPlayer.m_21008_(pHand, Items.f_42446_.m_7968_());
                be.m_6596_();
                return InteractionResult.CONSUME;
            }

            // A fluid item that matched no branch still ends the interaction with CONSUME.
            return InteractionResult.CONSUME;
        }

        // Reached only when the position holds no TimeDividerBlockEntity.
        return InteractionResult.FAIL;
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // A null ticker on the f_46443_ side means no per-tick divider work there; the lambda's
        // cast depends on m_152132_ matching the TIME_DIVIDER type.
        return level.f_46443_ ? null : m_152132_(type, ModBlockEntities.TIME_DIVIDER.get(),
                (tickLevel, tickPos, tickState, tickEntity) -> TimeDividerBlockEntity.tick(tickLevel, tickPos, tickState, (TimeDividerBlockEntity) tickEntity));
    }
}
