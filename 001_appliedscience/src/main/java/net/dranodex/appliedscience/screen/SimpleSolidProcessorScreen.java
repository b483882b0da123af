/*
 * Draws the solid processor GUI: after the base background it adds a progress arrow at (29, 38)
 * and a wide energy bar at (12, 52), both offset from f_97735_ and f_97736_. The foreground pass
 * adds the energy tooltip at the same anchor so the hover area matches the bar.
 */
package net.dranodex.appliedscience.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class SimpleSolidProcessorScreen extends BaseBlockScreen<SimpleSolidProcessorMenu> {
	private final BlockPos pos;
	public SimpleSolidProcessorScreen(SimpleSolidProcessorMenu menu, Inventory inventory, Component title) {
		super(menu, inventory, title, new ResourceLocation("appliedscience", "textures/gui/simple_solid_processor_gui.png"));
		this.pos = menu.getBlockEntity().m_58899_();
	}

	@Override
	protected void renderEnergyBarWide(GuiGraphics graphics, int x, int y) {
		super.renderEnergyBarWide(graphics, x, y);
	}

	@Override
	protected void renderEnergyWideTooltip(GuiGraphics graphics, int mouseX, int mouseY, int x, int y) {
		super.renderEnergyWideTooltip(graphics, mouseX, mouseY, x, y);
	}

	@Override
	protected void m_280003_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {}

	@Override
	protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
		// super runs first so the arrow and bar are painted over the base background.
		super.m_7286_(graphics, partialTick, mouseX, mouseY);
		renderNewProgressArrow(graphics, f_97735_ + 29, f_97736_ + 38, mouseX, mouseY);
		renderEnergyBarWide(graphics, f_97735_ + 12, f_97736_ + 52);
	}

	@Override
	protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
		super.m_280072_(graphics, mouseX, mouseY);

		renderEnergyWideTooltip(graphics, mouseX, mouseY, f_97735_ + 12, f_97736_ + 52);
	}
}
