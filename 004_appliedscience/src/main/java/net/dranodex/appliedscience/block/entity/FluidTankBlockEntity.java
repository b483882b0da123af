/*
 * Holds one fluid in a tank of 500,000 mB and exposes it as a fluid handler to every side,
 * including null. Each change to the tank's contents is reported through the entity's m_6596_. The
 * tank is written to and read from a nested "Fluid" tag.
 */
package net.dranodex.appliedscience.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FluidTankBlockEntity extends BlockEntity {

    /**
     * At 1,000 mB per bucket, this is 500 buckets.
     */
    private final int capacity = 1_000 * 500;

    public final FluidTank fluidTank = new FluidTank(capacity) {
        @Override
        protected void onContentsChanged() {
            // Reports every fill or drain through the enclosing entity, not through the tank
            // itself.
            FluidTankBlockEntity.this.m_6596_();
        }
    };
    public final LazyOptional<IFluidHandler> fluidOptional = LazyOptional.of(() -> fluidTank);

    public FluidTankBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.FLUID_TANK.get(), pos, blockState);
    }

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // The side is ignored, so all faces share the same tank.
        if (cap == ForgeCapabilities.FLUID_HANDLER) return fluidOptional.cast();
        return super.getCapability(cap, side);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        CompoundTag fluidTag = new CompoundTag();
        fluidTank.writeToNBT(fluidTag); // save fluid
        tag.m_128365_("Fluid", fluidTag);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // super runs first to restore the base data, and the fluid is then read from the same
        // "Fluid" key that m_183515_ writes.
        fluidTank.readFromNBT(tag.m_128469_("Fluid"));
    }
}
