// Stand-in for Minecraft's LootTable: a table's pools, as datagen builds them; not the real game.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

public class LootTable {
    public static Builder m_79147_() { return new Builder(); }

    public static class Builder {
        private final List<LootPool.Builder> pools = new ArrayList<>();

        public Builder m_79161_(LootPool.Builder pool) { pools.add(pool); return this; }
    }
}
