// Stand-in for Minecraft's TallGrassBlock: short grass and ferns; not the real game.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class TallGrassBlock extends BushBlock {
    public TallGrassBlock(BlockBehaviour.Properties properties) { super(properties); }
}
