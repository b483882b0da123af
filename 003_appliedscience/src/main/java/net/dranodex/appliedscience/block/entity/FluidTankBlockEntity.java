/*
 * Holds a single fluid tank of 500000 units, exposes it as the fluid handler on every face, and
 * pushes its contents into neighbouring fluid handlers on each tick. The tank's onContentsChanged
 * calls m_6596_ on this entity, and the tank is saved and loaded under the "Fluid0" key.
 */
package net.dranodex.appliedscience.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FluidTankBlockEntity extends BlockEntity {
    private final int CAPACITY = 500000;
    public final FluidTank fluidTank = new FluidTank(CAPACITY) {
        @Override
        protected void onContentsChanged() {
            FluidTankBlockEntity.this.m_6596_();
        }
    };
    public final LazyOptional<IFluidHandler> fluidOptional = LazyOptional.of(() -> fluidTank);

    public FluidTankBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.FLUID_TANK.get(), pPos, pBlockState);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, FluidTankBlockEntity be) {
        // Fluid is moved only when level.f_46443_ is false.
        if (level.f_46443_) return;

        // The copy is taken once per tick, so drains later in the tick do not change the fluid
        // type used for filling.
        FluidStack fluid = be.fluidTank.getFluidInTank(0).copy();
        if (fluid.isEmpty()) return;

        // Faces are visited in Direction.values() order, so when little fluid remains the earlier
        // faces get it first. Each neighbour is asked for its handler on the face opposite dir.
        for (Direction dir : Direction.values()) {
            BlockEntity neighbor = level.m_7702_(pos.m_121945_(dir));
            if (neighbor != null) {
                neighbor.getCapability(ForgeCapabilities.FLUID_HANDLER, dir.m_122424_()).ifPresent(handler -> {
                    // Every matching tank of a neighbour can receive up to 1000 per tick.
                    for (int i = 0; i < handler.getTanks(); i++) {
                        if (handler.isFluidValid(i, be.fluidTank.getFluid()) && (handler.getFluidInTank(i).isEmpty() || handler.getFluidInTank(i).isFluidEqual(be.fluidTank.getFluidInTank(0)))) {
                            int canExtract = be.fluidTank.drain(1000, IFluidHandler.FluidAction.SIMULATE).getAmount();
                            if (canExtract <= 0) continue;
                            // Only full pushes are made. A neighbour tank at 9500 of 10000 with
                            // 1000 available would reach 10500, so that tank is skipped instead of
                            // taking 500.
                            if (handler.getFluidInTank(i).getAmount() + canExtract > handler.getTankCapacity(i)) continue;

                            int filled = handler.fill(new FluidStack(fluid.getFluid(), canExtract), IFluidHandler.FluidAction.EXECUTE);
                            // Only the amount the neighbour actually accepted is drained, so on a
                            // partial fill the rest stays here.
                            if (filled > 0) be.fluidTank.drain(filled, IFluidHandler.FluidAction.EXECUTE);

                            be.m_6596_();
                            neighbor.m_6596_();
                        }
                    }
                });
            }
        }
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.FLUID_HANDLER) {
            return fluidOptional.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        CompoundTag fluidTag = new CompoundTag();
        fluidTank.writeToNBT(fluidTag);
        tag.m_128365_("Fluid0", fluidTag);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        fluidTank.readFromNBT(tag.m_128469_("Fluid0"));
    }
}
