// Stand-in for Minecraft's Wolf: the wolf mob; not the real game.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * Extends AgeableMob directly here; the game's Wolf is a TamableAnimal.
 */
public class Wolf extends AgeableMob {
    public Wolf(EntityType<? extends Wolf> type, Level level) {
        super(type, level);
    }
}
