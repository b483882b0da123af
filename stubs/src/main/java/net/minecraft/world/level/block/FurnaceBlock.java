// Stand-in for Minecraft's FurnaceBlock: a furnace; not the real game.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class FurnaceBlock extends Block {
    public FurnaceBlock(BlockBehaviour.Properties properties) { super(properties); }
}
