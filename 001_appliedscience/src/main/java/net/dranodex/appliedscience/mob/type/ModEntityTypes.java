/*
 * Declares the mod's entity types in a Forge deferred register under the "appliedscience"
 * namespace; entries are created only once ENTITY_TYPES is attached to an event bus, so
 * CAUTIOUS_ROAMER must not be resolved before registration.
 */
package net.dranodex.appliedscience.mob.type;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.dranodex.appliedscience.mob.monster.CautiousRoamerEntity;

public class ModEntityTypes {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "appliedscience");

    /**
     * The supplier runs when the registry fires, building the type with CautiousRoamerEntity::new
     * as its factory in the CREATURE category.
     */
    public static final RegistryObject<EntityType<CautiousRoamerEntity>> CAUTIOUS_ROAMER = ENTITY_TYPES.register("cautious_roamer",
            () -> EntityType.Builder.m_20704_(CautiousRoamerEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.6f, 0.95f)
                    .m_20712_("cautious_roamer")
    );
}
