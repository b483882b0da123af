// Stand-in for Minecraft's BlockStateProperties: the shared vanilla block-state properties the mod uses; not the real game.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public class BlockStateProperties {
    /** facing: all six directions. */
    public static final DirectionProperty f_61372_ = DirectionProperty.m_61549_("facing", Direction.values());
    /** facing: the four horizontal directions. */
    public static final DirectionProperty f_61374_ = DirectionProperty.m_61549_("facing", Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST);
    /** stage: a sapling's growth stage, 0 or 1. */
    public static final IntegerProperty f_61386_ = IntegerProperty.m_61631_("stage", 0, 1);
    /** level: a fluid block's level, 0 for a source. */
    public static final IntegerProperty f_61422_ = IntegerProperty.m_61631_("level", 0, 15);
}
