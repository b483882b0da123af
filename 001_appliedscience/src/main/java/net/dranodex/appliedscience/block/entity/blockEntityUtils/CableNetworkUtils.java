/*
 * Finds connected cables by breadth-first search and moves energy through them once per call.
 * tickNetwork first probes each outside block that faces a member cable. It sorts energy storages
 * into sources and sinks using a simulated 1 FE transfer, the neighbour's side mode and the
 * cable's own side settings. It then walks the sources and splits each one's simulated output,
 * capped at MAX_RECEIVE, across the sinks that can still take energy.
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
import net.minecraftforge.energy.IEnergyStorage;
import net.dranodex.appliedscience.block.entity.BaseBlockEntity;
import net.dranodex.appliedscience.block.entity.pipes.IPipeSidedConfigurable;
import net.dranodex.appliedscience.block.entity.pipes.TestCableBlockEntity;

public class CableNetworkUtils {

    /**
     * Upper bound, in FE, on what one source offers per tickNetwork call.
     */
    private static final int MAX_RECEIVE = 500;

    /**
     * The start position joins without any type check. The members set doubles as the visited set,
     * so each position is queued at most once and the loop ends.
     */
    public static CableNetwork buildCableNetwork(Level level, BlockPos start) {
        CableNetwork cableNetwork = new CableNetwork();
        Deque<BlockPos> queue = new ArrayDeque<>();
        BlockPos immutableStart = start.m_7949_();
        queue.add(immutableStart);
        cableNetwork.members.add(immutableStart);

        while (!queue.isEmpty()) {
            BlockPos current = queue.poll();
            for (Direction dir : Direction.values()) {
                BlockPos next = current.m_121945_(dir).m_7949_();
                if (!cableNetwork.members.contains(next)) {
                    // A neighbour joins only if it is a TestCableBlockEntity and the current
                    // cable's side mode toward dir is not NONE. The neighbour's own setting on the
                    // facing side is not read here.
                    if (level.m_7702_(next) instanceof TestCableBlockEntity && ((IPipeSidedConfigurable) level.m_7702_(current)).getSideMode(dir) != IPipeSidedConfigurable.PipeSideMode.NONE) {
                        cableNetwork.members.add(next);
                        queue.add(next);
                    }
                }
            }
        }

        return cableNetwork;
    }

    public static boolean tickNetwork(Level level, CableNetwork cableNetwork) {
        List<IEnergyStorage> sources = new ArrayList<>();
        List<IEnergyStorage> sinks = new ArrayList<>();

        for (BlockPos cablePos : cableNetwork.members) {
            BlockEntity pipeBE = level.m_7702_(cablePos);
            if (!(pipeBE instanceof IPipeSidedConfigurable sc)) continue;
            for (Direction dir : Direction.values()) {
                BlockPos neighborPos = cablePos.m_121945_(dir);
                BlockEntity neighbor = level.m_7702_(neighborPos);
                // Other network cables and positions with no block entity are skipped, so only
                // outside blocks become sources or sinks.
                if (cableNetwork.contains(neighborPos) || neighbor == null)
                    continue;
                // The capability is asked for on dir.m_122424_(), the side of the neighbour that
                // the cable touches.
                IEnergyStorage energyStorage = neighbor.getCapability(ForgeCapabilities.ENERGY, dir.m_122424_()).orElse(null);
                if (energyStorage == null)
                    continue;
                BaseBlockEntity.SideMode mode = null;
                if (neighbor instanceof BaseBlockEntity baseBE)
                    mode = baseBE.energySideModes.get(dir.m_122424_());
                // A neighbour that is not a BaseBlockEntity, or has no entry for that side, has a
                // null mode and may act as both a source and a sink.
                boolean canBeSource = (mode == null || mode == BaseBlockEntity.SideMode.OUTPUT);
                boolean canBeSink = (mode == null || mode == BaseBlockEntity.SideMode.INPUT);
                // The 1 FE extract is only simulated: it checks that the storage can give
                // something and moves nothing.
                if (canBeSource && energyStorage.extractEnergy(1, true) > 0 && sc.acceptsInput(dir)) {
                    sources.add(energyStorage);
                }
                if (canBeSink && energyStorage.receiveEnergy(1, true) > 0 && sc.acceptsOutput(dir)) {
                    sinks.add(energyStorage);
                }
            }
        }

        boolean movedAny = false;

        // With no source or no sink, nothing is tried and the method returns false.
        if (!sources.isEmpty() && !sinks.isEmpty()) {
            // Iterate sources in single pass and distribute with equal splitting (remaining/N, remaining/(N-1), ...)
            for (IEnergyStorage source : sources) {
                int available = source.extractEnergy(MAX_RECEIVE, true);
                if (available <= 0) continue;

                // Build a list of sinks that can still accept energy
                List<IEnergyStorage> validSinks = new ArrayList<>();
                // Sinks are re-tested for each source because earlier sources may have filled
                // them. The identity check keeps a storage that is both source and sink from
                // feeding itself.
                for (IEnergyStorage sink : sinks) {
                    if (sink == source) continue;
                    if (sink.receiveEnergy(1, true) <= 0) continue; // can't accept at all
                    validSinks.add(sink);
                }
                if (validSinks.isEmpty()) continue;

                int remaining = available;
                // Dividing by the count of sinks still to serve lets later sinks pick up what
                // earlier ones refused. Example: 500 FE over three sinks gives 166, then 334/2 =
                // 167, then 167. If the first sink takes only 100, the next two get 400/2 = 200
                // and then 200.
                int remainingSinks = validSinks.size();

                for (IEnergyStorage sink : validSinks) {
                    if (remaining <= 0) break;

                    // Exact equal split: each sink gets an equal share of `remaining`
                    int equalShare = remaining / remainingSinks; // equal share in Forge integer FE
                    remainingSinks--;

                    // This happens when remaining is below the number of sinks left. Example: 2 FE
                    // over 3 sinks gives 0, then 1, then 1.
                    if (equalShare <= 0) continue;

                    // Check how much this sink can accept for that share
                    int accepted = sink.receiveEnergy(equalShare, true);
                    if (accepted <= 0) continue;

                    // Transfer once for this sink (no rebalancing of leftover)
                    int extracted = source.extractEnergy(accepted, false);
                    // The real extract can return less than the simulation did, so the sink is
                    // offered exactly what came out.
                    int received = sink.receiveEnergy(extracted, false);

                    remaining -= received; // subtract actual received from this source
                    if (received > 0) movedAny = true;
                    // If the sink couldn't take all we extracted, return back the leftover to the source
                    if (received < extracted) {
                        int leftover = extracted - received;
                        // Offers the part the sink refused back to the source.
                        source.receiveEnergy(leftover, false);
                    }
                }
            }
        }

        // True if any sink received at least 1 FE in this call.
        return movedAny;
    }

}
