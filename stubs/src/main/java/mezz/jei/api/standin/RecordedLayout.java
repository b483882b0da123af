// Stand-in helper (not JEI API): records the slots a category lays out for one recipe.
package mezz.jei.api.standin;

import java.util.ArrayList;
import java.util.List;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.RecipeIngredientRole;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;

public class RecordedLayout implements IRecipeLayoutBuilder, IRecipeSlotsView {
    private final List<Slot> slots = new ArrayList<>();

    @Override
    public Slot addSlot(RecipeIngredientRole role, int x, int y) {
        Slot slot = new Slot(role, x, y);
        slots.add(slot);
        return slot;
    }

    public List<Slot> getSlots() {
        return slots;
    }

    public List<Slot> getSlots(RecipeIngredientRole role) {
        return slots.stream().filter(s -> s.role == role).toList();
    }

    /** One slot: its role, position and ingredients (ItemStack, FluidStack or Ingredient), plus fluid gauge size. */
    public static class Slot implements IRecipeSlotBuilder {
        public final RecipeIngredientRole role;
        public final int x, y;
        public final List<Object> ingredients = new ArrayList<>();
        public int width = 16, height = 16;

        Slot(RecipeIngredientRole role, int x, int y) {
            this.role = role;
            this.x = x;
            this.y = y;
        }

        @Override
        public Slot addItemStack(ItemStack stack) {
            ingredients.add(stack);
            return this;
        }

        @Override
        public Slot addItemStacks(List<ItemStack> stacks) {
            ingredients.addAll(stacks);
            return this;
        }

        @Override
        public Slot addIngredients(Ingredient ingredient) {
            ingredients.add(ingredient);
            return this;
        }

        @Override
        public Slot addFluidStack(Fluid fluid, long amount) {
            ingredients.add(new FluidStack(fluid, (int) Math.min(Integer.MAX_VALUE, amount)));
            return this;
        }

        /**
         * Ignores capacity and showCapacity and keeps only the size, whereas JEI uses capacity to
         * scale the fluid gauge.
         */
        @Override
        public Slot setFluidRenderer(long capacity, boolean showCapacity, int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }
    }
}
