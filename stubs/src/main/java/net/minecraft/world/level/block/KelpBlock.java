// Stand-in for Minecraft's KelpBlock: the top of a kelp stalk; not the real game.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class KelpBlock extends Block {
    public KelpBlock(BlockBehaviour.Properties properties) { super(properties); }
}
