// Stand-in helper (not JEI API): plays JEI's part for a plugin, records its registrations and lays recipes out.
package mezz.jei.api.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.IRecipeTransferRegistration;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

public class JeiRecorder implements IRecipeCategoryRegistration, IRecipeRegistration, IRecipeCatalystRegistration,
        IRecipeTransferRegistration, IJeiHelpers {
    public record Transfer(Class<?> containerClass, MenuType<?> menuType, RecipeType<?> recipeType, int recipeSlotStart,
                           int recipeSlotCount, int inventorySlotStart, int inventorySlotCount) {}

    private final IGuiHelper guiHelper = new PlainGuiHelper();
    public final Map<RecipeType<?>, IRecipeCategory<?>> categories = new LinkedHashMap<>();
    public final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
    public final Map<RecipeType<?>, List<ItemStack>> catalysts = new LinkedHashMap<>();
    public final List<Transfer> transfers = new ArrayList<>();

    /** Hands the plugin its registrations in JEI's order. */
    public JeiRecorder run(IModPlugin plugin) {
        // Only these four plugin hooks are called, in this order; JEI itself also calls other
        // IModPlugin hooks, such as registerGuiHandlers and onRuntimeAvailable.
        plugin.registerCategories(this);
        plugin.registerRecipes(this);
        plugin.registerRecipeCatalysts(this);
        plugin.registerRecipeTransferHandlers(this);
        return this;
    }

    @Override
    public IGuiHelper getGuiHelper() {
        return guiHelper;
    }

    @Override
    public IJeiHelpers getJeiHelpers() {
        return this;
    }

    @Override
    public void addRecipeCategories(IRecipeCategory<?>... recipeCategories) {
        for (IRecipeCategory<?> category : recipeCategories) {
            if (categories.putIfAbsent(category.getRecipeType(), category) != null)
                throw new IllegalArgumentException("Duplicate recipe category " + category.getRecipeType());
        }
    }

    @Override
    public <T> void addRecipes(RecipeType<T> recipeType, List<T> list) {
        recipes.computeIfAbsent(recipeType, t -> new ArrayList<>()).addAll(list);
    }

    @Override
    public void addRecipeCatalyst(ItemStack ingredient, RecipeType<?>... recipeTypes) {
        for (RecipeType<?> type : recipeTypes)
            catalysts.computeIfAbsent(type, t -> new ArrayList<>()).add(ingredient);
    }

    @Override
    public <C extends AbstractContainerMenu, R> void addRecipeTransferHandler(Class<? extends C> containerClass,
            MenuType<C> menuType, RecipeType<R> recipeType, int recipeSlotStart, int recipeSlotCount,
            int inventorySlotStart, int inventorySlotCount) {
        transfers.add(new Transfer(containerClass, menuType, recipeType, recipeSlotStart, recipeSlotCount,
                inventorySlotStart, inventorySlotCount));
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getRecipes(RecipeType<T> recipeType) {
        return (List<T>) recipes.getOrDefault(recipeType, List.of());
    }

    /** Lays one recipe out through the category registered for its type. */
    @SuppressWarnings("unchecked")
    public <T> RecordedLayout layout(RecipeType<T> recipeType, T recipe) {
        IRecipeCategory<T> category = (IRecipeCategory<T>) categories.get(recipeType);
        if (category == null)
            throw new IllegalArgumentException("No category for " + recipeType);
        RecordedLayout layout = new RecordedLayout();
        IFocusGroup noFocus = () -> true;
        // Only setRecipe runs for the laid-out recipe; unlike JEI, nothing here ever calls the
        // category's draw or getTooltipStrings.
        category.setRecipe(layout, recipe, noFocus);
        return layout;
    }
}
