// Stand-in for Minecraft's LootPoolEntryContainer: one entry of a loot pool; not the real game.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonObject;

public abstract class LootPoolEntryContainer {
    public abstract static class Builder<T extends Builder<T>> {
        public abstract JsonObject toJson();
    }
}
