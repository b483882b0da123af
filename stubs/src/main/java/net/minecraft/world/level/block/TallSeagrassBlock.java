// Stand-in for Minecraft's TallSeagrassBlock: tall seagrass; not the real game.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class TallSeagrassBlock extends DoublePlantBlock {
    public TallSeagrassBlock(BlockBehaviour.Properties properties) { super(properties); }
}
