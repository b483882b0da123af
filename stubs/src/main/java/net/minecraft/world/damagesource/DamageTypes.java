// Stand-in for Minecraft's DamageTypes: registry keys of the vanilla damage types the mod checks; not the real game.
package net.minecraft.world.damagesource;

import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;

public class DamageTypes {
    public static final ResourceKey<DamageType> f_268631_ = key("in_fire");
    public static final ResourceKey<DamageType> f_268468_ = key("on_fire");
    public static final ResourceKey<DamageType> f_268546_ = key("lava");
    public static final ResourceKey<DamageType> f_268434_ = key("hot_floor");
    public static final ResourceKey<DamageType> f_268671_ = key("fall");
    public static final ResourceKey<DamageType> f_268576_ = key("fly_into_wall");
    public static final ResourceKey<DamageType> f_268464_ = key("generic");

    // The vanilla data pack's damage type tag #minecraft:is_fall (fall), bound as the game binds loaded tags.
    static {
        RegistryAccess.f_243945_.m_175515_(Registries.f_268580_).m_246971_(f_268671_).m_205769_(List.of(DamageTypeTags.f_268549_));
    }

    static ResourceKey<DamageType> key(String name) {
        return ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(name));
    }
}
