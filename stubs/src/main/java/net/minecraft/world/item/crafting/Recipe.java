// Stand-in for Minecraft's Recipe: matches a container's contents and gives a result.
package net.minecraft.world.item.crafting;

import java.util.List;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<C extends Container> {
    boolean m_5818_(C container, Level level);

    ItemStack m_8043_(RegistryAccess access);

    List<Ingredient> m_7527_();

    ResourceLocation m_6423_();

    RecipeType<?> m_6671_();
}
