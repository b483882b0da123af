package net.dranodex.appliedscience.block.entity.pipes;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.Level;

/**
 * Interface for block entities that can be configured per-side
 * to accept input, output, neither, or use default pipe behavior.
 */
public interface IPipeSidedConfigurable {
    /**
     * Enum representing the configurable modes for each pipe side.
     * <ul>
     *   <li><b>NONE</b>   - No input/output allowed on this side.</li>
     *   <li><b>INPUT</b>  - Only input allowed on this side.</li>
     *   <li><b>OUTPUT</b> - Only output allowed on this side.</li>
     *   <li><b>DEFAULT</b>- Both input and output allowed by default behavior.</li>
     * </ul>
     */
    enum PipeSideMode implements StringRepresentable {
        NONE, INPUT, OUTPUT, DEFAULT;

        /**
         * Returns the serialized name for this mode.
         *
         * @return Lowercase string name.
         */
        @Override
        public String m_7912_() {
            // This lowercase name differs from the name() stored in block-entity NBT. The two are
            // not interchangeable.
            return name().toLowerCase();
        }
    }

    /**
     * Retrieves the map of side modes for this block entity.
     *
     * @return Map of {@link Direction} to {@link PipeSideMode}.
     */
    Map<Direction, PipeSideMode> getSideModes();

    /**
     * Gets the current mode for a given side.
     *
     * @param dir The side direction.
     * @return The configured {@link PipeSideMode} or DEFAULT if unset.
     */
    default PipeSideMode getSideMode(Direction dir) {
        // A side with no entry behaves as DEFAULT, allowing both directions.
        return getSideModes().getOrDefault(dir, PipeSideMode.DEFAULT);
    }

    /**
     * Cycles the mode for a given side among:
     * NONE → INPUT → OUTPUT → DEFAULT → NONE
     *
     * @param dir The side direction.
     * @return The new {@link PipeSideMode} after cycling.
     */
    default PipeSideMode cycleSideMode(Direction dir) {
        PipeSideMode next;
        // Starting from an unset side, the first cycle yields NONE, because unset reads as
        // DEFAULT. The result is written into the map. Nothing is sent to clients here, so callers
        // must use syncSideMode.
        switch (getSideMode(dir)) {
            case NONE -> next = PipeSideMode.INPUT;
            case INPUT -> next = PipeSideMode.OUTPUT;
            case OUTPUT -> next = PipeSideMode.DEFAULT;
            case DEFAULT -> next = PipeSideMode.NONE;
            // Unreachable with the four current constants. A new constant needs its own case here.
            default -> throw new IncompatibleClassChangeError();
        }
        getSideModes().put(dir, next);
        return next;
    }

    /**
     * Returns whether the given side is configured to accept input.
     *
     * @param dir The side direction.
     * @return True if input is allowed (INPUT or DEFAULT),
     * false otherwise.
     */
    default boolean acceptsInput(Direction dir) {
        // Input means fluid entering the pipe from the neighbour. tickNetwork uses this to pick
        // sources.
        return getSideMode(dir) == PipeSideMode.INPUT || getSideMode(dir) == PipeSideMode.DEFAULT;
    }

    /**
     * Returns whether the given side is configured to accept output.
     *
     * @param dir The side direction.
     * @return True if output is allowed (OUTPUT or DEFAULT),
     * false otherwise.
     */
    default boolean acceptsOutput(Direction dir) {
        // Output means fluid leaving the pipe into the neighbour. tickNetwork uses this to pick
        // sinks.
        return getSideMode(dir) == PipeSideMode.OUTPUT || getSideMode(dir) == PipeSideMode.DEFAULT;
    }

    /**
     * Send mode data to clients.
     *
     * @param level The world.
     * @param pos   Position of block.
     * @param face  The side direction.
     * @param mode  New mode.
     */
    void syncSideMode(Level level, BlockPos pos, Direction face, PipeSideMode mode);
}
