// Stand-in for Minecraft's Containers: drops an item stack into the world at a point.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class Containers {
    public static void m_18992_(Level level, double x, double y, double z, ItemStack stack) {
        if (stack.m_41619_()) return;
        // The whole stack falls as one item at the block, unlike the game, which scatters it in
        // smaller random pieces.
        Block.m_49840_(level, new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)), stack.m_41777_());
        stack.m_41764_(0);
    }
}
