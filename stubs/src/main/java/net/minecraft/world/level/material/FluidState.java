// Stand-in for Minecraft's FluidState: the fluid in a block space (a full block of it); not the real game.
package net.minecraft.world.level.material;

public class FluidState {
    private final Fluid fluid;

    FluidState(Fluid fluid) { this.fluid = fluid; }

    public Fluid m_76152_() { return fluid; }
    public boolean m_76178_() { return fluid == Fluids.f_76191_; }
    public boolean m_76170_() { return fluid instanceof FlowingFluid f ? f.m_5613_() == fluid : !m_76178_(); }
    public net.minecraft.world.level.block.state.BlockState m_76188_() { return fluid.m_5804_(this); }
    public boolean m_192917_(Fluid other) { return fluid == other; }
}
