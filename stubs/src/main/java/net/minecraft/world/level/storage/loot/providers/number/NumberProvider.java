// Stand-in for Minecraft's NumberProvider: a source of loot numbers; not the real game.
package net.minecraft.world.level.storage.loot.providers.number;

import com.google.gson.JsonElement;

public interface NumberProvider {
    JsonElement toJson();
}
