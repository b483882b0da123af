/*
 * Shows the enhancement station GUI through the shared block screen with its own texture. It draws
 * nothing in m_280003_ and supplies no config button.
 */
package net.dranodex.appliedscience.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class EnhancementStationScreen extends BaseBlockScreen<EnhancementStationMenu> {
    private final BlockPos pos;
    public EnhancementStationScreen(EnhancementStationMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, new ResourceLocation("appliedscience", "textures/gui/enhancement_station_gui.png"));
        this.pos = menu.getBlockEntity().m_58899_();
    }

    @Override
    protected void m_280003_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {}

    @Override
    protected Button createConfigButton() {
        // Hands null to the base class instead of a Button.
        return null;
    }
}
