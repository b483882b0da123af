// Stand-in for Minecraft's AbstractCookingRecipe: one ingredient cooked into a result over a cooking time.
package net.minecraft.world.item.crafting;

import java.util.List;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Keeps one ingredient, a result, experience and a cooking time, and matches when slot 0 of the
 * container passes the ingredient; group and experience have no getters here, unlike the game.
 */
public abstract class AbstractCookingRecipe implements Recipe<Container> {
    protected final RecipeType<?> f_43729_;
    protected final ResourceLocation f_43730_;
    protected final String f_43731_;
    protected final Ingredient f_43732_;
    protected final ItemStack f_43733_;
    protected final float f_43734_;
    protected final int f_43735_;

    public AbstractCookingRecipe(RecipeType<?> type, ResourceLocation id, String group, Ingredient ingredient, ItemStack result, float experience, int cookingTime) {
        this.f_43729_ = type;
        this.f_43730_ = id;
        this.f_43731_ = group;
        this.f_43732_ = ingredient;
        this.f_43733_ = result;
        this.f_43734_ = experience;
        this.f_43735_ = cookingTime;
    }

    public boolean m_5818_(Container container, Level level) {
        return f_43732_.test(container.m_8020_(0));
    }

    public ItemStack m_8043_(RegistryAccess access) {
        return f_43733_;
    }

    public List<Ingredient> m_7527_() {
        return List.of(f_43732_);
    }

    public int m_43753_() {
        return f_43735_;
    }

    public ResourceLocation m_6423_() {
        return f_43730_;
    }

    public RecipeType<?> m_6671_() {
        return f_43729_;
    }
}
