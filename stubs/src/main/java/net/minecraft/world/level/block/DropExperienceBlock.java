// Stand-in for Minecraft's DropExperienceBlock: a block that also yields experience when mined; not the real game.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class DropExperienceBlock extends Block {
    private final IntProvider xpRange;

    public DropExperienceBlock(BlockBehaviour.Properties properties, IntProvider xpRange) { super(properties); this.xpRange = xpRange; }

    @Override
    public int getExpDrop(BlockState state, BlockGetter level, RandomSource random, BlockPos pos, int fortune, int silkTouch) {
        return silkTouch == 0 ? xpRange.m_214085_(random) : 0;
    }
}
