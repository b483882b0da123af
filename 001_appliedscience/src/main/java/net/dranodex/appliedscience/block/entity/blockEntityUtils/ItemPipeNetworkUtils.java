/*
 * Finds connected item pipes by breadth-first search and moves items between the blocks around
 * them. tickNetwork gathers one extractable slot per input-enabled pipe face. For each source it
 * asks findSinksFor for one accepting slot per output-enabled pipe face, then moves a single item
 * to the first sink that takes it. The sink list is rotated by level.m_46467_(), so successive
 * values start at different sinks.
 */
package net.dranodex.appliedscience.block.entity.blockEntityUtils;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.dranodex.appliedscience.block.entity.BaseBlockEntity;
import net.dranodex.appliedscience.block.entity.pipes.IPipeSidedConfigurable;
import net.dranodex.appliedscience.block.entity.pipes.ItemPipeBlockEntity;

public class ItemPipeNetworkUtils {

    private static final int MAX_RECEIVE = 1;

    /**
     * Scans the whole network on every call. Each qualifying pipe face yields its own entry, even
     * when two faces reach the same block.
     */
    private static List<ItemPipeSinkStorage> findSinksFor(ItemPipeNetworkStorage storage, ItemPipeNetwork network, Level level) {
        List<ItemPipeSinkStorage> results = new ArrayList<>();
        for (BlockPos pipePos : network.members) {
            BlockEntity pipeBE = level.m_7702_(pipePos);
            if (!(pipeBE instanceof IPipeSidedConfigurable sc))
                continue;
            for (Direction dir : Direction.values()) {
                // Faces toward another network pipe are skipped, since only outside blocks can
                // receive.
                if (network.contains(pipePos.m_121945_(dir)))
                    continue;
                if (sc.acceptsOutput(dir)) {
                    BlockEntity neighbor = level.m_7702_(pipePos.m_121945_(dir));
                    if (neighbor == null)
                        continue;
                    IItemHandler itemHandler = neighbor.getCapability(ForgeCapabilities.ITEM_HANDLER, dir.m_122424_()).orElse(null);
                    // The identity comparison keeps a handler from being chosen as a sink for its
                    // own source slot.
                    if (itemHandler == null || itemHandler == storage.itemHandler())
                        continue;
                    BaseBlockEntity.SideMode sinkMode = null;
                    if (neighbor instanceof BaseBlockEntity baseBE) {
                        sinkMode = baseBE.itemSideModes.get(dir.m_122424_());
                    }
                    // A null side mode (not a BaseBlockEntity, or no entry for that side) allows
                    // insertion. Any set mode other than INPUT blocks it.
                    if (sinkMode != null && sinkMode != BaseBlockEntity.SideMode.INPUT)
                        continue;
                    // The probe is a new stack with count 1, built from m_41720_() of the source
                    // slot's stack.
                    ItemStack tested = new ItemStack(storage.itemHandler().getStackInSlot(storage.slot()).m_41720_(), 1);

                    for (int i = 0; i < itemHandler.getSlots(); i++) {
                        // Simulated insert: the slot is chosen only when the returned remainder
                        // reports m_41619_().
                        if (itemHandler.insertItem(i, tested, true).m_41619_()) {
                            results.add(new ItemPipeSinkStorage(i, 1, itemHandler, pipePos));
                            break; // one sink slot per pipe face
                        }
                    }
                }
            }
        }
        return results;
    }

    /**
     * Same search as the cable version, but a position joins only if it is an ItemPipeBlockEntity.
     * The start enters unchecked, and the members set stops revisits.
     */
    public static ItemPipeNetwork buildCableNetwork(Level level, BlockPos start) {
        ItemPipeNetwork itemPipeNetwork = new ItemPipeNetwork();
        Deque<BlockPos> queue = new ArrayDeque<>();
        BlockPos immutableStart = start.m_7949_();
        queue.add(immutableStart);
        itemPipeNetwork.members.add(immutableStart);

        while (!queue.isEmpty()) {
            BlockPos current = queue.poll();
            for (Direction dir : Direction.values()) {
                BlockPos next = current.m_121945_(dir).m_7949_();
                if (!itemPipeNetwork.members.contains(next)) {
                    // Only the current pipe's side mode toward dir is read, not the neighbour's
                    // facing side.
                    if (level.m_7702_(next) instanceof ItemPipeBlockEntity && ((IPipeSidedConfigurable) level.m_7702_(current)).getSideMode(dir) != IPipeSidedConfigurable.PipeSideMode.NONE) {
                        itemPipeNetwork.members.add(next);
                        queue.add(next);
                    }
                }
            }
        }

        return itemPipeNetwork;
    }

