// Stand-in for Minecraft's ClientLevel: the client-side copy of a dimension (a Level with isClientSide set).
package net.minecraft.client.multiplayer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension, RecipeManager recipes) {
        super(dimension, true, recipes);
    }
}
