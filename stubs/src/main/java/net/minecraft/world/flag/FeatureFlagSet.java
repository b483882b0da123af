// Stand-in for Minecraft's FeatureFlagSet: a set of enabled feature flag names.
package net.minecraft.world.flag;

import java.util.Set;

public final class FeatureFlagSet {
    private final Set<String> flags;

    FeatureFlagSet(Set<String> flags) {
        this.flags = Set.copyOf(flags);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FeatureFlagSet f && f.flags.equals(flags);
    }

    @Override
    public int hashCode() {
        return flags.hashCode();
    }
}
