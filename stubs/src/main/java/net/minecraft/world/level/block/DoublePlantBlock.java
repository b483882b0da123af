// Stand-in for Minecraft's DoublePlantBlock: a two-block-tall plant; not the real game.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class DoublePlantBlock extends BushBlock {
    public DoublePlantBlock(BlockBehaviour.Properties properties) { super(properties); }
}
