// Stand-in for GeckoLib's SingletonGeoAnimatable: one object animated per instance id (items); triggers apply locally.
package software.bernie.geckolib.animatable;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface SingletonGeoAnimatable extends GeoAnimatable {
    Set<GeoAnimatable> SYNCED_ANIMATABLES = Collections.newSetFromMap(new IdentityHashMap<>());

    static void registerSyncedAnimatable(GeoAnimatable animatable) {
        synchronized (SYNCED_ANIMATABLES) {
            SYNCED_ANIMATABLES.add(animatable);
        }
    }

    /**
     * Triggers go straight to the local manager, unlike GeckoLib, which on the server sends them
     * to tracking clients.
     */
    default void triggerAnim(Entity relatedEntity, long instanceId, String controllerName, String animName) {
        getAnimatableInstanceCache().getManagerForId(instanceId).tryTriggerAnimation(controllerName, animName);
    }

    default void stopTriggeredAnim(Entity relatedEntity, long instanceId, String controllerName, String animName) {
        getAnimatableInstanceCache().getManagerForId(instanceId).stopTriggeredAnimation(controllerName, animName);
    }
}
