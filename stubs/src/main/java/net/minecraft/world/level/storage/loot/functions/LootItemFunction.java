// Stand-in for Minecraft's LootItemFunction: something that changes a dropped stack; not the real game.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;

public interface LootItemFunction {
    interface Builder {
        JsonObject toJson();
    }
}
