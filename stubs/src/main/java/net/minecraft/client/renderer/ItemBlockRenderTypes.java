// Stand-in for Minecraft's ItemBlockRenderTypes: remembers the render layer set for each block and fluid.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

public class ItemBlockRenderTypes {
    private static final Map<Block, RenderType> BLOCKS = new HashMap<>();
    /**
     * Starts empty, so water falls back to solid below; the game's table maps water to
     * translucent.
     */
    private static final Map<Fluid, RenderType> FLUIDS = new HashMap<>();

    public static void setRenderLayer(Block block, RenderType type) { BLOCKS.put(block, type); }

    public static void setRenderLayer(Fluid fluid, RenderType type) { FLUIDS.put(fluid, type); }

    public static RenderType m_109287_(FluidState state) {
        return FLUIDS.getOrDefault(state.m_76152_(), RenderType.m_110451_());
    }
}
