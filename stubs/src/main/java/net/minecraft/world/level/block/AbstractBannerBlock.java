// Stand-in for Minecraft's AbstractBannerBlock: a banner; not the real game.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public abstract class AbstractBannerBlock extends Block {
    protected AbstractBannerBlock(BlockBehaviour.Properties properties) { super(properties); }
}
