// Stand-in for Minecraft's KelpPlantBlock: the stem of a kelp stalk; not the real game.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class KelpPlantBlock extends Block {
    public KelpPlantBlock(BlockBehaviour.Properties properties) { super(properties); }
}
