/*
 * Describes one item source: the slot, the item count, the handler, the pipe it touches and that
 * pipe's direction toward it.
 */
package net.dranodex.appliedscience.block.entity.blockEntityUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraftforge.items.IItemHandler;

public record ItemPipeNetworkStorage(int slot, int amount, IItemHandler itemHandler, BlockPos pipePos, Direction dir) { }
