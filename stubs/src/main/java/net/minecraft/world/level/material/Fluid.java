// Stand-in for Minecraft's Fluid: a fluid kind with its bucket and Forge fluid type; not the real game.
package net.minecraft.world.level.material;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraftforge.fluids.FluidType;

public abstract class Fluid {
    private final FluidState defaultState = new FluidState(this);

    public abstract Item m_6859_();
    public abstract FluidType getFluidType();

    public FluidState m_76145_() { return defaultState; }
    /** The block that holds this fluid in the world. */
    protected net.minecraft.world.level.block.state.BlockState m_5804_(FluidState state) { return net.minecraft.world.level.block.Blocks.f_50016_.m_49966_(); }
    public boolean m_6212_(Fluid other) { return other == this; }
    /** Ticks between two updates of this fluid. */
    public int m_6718_(Level level) { return 5; }
}
