/*
 * Client screen for the gas burning generator. It draws an energy bar with its own hover text, a
 * gauge for tank 0 and a progress arrow, and adds a tank tooltip. Its renderEnergyBar override
 * takes the mouse position, so drawing and hover testing happen in the same call during m_7286_.
 */
package net.dranodex.appliedscience.screen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class GasBurningGeneratorScreen extends BaseBlockScreen<GasBurningGeneratorMenu> {

  public GasBurningGeneratorScreen(GasBurningGeneratorMenu menu, Inventory inventory, Component title) {
    super(menu, inventory, title, new ResourceLocation("appliedscience", "textures/gui/gas_burning_generator_block_gui.png"));
  }

  /**
   * Draws a 15x52 strip from u=127, v=180 that fills upward. For example, energy 250 of 1000 gives
   * barHeight 13 and offset 39. A maximum of zero or less returns before the division.
   */
  @Override
  protected void renderEnergyBar(GuiGraphics graphics, int x, int y, int mouseX, int mouseY) {
    int max = this.f_97732_.getMaxEnergy();

    if (max <= 0) {
      return;
    }

    float totalHeight = 52;
    float z = (float) this.f_97732_.getEnergy() / max;
    int barHeight = (int) (totalHeight * z);
    int offset = (int) (totalHeight - barHeight);

    graphics.m_280218_(this.texture, x, y + offset, 127, 180 + offset, 15, barHeight);

    // The hover area is the full 52-pixel bar whatever the fill. Subtracting the offset fields
    // turns the absolute x and y back into relative ones. The text shows the raw energy and
    // maximum followed by kFE.
    if (this.m_6774_(x - f_97735_, y - f_97736_, 15, 52, mouseX, mouseY)) {
      graphics.m_280557_(Minecraft.m_91087_().f_91062_, Component.m_237113_(this.f_97732_.getEnergy() + " / " + this.f_97732_.getMaxEnergy() + "kFE"), mouseX, mouseY);
    }
  }

  @Override
  protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
    super.m_280072_(graphics, mouseX, mouseY);

    // The tank tooltip uses its own 16x28 rectangle at (30,24), beside the gauge drawn at (31,25).
    this.renderTankTooltip(graphics, mouseX, mouseY, this.f_97735_ + 30, this.f_97736_ + 24, 16, 28, 0);
  }

  @Override
  protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
  }

  @Override
  protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
    super.m_7286_(graphics, partialTick, mouseX, mouseY);

    this.renderEnergyBar(graphics, this.f_97735_ + 98, this.f_97736_ + 12, mouseX, mouseY);

    this.renderNewFluid(graphics, this.f_97735_ + 31, this.f_97736_ + 25, 16, 27, 0);

    this.renderNewProgressArrow(graphics, this.f_97735_ + 50, this.f_97736_ + 35, mouseX, mouseY);
  }
}
