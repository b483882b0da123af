/*
 * Records which cable positions make up one connected energy network, with a version number and
 * the cached result of the last network tick. tickCached runs tickFn at most once per distinct
 * level.m_46467_() value. Later calls with the same value get the stored boolean back.
 */
package net.dranodex.appliedscience.block.entity.blockEntityUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class CableNetwork {

    public final Set<BlockPos> members = new HashSet<>();
    private int version;
    /**
     * Starts at -1, so the first tickCached call runs tickFn for any non-negative m_46467_()
     * value.
     */
    private long lastTickedGameTime = -1;
    private boolean cachedPowered = false;

    public boolean contains(BlockPos pos) {
        return members.contains(pos);
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getVersion() {
        return version;
    }

    public boolean tickCached(Level level, BiFunction<Level, CableNetwork, Boolean> tickFn) {
        long now = level.m_46467_();
        if (now != lastTickedGameTime) {
            lastTickedGameTime = now;
            cachedPowered = tickFn.apply(level, this);
        }
        return cachedPowered;
    }

}
