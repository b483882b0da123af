/*
 * Client screen for the fuel refinery. It draws four vertical bars and a horizontal progress arrow
 * from the menu's synced values, plus hover tooltips for energy and three fluid tanks. Each bar
 * scales amount over capacity to a fixed pixel height and copies only the lower part of a full
 * strip from the texture, so it fills upward. Each gauge method returns early when its capacity or
 * maximum is zero or less, which avoids dividing by zero and draws nothing.
 */
package net.dranodex.appliedscience.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class FuelRefineryScreen extends BaseBlockScreen<FuelRefineryMenu> {

  public FuelRefineryScreen(FuelRefineryMenu menu, Inventory inventory, Component title) {
    super(menu, inventory, title, new ResourceLocation("appliedscience", "textures/gui/fuel_refinery_gui.png"));
  }

  @Override
  protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
  }

  /**
   * Tank 0, 34 pixels tall, strip at u=181, v=21. For example, 500 of 1000 gives barHeight 17 and
   * offset 17, so a 17-pixel strip from v=38 is drawn at y+17 and the top stays empty.
   */
  protected void renderFluidBar(GuiGraphics graphics, int x, int y) {
    int max = this.f_97732_.getFluidCapacity(0);

    if (max <= 0) return;

    // The int cast truncates, so an amount just under capacity shows a pixel short: 999 of 1000
    // gives 33, not 34.
    int barHeight = (int) (34.0F * ((float) this.f_97732_.getFluidAmount(0) / max));
    int offset = 34 - barHeight;
    graphics.m_280218_(this.texture, x, y + offset, 181, 21 + offset, 8, barHeight);
  }

  protected void renderEnergyBar(GuiGraphics graphics, int x, int y) {
    int max = this.f_97732_.getMaxEnergy();

    if(max <= 0) return;

    // The energy bar uses the same upward fill: 38 pixels tall, strip at u=192, v=16.
    int barHeight = (int) (38.0F * ((float) this.f_97732_.getEnergy() / max));
    int offset = 38 - barHeight;
    graphics.m_280218_(this.texture, x, y + offset, 192, 16 + offset, 8, barHeight);
  }

  @Override
  protected void renderProgressArrow(GuiGraphics graphics, int x, int y) {
    int max = this.f_97732_.getMaxProgress();
    if (max <= 0) return;
    // Width grows instead of height, from the left edge. For example, progress 30 of 60 gives 23
    // of 46 pixels.
    int width = (int) (46.0F * (this.f_97732_.getProgress() / (float) max));
    graphics.m_280218_(this.texture, x, y, 185, 59, width, 9);
  }

  protected void renderWaterBar(GuiGraphics graphics, int x, int y) {
    int max = this.f_97732_.getFluidCapacity(1);

    if (max <= 0) return;

    // Tank 1, 33 pixels tall, strip at u=203, v=19.
    int barHeight = (int) (33.0F * ((float) this.f_97732_.getFluidAmount(1) / max));
    int offset = 33 - barHeight;

    graphics.m_280218_(this.texture, x, y + offset, 203, 19 + offset, 8, barHeight);
  }

  protected void renderOilBar(GuiGraphics graphics, int x, int y) {
    int max = this.f_97732_.getFluidCapacity(2);

    if (max <= 0) return;

    int w = 8;
    int h = 32;
    int u = 213;
    int v = 19;

    // Tank 2, using the same upward fill with the local w, h, u and v values: 32 pixels tall,
    // strip at u=213, v=19.
    int barHeight = (int) (h * ((float) this.f_97732_.getFluidAmount(2) / max));
    int offset = h - barHeight;

    graphics.m_280218_(this.texture, x, y + offset, u, v + offset, w, barHeight);
  }

  @Override
  protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
    super.m_7286_(graphics, partialTick, mouseX, mouseY);
    this.renderEnergyBar(graphics, this.f_97735_ + 155, this.f_97736_ + 31);
    this.renderFluidBar(graphics, this.f_97735_ + 82, this.f_97736_ + 34);
    this.renderWaterBar(graphics, this.f_97735_ + 143, this.f_97736_ + 33);
    this.renderOilBar(graphics, this.f_97735_ + 131, this.f_97736_ + 34);
    this.renderProgressArrow(graphics, this.f_97735_ + 33, this.f_97736_ + 44);
  }

  @Override
  protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
    super.m_280072_(graphics, mouseX, mouseY);

    this.renderEnergyTooltip(graphics, mouseX, mouseY, this.f_97735_ + 155, this.f_97736_ + 31);

    // The tooltip rectangles are given separately from the bar positions, so moving a bar means
    // updating both. Indices 0, 1 and 2 tie each tooltip to the tank its bar reads.
    this.renderFluidTooltip(graphics, mouseX, mouseY, this.f_97735_ + 83, this.f_97736_ + 35, 8, 34, 0, "Gasoline");
    this.renderFluidTooltip(graphics, mouseX, mouseY, this.f_97735_ + 142, this.f_97736_ + 33, 7, 33, 1, "Sulfuric Acid");
    this.renderFluidTooltip(graphics, mouseX, mouseY, this.f_97735_ + 131, this.f_97736_ + 34, 7, 31, 2, "Crude Oil");
  }
}
