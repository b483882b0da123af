// Stand-in helper (not JEI API): an IGuiHelper whose drawables hold their texture region, size and animation.
package mezz.jei.api.standin;

import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableAnimated;
import mezz.jei.api.gui.drawable.IDrawableBuilder;
import mezz.jei.api.gui.drawable.IDrawableStatic;
import mezz.jei.api.helpers.IGuiHelper;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class PlainGuiHelper implements IGuiHelper {
    /** A texture region (or an item stack icon); animated ones also keep their cycle and direction. */
    public record Drawable(ResourceLocation texture, ItemStack stack, int u, int v, int width, int height,
                           int ticksPerCycle, IDrawableAnimated.StartDirection startDirection, boolean inverted)
            implements IDrawableStatic, IDrawableAnimated {
        /**
         * Draws nothing, unlike JEI's drawables, which render their texture region or item stack.
         */
        @Override public void draw(GuiGraphics guiGraphics, int xOffset, int yOffset) {}
    }

    @Override
    public IDrawableStatic createDrawable(ResourceLocation texture, int u, int v, int width, int height) {
        return new Drawable(texture, null, u, v, width, height, 0, null, false);
    }

    @Override
    public IDrawableBuilder drawableBuilder(ResourceLocation texture, int u, int v, int width, int height) {
        return new IDrawableBuilder() {
            @Override
            public IDrawableAnimated buildAnimated(int ticksPerCycle, IDrawableAnimated.StartDirection startDirection, boolean inverted) {
                // Records the cycle, direction and inversion without animating; JEI's animated
                // drawable reveals the region over time.
                return new Drawable(texture, null, u, v, width, height, ticksPerCycle, startDirection, inverted);
            }
        };
    }

    @Override
    public IDrawable createDrawableItemStack(ItemStack stack) {
        return new Drawable(null, stack, 0, 0, 16, 16, 0, null, false);
    }
}
