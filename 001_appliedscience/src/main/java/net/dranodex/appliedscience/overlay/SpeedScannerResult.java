/*
 * Estimates an entity's speed in blocks per second from how far it moved since the last result
 * built for the same entity id. Last positions live in a static map shared by every instance, so a
 * first result for an id, or one for a null entity, reports 0.
 */
package net.dranodex.appliedscience.overlay;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class SpeedScannerResult {
    private double entitySpeed;
    private static final Map<Integer, Vec3> lastPositions = new HashMap<>();

    public SpeedScannerResult(Player player, Entity entity) {
        if (entity != null) {
            Vec3 currentPos = entity.m_20182_();
            Vec3 lastPos = lastPositions.get(entity.m_19879_());

            if (lastPos != null) {
                // Calculate distance traveled in the last tick (0.05 seconds)
                entitySpeed = currentPos.m_82554_(lastPos) * 20; // Multiply by 20 to convert to blocks per second
            }

            // Update the last position
            lastPositions.put(entity.m_19879_(), currentPos);
        }
    }

    public double getEntitySpeed() {
        return entitySpeed;
    }

    public void setEntitySpeed(double entitySpeed) {
        this.entitySpeed = entitySpeed;
    }
}
