// Stand-in for Minecraft's GossipContainer: gossip values per player and kind, summed into a reputation; not the real game.
package net.minecraft.world.entity.ai.gossip;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public class GossipContainer {
    private final Map<UUID, Map<GossipType, Integer>> gossips = new HashMap<>();

    public int m_26195_(UUID target, Predicate<GossipType> filter) {
        int sum = 0;
        for (Map.Entry<GossipType, Integer> e : gossips.getOrDefault(target, Map.of()).entrySet())
            if (filter.test(e.getKey())) sum += e.getValue() * e.getKey().f_26273_;
        return sum;
    }
}
