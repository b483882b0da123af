// Stand-in for Minecraft's NumberProvider: a source of loot numbers; not the real game.
package net.minecraft.world.level.storage.loot.providers.number;

public interface NumberProvider {
}
