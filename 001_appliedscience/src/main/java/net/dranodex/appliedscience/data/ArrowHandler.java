package net.dranodex.appliedscience.data;

import java.util.HashSet;
import java.util.Set;

/**
 * A static, shared, mutable set. This class never removes entries.
 */
public class ArrowHandler {
    // Maintain a set of parried arrow IDs
    public static final Set<Integer> parriedArrows = new HashSet<>();
}
