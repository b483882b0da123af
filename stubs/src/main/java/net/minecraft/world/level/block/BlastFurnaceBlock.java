// Stand-in for Minecraft's BlastFurnaceBlock: a blast furnace; not the real game.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class BlastFurnaceBlock extends Block {
    public BlastFurnaceBlock(BlockBehaviour.Properties properties) { super(properties); }
}
