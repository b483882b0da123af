package net.dranodex.appliedscience;

import net.dranodex.appliedscience.example.Start;

/** The game every test runs in: the mod loaded once through the start, as the README starts it. */
public final class Game {
    private static Start start;

    private Game() {}

    /**
     * Synchronized so the mod is loaded only once, even when callers race.
     */
    public static synchronized Start start() {
        // start stays null after a failed load, so every later call tries again and fails the same
        // way.
        if (start == null) {
            try {
                start = Start.load();
            } catch (Exception e) {
                throw new IllegalStateException("the mod did not load", e);
            }
        }
        return start;
    }
}
