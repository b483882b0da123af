// Stand-in for Minecraft's LootContextParamSet: a named kind of loot context (block, entity, ...); not the real game.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;

public class LootContextParamSet {
    private final ResourceLocation name;

    public LootContextParamSet(ResourceLocation name) { this.name = name; }

    public ResourceLocation name() { return name; }
}
