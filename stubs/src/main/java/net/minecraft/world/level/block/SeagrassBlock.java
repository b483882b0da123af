// Stand-in for Minecraft's SeagrassBlock: seagrass; not the real game.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class SeagrassBlock extends BushBlock {
    public SeagrassBlock(BlockBehaviour.Properties properties) { super(properties); }
}
