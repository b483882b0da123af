/*
 * One accepting sink slot found for a pipe face, with its handler and the pipe position.
 */
package net.dranodex.appliedscience.block.entity.blockEntityUtils;

import net.minecraft.core.BlockPos;
import net.minecraftforge.items.IItemHandler;

public record ItemPipeSinkStorage(int slot, int amount, IItemHandler itemHandler, BlockPos pipePos) { }
