// Stand-in for JEI's IDrawable: something of a given size that can be drawn (drawing is the host's no-op).
package mezz.jei.api.gui.drawable;

import net.minecraft.client.gui.GuiGraphics;

public interface IDrawable {

    void draw(GuiGraphics guiGraphics, int xOffset, int yOffset);
}
