// Stand-in for Minecraft's LootParams: the values a loot roll may read (origin, tool, block entity...); not the real game.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

public class LootParams {
    public static class Builder {
        private final Level level;
        private final Map<LootContextParam<?>, Object> params = new HashMap<>();

        /**
         * The builder takes any Level here, while Minecraft's loot params builder needs a
         * ServerLevel.
         */
        public Builder(Level level) { this.level = level; }

        public Level level() { return level; }

        public <T> Builder m_287286_(LootContextParam<T> param, T value) { params.put(param, value); return this; }
        public <T> Builder m_287289_(LootContextParam<T> param, T value) {
            if (value == null) params.remove(param); else params.put(param, value);
            return this;
        }
        @SuppressWarnings("unchecked")
        public <T> T m_287159_(LootContextParam<T> param) {
            if (!params.containsKey(param)) throw new IllegalArgumentException("No parameter " + param);
            return (T) params.get(param);
        }
    }
}
