/*
 * Builds fluid pipe networks by breadth-first search and moves fluid each tick between fluid
 * handlers that border a network. buildPipeNetwork walks out from a start position through
 * neighbouring FluidPipeBlockEntity positions. It follows a link only when the current pipe's side
 * toward it is not NONE. tickNetwork scans each member's six neighbours outside the network and
 * sorts their fluid handlers into sources and sinks by the pipe's side mode and the neighbour's
 * fluidSideModes. It then splits up to MAX_RECEIVE units from each source evenly across sinks that
 * accept that fluid, and afterwards updates every pipe's flowing visuals.
 */
package net.dranodex.appliedscience.block.entity.blockEntityUtils;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.dranodex.appliedscience.block.entity.BaseBlockEntity;
import net.dranodex.appliedscience.block.entity.pipes.FluidPipeBlockEntity;
import net.dranodex.appliedscience.block.entity.pipes.IPipeSidedConfigurable;

/**
 * Utility class for handling the network of fluids.
 */
public class PipeNetworkUtils {

    /**
     * Maximum amount of fluid drained from each source per tick.
     */
    private static final int MAX_RECEIVE = 200;

    /**
     * Builds a fluid pipe network starting from a given position.
     * Uses breadth-first search to find all connected fluid pipe blocks.
     *
     * @param level The world level.
     * @param start The starting position for network discovery.
     * @return The constructed PipeNetwork.
     */
    public static PipeNetwork buildPipeNetwork(Level level, BlockPos start) {
        PipeNetwork pipeNetwork = new PipeNetwork();
        Deque<BlockPos> queue = new ArrayDeque<>();
        // The start position is both the first queue entry and the first member, so it belongs to
        // the network without being tested as a pipe.
        BlockPos immutableStart = start.m_7949_();
        queue.add(immutableStart);
        pipeNetwork.members.add(immutableStart);

        while (!queue.isEmpty()) {
            BlockPos current = queue.poll();
            for (Direction dir : Direction.values()) {
                BlockPos next = current.m_121945_(dir).m_7949_();
                // Positions the network already contains are skipped so they are not queued again,
                // which ends the search when pipes form loops.
                if (pipeNetwork.contains(next)) {
                    continue;
                }
                // A neighbour joins only when its block entity is a FluidPipeBlockEntity and the
                // current pipe's own side toward it is not NONE; the neighbour's side mode is not
                // checked. The current position's block entity is cast to IPipeSidedConfigurable,
                // so the start must hold such a block entity.
                if (level.m_7702_(next) instanceof FluidPipeBlockEntity && ((IPipeSidedConfigurable) level.m_7702_(current)).getSideMode(dir) != IPipeSidedConfigurable.PipeSideMode.NONE) {
                    pipeNetwork.members.add(next);
                    queue.add(next);
                }
            }
        }
        return pipeNetwork;
    }

