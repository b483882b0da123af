/*
 * Shows the crate GUI from crate_gui.png using only what BaseBlockScreen draws: m_7286_ defers
 * entirely to the base class and m_280003_ is emptied.
 */
package net.dranodex.appliedscience.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class CrateScreen extends BaseBlockScreen<CrateMenu> {
    private final BlockPos pos;

    public CrateScreen(CrateMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, new ResourceLocation("appliedscience", "textures/gui/crate_gui.png"));
        this.pos = menu.getBlockEntity().m_58899_();
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {

        super.m_7286_(guiGraphics, partialTick, mouseX, mouseY);

    }

    /**
     * An empty body here stops the inherited m_280003_ from drawing anything.
     */
    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
    }
}
