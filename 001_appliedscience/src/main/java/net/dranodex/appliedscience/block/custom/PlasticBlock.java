/*
 * Plain block subclass with no behaviour of its own beyond the properties it passes to Block.
 */
package net.dranodex.appliedscience.block.custom;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class PlasticBlock extends Block {
    public PlasticBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }
}
