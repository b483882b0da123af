// Stand-in for Minecraft's LootItemFunction: something that changes a dropped stack; not the real game.
package net.minecraft.world.level.storage.loot.functions;

public interface LootItemFunction {
    interface Builder {
    }
}
