// Stand-in for Minecraft's FluidTags: fluid tag keys (Forge's create); not the real game.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public final class FluidTags {
    public static TagKey<Fluid> create(ResourceLocation id) { return TagKey.m_203882_(Registries.f_256808_, id); }
}
