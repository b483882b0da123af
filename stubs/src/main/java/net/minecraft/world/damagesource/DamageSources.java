// Stand-in for Minecraft's DamageSources: builds damage sources from a world's damage type registry; not the real game.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    private final Registry<DamageType> damageTypes;

    public DamageSources(RegistryAccess access) {
        damageTypes = access.m_175515_(Registries.f_268580_);
    }

    private DamageSource source(ResourceKey<DamageType> key, Entity direct, Entity causing) {
        return new DamageSource(damageTypes.m_246971_(key), direct, causing);
    }

    /**
     * Each call builds a new source, while Minecraft keeps one shared instance each for generic,
     * fall and freeze.
     */
    public DamageSource m_269264_() { return source(DamageTypes.key("generic"), null, null); }
    public DamageSource m_268989_() { return source(DamageTypes.f_268671_, null, null); }
    public DamageSource m_269109_() { return source(DamageTypes.key("freeze"), null, null); }
    public DamageSource m_269075_(Player attacker) { return source(DamageTypes.key("player_attack"), attacker, attacker); }
    public DamageSource m_269333_(LivingEntity attacker) { return source(DamageTypes.key("mob_attack"), attacker, attacker); }
    public DamageSource m_269390_(Entity projectile, Entity owner) { return source(DamageTypes.key("thrown"), projectile, owner); }
    public DamageSource m_269418_(Entity arrow, Entity owner) { return source(DamageTypes.key("arrow"), arrow, owner); }
}
