/*
 * Registers the mod's two entity types, a throwing-knife projectile and a bomb, in a deferred
 * register under the "appliedscience" namespace. Each type is built by its supplier only when the
 * registry event fires. The RegistryObject fields therefore hold nothing until register has
 * attached ENTITIES to the mod event bus.
 */
package net.dranodex.appliedscience.item.entity.register;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.dranodex.appliedscience.item.entity.BombEntity;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "appliedscience");


    /**
     * The knife's shooter constructor calls THROWING_KNIFE.get(), so knives can be created that
     * way only after this entry has been registered.
     */
    public static final RegistryObject<EntityType<ThrowingKnifeProjectileEntity>> THROWING_KNIFE = ENTITIES.register("throwing_knife_projectile",
            () -> EntityType.Builder.<ThrowingKnifeProjectileEntity>m_20704_(ThrowingKnifeProjectileEntity::new, MobCategory.MISC)
                    .m_20699_(0.25F, 0.25F) // Custom size for your arrow entity
                    .m_20702_(64) // Set the tracking range for the entity
                    .m_20717_(1) // Set the update interval
                    .m_20712_("throwing_knife_projectile"));

    public static final RegistryObject<EntityType<BombEntity>> BOMB = ENTITIES.register("bomb",
            () -> EntityType.Builder.m_20704_(BombEntity::new, MobCategory.MISC)
                    .m_20699_(2.0F, 2.0F) // Custom size for your bomb entity
                    .m_20712_("bomb"));

    /**
     * Must be given the mod's event bus during setup; without this call neither entry is added to
     * the registry.
     */
    public static void register(IEventBus eventBus) {
        ENTITIES.register(eventBus);
    }
}
