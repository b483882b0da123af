// Stand-in for Minecraft's FlowingFluid: a fluid with source and flowing forms; not the real game.
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public abstract class FlowingFluid extends Fluid {
    public abstract Fluid m_5615_();
    public abstract Fluid m_5613_();

    /** Whether two sources make a new one (an endless supply), as the fluid type says. */
    public boolean canConvertToSource(FluidState state, Level level, BlockPos pos) { return getFluidType().canConvertToSource(); }
}