    public static boolean tickNetwork(Level level, ItemPipeNetwork itemPipeNetwork) {
        boolean transferredAny = false;

        List<ItemPipeNetworkStorage> sources = new ArrayList<>();

        for (BlockPos pipePos : itemPipeNetwork.members) {
            BlockEntity pipeBE = level.m_7702_(pipePos);
            if (!(pipeBE instanceof IPipeSidedConfigurable sc))
                continue;
            for (Direction dir : Direction.values()) {
                // Only faces set to accept input are scanned for sources.
                if (!sc.acceptsInput(dir))
                    continue;
                BlockPos neighborPos = pipePos.m_121945_(dir);
                if (itemPipeNetwork.contains(neighborPos))
                    continue;
                BlockEntity neighbor = level.m_7702_(neighborPos);
                if (neighbor == null)
                    continue;
                BaseBlockEntity.SideMode sourceMode = null;
                if (neighbor instanceof BaseBlockEntity baseBE) {
                    sourceMode = baseBE.itemSideModes.get(dir.m_122424_());
                }
                // Neighbours with a set side mode other than OUTPUT are not drawn from; a null
                // mode allows it.
                if (sourceMode != null && sourceMode != BaseBlockEntity.SideMode.OUTPUT)
                    continue;
                IItemHandler itemHandler = neighbor.getCapability(ForgeCapabilities.ITEM_HANDLER, dir.m_122424_()).orElse(null);
                if (itemHandler == null)
                    continue;
                // The first slot whose simulated 1-item extract does not report m_41619_() is
                // recorded, giving one source per pipe face. Later slots wait for later calls.
                for (int slot = 0; slot < itemHandler.getSlots(); slot++) {
                    ItemStack tested = itemHandler.extractItem(slot, 1, true);
                    if (!tested.m_41619_()) {
                        sources.add(new ItemPipeNetworkStorage(slot, 1, itemHandler, pipePos, dir));
                        break;
                    }
                }
            }
        }

        if (sources.isEmpty())
            return false;


        for (int i = 0; i < sources.size(); i++) {
            ItemPipeNetworkStorage source = sources.get(i);

            // Re-simulated because an earlier source entry in this loop may share the handler and
            // have taken from that slot.
            ItemStack simExtract = source.itemHandler().extractItem(source.slot(), 1, true);
            if (simExtract.m_41619_())
                continue;

            // Rebuilt for every source, so sinks filled by earlier sources drop out.
            List<ItemPipeSinkStorage> validSinks = findSinksFor(source, itemPipeNetwork, level);
            if (validSinks.isEmpty())
                continue;

            // Example: 3 sinks and m_46467_() of 7 give 7 % 3 = 1. Rotating by -1 turns [A, B, C]
            // into [B, C, A], so the starting sink shifts with each value. The remainder is below
            // the list size, so the int cast cannot overflow.
            int rotateBy = (int)(level.m_46467_() % validSinks.size());
            Collections.rotate(validSinks, -rotateBy);

            for (ItemPipeSinkStorage sink : validSinks) {
                ItemStack testStack = simExtract.m_41777_();
                testStack.m_41764_(1);

                ItemStack rejected = sink.itemHandler().insertItem(sink.slot(), testStack, true);
                // insertItem returns the refused part. With a 1-item probe, a refused m_41613_()
                // of 0 gives accepted 1, and 1 gives 0, so the sink is skipped.
                int accepted = 1 - rejected.m_41613_();
                if (accepted <= 0)
                    continue;

                // The real extraction may return less than the simulation did; if it reports
                // m_41619_(), the next sink is tried.
                ItemStack actuallyExtracted = source.itemHandler().extractItem(source.slot(), accepted, false);
                if (actuallyExtracted.m_41619_())
                    continue;

                ItemStack leftover = sink.itemHandler().insertItem(sink.slot(), actuallyExtracted.m_41777_(), false);
                // Example: an extracted m_41613_() of 1 and a leftover of 0 give inserted 1. That
                // ends the loop, so each source entry moves at most one item per call.
                int inserted = actuallyExtracted.m_41613_() - leftover.m_41613_();
                if (inserted > 0) {
                    transferredAny = true;
                    break;
                } else {
                    // When the real insert refuses the item, the leftover goes back into the
                    // source slot and the next sink is tried.
                    if (!leftover.m_41619_())
                        source.itemHandler().insertItem(source.slot(), leftover, false);
                }
            }
        }


        // True if any source entry moved an item in this call.
        return transferredAny;
    }


}
