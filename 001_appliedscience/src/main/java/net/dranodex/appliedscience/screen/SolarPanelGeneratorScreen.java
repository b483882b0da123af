/*
 * Draws the solar panel GUI: a 22-by-20 status icon chosen by the menu's day flag and a vertical
 * energy bar that fills from the bottom. Each draws its own hover text during the background pass.
 */
package net.dranodex.appliedscience.screen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class SolarPanelGeneratorScreen extends BaseBlockScreen<SolarPanelGeneratorMenu> {
	private final BlockPos pos;
	public SolarPanelGeneratorScreen(SolarPanelGeneratorMenu menu, Inventory inventory, Component title) {
		super(menu, inventory, title, new ResourceLocation("appliedscience", "textures/gui/solar_panel_gui.png"));
		this.pos = menu.getBlockEntity().m_58899_();
	}

	/**
	 * Day and night use neighbouring texture regions at u 185 and 209; only the night icon has
	 * hover text.
	 */
	protected void renderIssues(GuiGraphics graphics, int x, int y, int mouseX, int mouseY) {
		if (f_97732_.isDay()) {
			graphics.m_280218_(this.texture, x, y, 185, 176, 22, 20);
		}
		else {
			graphics.m_280218_(this.texture, x, y, 209, 176, 22, 20);
			// The hit test is given the icon's position relative to f_97735_ and f_97736_.
			if (m_6774_(x - this.f_97735_, y - this.f_97736_, 22, 20, mouseX, mouseY)) {
				graphics.m_280557_(Minecraft.m_91087_().f_91062_, Component.m_237113_("Not daytime"), mouseX, mouseY);
			}
		}
	}

	@Override
	protected void renderEnergyBar(GuiGraphics graphics, int x, int y, int mouseX, int mouseY) {
		int max = f_97732_.getMaxEnergy();
		// Skips drawing when max is zero or less, which also avoids dividing by zero.
		if (max <= 0) return;
		int height = 52;
		// Fraction of 52 pixels; e.g. 500 of 1000 FE gives barHeight 26 and offset 26, so the
		// bottom 26 rows are copied from texture v 206.
		int barHeight = (int) (height * ((float)f_97732_.getEnergy() / (float) max));
		int offset = height - barHeight;

		// Shifting both the screen y and the texture v by offset keeps the bar anchored at its
		// bottom edge.
		graphics.m_280218_(this.texture, x, y + offset, 127, 180 + offset, 15, barHeight);

		if (m_6774_(x - this.f_97735_, y - this.f_97736_, 15, 52, mouseX, mouseY)) {
			graphics.m_280557_(Minecraft.m_91087_().f_91062_, Component.m_237113_(f_97732_.getEnergy() + " / " + f_97732_.getMaxEnergy() + "FE"), mouseX, mouseY);
		}
	}

	@Override
	protected void m_280003_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {}

	@Override
	protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
		super.m_7286_(graphics, partialTick, mouseX, mouseY);
		renderIssues(graphics, f_97735_ + 135, f_97736_ + 39, mouseX, mouseY);
		renderEnergyBar(graphics, f_97735_ + 99, f_97736_ + 12, mouseX, mouseY);
	}

	@Override
	protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
		super.m_280072_(graphics, mouseX, mouseY);
	}
}
