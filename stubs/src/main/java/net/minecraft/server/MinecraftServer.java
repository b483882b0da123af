// Stand-in for Minecraft's MinecraftServer: holds the server levels by dimension key and ticks them, its recipes and loot tables; not the real game.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootDataManager;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final RecipeManager recipes = new RecipeManager();
    private final LootDataManager lootData = new LootDataManager();

    /** A server with the overworld and the given other dimensions. */
    @SafeVarargs
    public MinecraftServer(ResourceKey<Level>... otherDimensions) {
        levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_));
        for (ResourceKey<Level> key : otherDimensions) levels.putIfAbsent(key, new ServerLevel(this, key));
    }

    public Set<ResourceKey<Level>> m_129784_() { return levels.keySet(); }
    public ServerLevel m_129880_(ResourceKey<Level> key) { return levels.get(key); }
    public RecipeManager m_129894_() { return recipes; }
    public LootDataManager m_278653_() { return lootData; }
}