    /**
     * Ticks the fluid pipe network and distributes fluid between source and sink adjacent to pipes.
     * Handles sided configuration and validation of fluid transfer.
     *
     * @param level The world level.
     * @param pipeNetwork The PipeNetwork to process.
     * @return True if any fluid was transferred, false otherwise.
     */
    public static boolean tickNetwork(Level level, PipeNetwork pipeNetwork) {
        // Sources and sinks are gathered fresh on every call. One handler can land in both lists
        // when the pipe side is DEFAULT and the neighbour's mode is null.
        List<IFluidHandler> sources = new ArrayList<>();
        List<IFluidHandler> sinks = new ArrayList<>();
        FluidStack lastTransferred = FluidStack.EMPTY;

        for (BlockPos pipePos : pipeNetwork.members) {
            BlockEntity pipeBE = level.m_7702_(pipePos);
            if (!(pipeBE instanceof IPipeSidedConfigurable sc))
                continue;

            for (Direction dir : Direction.values()) {
                BlockPos neighborPos = pipePos.m_121945_(dir);
                if (pipeNetwork.contains(neighborPos)) {
                    continue;
                }

                BlockEntity neighbor = level.m_7702_(neighborPos);
                if (neighbor == null)
                    continue;

                // The capability is requested on the face given by dir.m_122424_(), and
                // fluidSideModes is read with that same face as key.
                IFluidHandler handler = neighbor.getCapability(ForgeCapabilities.FLUID_HANDLER, dir.m_122424_()).orElse(null);
                if (handler == null)
                    continue;

                BaseBlockEntity.SideMode mode = null;
                if (neighbor instanceof BaseBlockEntity baseBE) {
                    mode = baseBE.fluidSideModes.get(dir.m_122424_());
                }
                // A null mode, from a neighbour that is not a BaseBlockEntity or has no entry for
                // that face, allows both roles; OUTPUT allows source only, INPUT sink only, and
                // any other mode neither.
                boolean canBeSource = (mode == null || mode == BaseBlockEntity.SideMode.OUTPUT);
                boolean canBeSink = (mode == null || mode == BaseBlockEntity.SideMode.INPUT);

                if (canBeSource) {
                    // Draining Integer.MAX_VALUE in SIMULATE mode only tests whether the handler
                    // holds any fluid and removes nothing.
                    FluidStack drainable = handler.drain(Integer.MAX_VALUE, IFluidHandler.FluidAction.SIMULATE);
                    if (!drainable.isEmpty() && sc.acceptsInput(dir)) {
                        sources.add(handler);
                    }
                }
                if (canBeSink && handler.getTanks() > 0 && sc.acceptsOutput(dir)) {
                    sinks.add(handler);
                }
            }
        }

        boolean transferredAny = false;

        if (!sources.isEmpty() && !sinks.isEmpty()) {
            for (IFluidHandler source : sources) {
                // At most MAX_RECEIVE (200) units are offered per source per call, and the
                // simulated drain fixes which fluid is offered.
                FluidStack available = source.drain(MAX_RECEIVE, IFluidHandler.FluidAction.SIMULATE);
                if (available.isEmpty())
                    continue;

                List<IFluidHandler> validSinks = new ArrayList<>();
                for (IFluidHandler sink : sinks) {
                    // The identity check keeps a handler that is both source and sink from filling
                    // itself.
                    if (sink == source)
                        continue;
                    FluidStack probe = available.copy();
                    probe.setAmount(1);
                    // A one-unit probe of the source's fluid drops sinks that reject that fluid or
                    // are full, so the split below counts only sinks that can take something.
                    if (sink.fill(probe, IFluidHandler.FluidAction.SIMULATE) > 0) {
                        validSinks.add(sink);
                    }
                }
                if (validSinks.isEmpty())
                    continue;

                int remainingToDistribute = available.getAmount();
                int remainingSinks = validSinks.size();

                for (IFluidHandler sink : validSinks) {
                    if (remainingToDistribute <= 0)
                        break;
                    // Each share is what remains divided by the sinks not yet visited, so a
                    // shortfall rolls over to later sinks. Example: 200 units over three sinks
                    // that take everything gives 200/3=66, then 134/2=67, then 67/1=67, totalling
                    // 200. With 2 units over three sinks, the first share is 0 and is skipped,
                    // then 2/2=1 and 1/1=1.
                    int equalShare = remainingToDistribute / remainingSinks;
                    remainingSinks--;
                    if (equalShare <= 0)
                        continue;

                    FluidStack testStack = available.copy();
                    testStack.setAmount(equalShare);
                    int accepted = sink.fill(testStack, IFluidHandler.FluidAction.SIMULATE);
                    if (accepted <= 0)
                        continue;

                    FluidStack drained = source.drain(accepted, IFluidHandler.FluidAction.EXECUTE);
                    if (drained.isEmpty())
                        continue;

                    int filled = sink.fill(drained, IFluidHandler.FluidAction.EXECUTE);
                    remainingToDistribute -= filled;
                    if (filled > 0) {
                        // Only the latest successful fill is kept, so every pipe later shows that
                        // fluid and amount.
                        lastTransferred = drained.copy();
                        lastTransferred.setAmount(filled);
                        transferredAny = true;
                    }

                    // If the sink took less than was drained, the difference is filled back into
                    // the source; the result of that refill is not checked.
                    if (filled < drained.getAmount()) {
                        FluidStack leftover = drained.copy();
                        leftover.setAmount(drained.getAmount() - filled);
                        source.fill(leftover, IFluidHandler.FluidAction.EXECUTE);
                    }
                }
            }
        }

        // Every member gets the same visual update: after any transfer, markFlowing resets its
        // delay to the last stack; otherwise tickRenderDelay counts it down.
        for (BlockPos pipePos : pipeNetwork.members) {
            if (level.m_7702_(pipePos) instanceof FluidPipeBlockEntity fluidPipeBlockEntity) {
                if (transferredAny && !lastTransferred.isEmpty()) {
                    fluidPipeBlockEntity.markFlowing(lastTransferred);
                } else {
                    fluidPipeBlockEntity.tickRenderDelay();
                }
            }
        }

        return transferredAny;
    }
}
