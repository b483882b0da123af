// Stand-in for Minecraft's FinishedRecipe: a built recipe ready to be written as JSON (with its unlock advancement); not the real game.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;

public interface FinishedRecipe {
    ResourceLocation m_6445_();
    JsonObject m_125966_();
    ResourceLocation m_6448_();
    JsonObject m_5860_();
}
