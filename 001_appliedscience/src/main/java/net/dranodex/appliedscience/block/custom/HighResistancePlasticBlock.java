/*
 * Plain subclass of PlasticBlock that adds no behaviour and only forwards its properties to the
 * parent constructor.
 */
package net.dranodex.appliedscience.block.custom;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class HighResistancePlasticBlock extends PlasticBlock {
    public HighResistancePlasticBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }
}
