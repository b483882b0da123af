/*
 * Handles a fluid tank block. Like the other machine blocks it creates and ticks a
 * FluidTankBlockEntity, and m_6227_ adds player interaction on top. A held fluid container either
 * trades fluid with the tank, or the tank's screen opens and its fluid reading is sent to that
 * player. The container is taken from mainHand before offHand. Four transfer cases are then tried
 * in a fixed order and the first match returns. Each case that changes fluid calls m_6596_ on the
 * entity, and all of them work directly on its public fluidTank field.
 */
package net.dranodex.appliedscience.block.custom;

import java.util.Arrays;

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
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PacketDistributor;
import net.dranodex.appliedscience.block.entity.FluidTankBlockEntity;
import net.dranodex.appliedscience.block.entity.ModBlockEntities;
import net.dranodex.appliedscience.data.network.ModNetwork;
import net.dranodex.appliedscience.data.packet.FluidInfoPacket;

import org.jetbrains.annotations.Nullable;

public class FluidTankBlock extends ModMachineBlock {
    public FluidTankBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected BlockEntityType<?> getBlockEntityType() {
        return ModBlockEntities.FLUID_TANK.get();
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        return new FluidTankBlockEntity(blockPos, blockState);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState,
                                                                  BlockEntityType<T> pBlockEntityType) {
        return pLevel.f_46443_ ? null : m_152132_(pBlockEntityType, ModBlockEntities.FLUID_TANK.get(),
                (world, pos, state, be) -> FluidTankBlockEntity.tick(world, pos, state, (FluidTankBlockEntity) be));
    }

    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        // When pLevel.m_5776_() is true the method returns SUCCESS at once, so the transfers, the
        // screen and the packet only happen on the other branch.
        if (pLevel.m_5776_()) {
            return InteractionResult.SUCCESS;
        }
        BlockEntity block = pLevel.m_7702_(pPos);
        if (block == null) {
            return InteractionResult.FAIL;
        }
        if (block instanceof FluidTankBlockEntity be) {
            ItemStack mainHand = pPlayer.m_21205_();
            ItemStack offHand = pPlayer.m_21206_();
            // Only a stack exposing FLUID_HANDLER_ITEM counts, and mainHand wins when both hands
            // hold one. fluidCapStack is null when neither does, which sends the call to the
            // screen branch.
            ItemStack fluidCapStack = mainHand.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).isPresent() ? mainHand :
                    offHand.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).isPresent() ? offHand : null;
            pHand = fluidCapStack == offHand ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND; // the result goes back to the hand that held the container
            if (be.getCapability(ForgeCapabilities.FLUID_HANDLER).isPresent() && fluidCapStack != null && !fluidCapStack.m_41619_()) {
                IFluidHandlerItem fluidHandler = fluidCapStack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).orElse(null);
                if (fluidHandler == null) {
                    return InteractionResult.FAIL;
                }
                // This is true when either side is empty or both hold the same fluid. For example,
                // a water tank and a lava-filled container give false, so no transfer case matches
                // and the catch-all returns CONSUME.
                boolean isSame = be.fluidTank.isEmpty() || fluidHandler.getFluidInTank(0).isEmpty() || fluidHandler.getFluidInTank(0).isFluidEqual(be.fluidTank.getFluidInTank(0));
                if (fluidCapStack.m_41720_() instanceof BucketItem bucketItem && (bucketItem.getFluid().m_6212_(Fluids.f_76191_) && !be.fluidTank.isEmpty() && be.fluidTank.getFluidAmount() >= 1000)) { //empty bucket on tank holding at least 1000
                    // One bucket is filled per 1000 units, capped by the stack size. For example,
                    // 3 empty buckets and 2500 units give min(3, 2) = 2, leaving 500 in the tank.
                    int maxFillable = Math.min(fluidCapStack.m_41613_(), (int) (be.fluidTank.getFluidAmount() / 1000));
                    if (maxFillable > 0) {
                        Fluid fluid = be.fluidTank.getFluid().getFluid();
                        for (int i = 0; i < maxFillable; i++) {
                            // Fluid leaves the tank before the filled item is made. If m_36054_
                            // does not take the new stack, it goes to m_36176_ instead.
                            be.fluidTank.drain(1000, IFluidHandler.FluidAction.EXECUTE);
                            ItemStack singleFilled = new ItemStack(fluid.m_6859_());
                            if (!pPlayer.m_150109_().m_36054_(singleFilled)) {
                                pPlayer.m_36176_(singleFilled, false);
                            }
                        }
                    }
                    fluidCapStack.m_41774_(maxFillable);
                    be.m_6596_();
                    return InteractionResult.CONSUME;
                } else if (isSame && !be.fluidTank.isEmpty() && fluidHandler.getFluidInTank(0).getAmount() < fluidHandler.getTankCapacity(0) && !(fluidCapStack.m_41720_() instanceof BucketItem)) { //dump to item
                    // The transfer is the container's free room, capped by what the tank holds.
                    // For example, a 4000-capacity container holding 1000 beside a 5000-unit tank
                    // gives min(3000, 5000) = 3000.
                    int toTransfer = Math.min(fluidHandler.getTankCapacity(0) - fluidHandler.getFluidInTank(0).getAmount(), be.fluidTank.getFluidAmount());
                    int filled = fluidHandler.fill(new FluidStack(be.fluidTank.getFluid(), toTransfer), IFluidHandler.FluidAction.EXECUTE);
                    // Only the amount the container actually accepted is drained, so a partial
                    // fill leaves the rest in the tank.
                    be.fluidTank.drain(filled, IFluidHandler.FluidAction.EXECUTE);
                    pPlayer.m_21008_(pHand, fluidHandler.getContainer());
                    be.m_6596_();
                    return InteractionResult.CONSUME;
                } else if (isSame && (be.fluidTank.getFluidAmount() < be.fluidTank.getTankCapacity(0) && !(fluidCapStack.m_41720_() instanceof BucketItem)) && fluidHandler.getFluidInTank(0).getAmount() != 0) { //drain item
                    // The tank is offered the container's whole content and returns what it took.
                    // For example, 9500 of 10000 units plus a 1000-unit container fills 500, and
                    // only those 500 are drained from the item.
                    int toDrain = be.fluidTank.fill(new FluidStack(fluidHandler.getFluidInTank(0).getFluid(), fluidHandler.getFluidInTank(0).getAmount()), IFluidHandler.FluidAction.EXECUTE);
                    fluidHandler.drain(toDrain, IFluidHandler.FluidAction.EXECUTE);
                    pPlayer.m_21008_(pHand, fluidHandler.getContainer());
                    be.m_6596_();
                    return InteractionResult.CONSUME;
                } else if (fluidCapStack.m_41720_() instanceof BucketItem bucketItem && (!bucketItem.getFluid().m_6212_(Fluids.f_76191_) && be.fluidTank.getFluidAmount() <= be.fluidTank.getTankCapacity(0) - 1000 && isSame)) { //fill via bucket
                    be.fluidTank.fill(new FluidStack(bucketItem.getFluid(), 1000), IFluidHandler.FluidAction.EXECUTE);
                    pPlayer.m_21008_(pHand, Items.f_42446_.m_7968_());
                    be.m_6596_();
                    return InteractionResult.CONSUME;
                } else {
                    // A fluid container that fits no case still returns CONSUME, so the screen
                    // never opens while one is held.
                    return InteractionResult.CONSUME;
                }
            } else {
                NetworkHooks.openScreen((ServerPlayer) pPlayer, be, pPos);
                // Send current fluid info to client
                if (be.takesFluid()) {
                    // The first non-null entry of getFluidTanks is reported. If there is none, the
                    // screen still opens but no packet is sent.
                    FluidTank infoTank = Arrays.stream(be.getFluidTanks()).filter(t -> t != null).findFirst().orElse(null);
                    if (infoTank != null) {
                        String fluidName = infoTank.isEmpty() ? "Empty" : infoTank.getFluid().getFluid().getFluidType().getDescription().getString();
                        // The packet goes only to this player. It carries the amount, the capacity
                        // of tank 0, and either "Empty" or the fluid type's description text.
                        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) pPlayer), new FluidInfoPacket(infoTank.getFluidAmount(), infoTank.getTankCapacity(0), fluidName));
                    }
                }
                return InteractionResult.CONSUME;
            }
        }
        return InteractionResult.FAIL;
    }
}
