// Stand-in for Minecraft's FeatureFlags: the vanilla feature flag registry and default set.
package net.minecraft.world.flag;

import java.util.Set;

public class FeatureFlags {
    public static final FeatureFlagRegistry f_244280_ = new FeatureFlagRegistry(Set.of("minecraft:vanilla"));
    public static final FeatureFlagSet f_244332_ = f_244280_.m_247355_();
}
