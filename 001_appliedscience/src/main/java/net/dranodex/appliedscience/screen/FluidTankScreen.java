/*
 * Client screen for the fluid tank with the fluid tank texture. It draws only what
 * BaseBlockScreen's m_7286_ draws and adds no gauges or tooltips of its own.
 */
package net.dranodex.appliedscience.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class FluidTankScreen extends BaseBlockScreen<FluidTankMenu> {

  private final BlockPos pos;

  public FluidTankScreen(FluidTankMenu menu, Inventory inventory, Component title) {
    super(menu, inventory, title, new ResourceLocation("appliedscience", "textures/gui/fluid_tank_gui.png"));
    this.pos = menu.getBlockEntity().m_58899_();
  }

  @Override
  protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
    super.m_7286_(graphics, partialTick, mouseX, mouseY);
  }

  /**
   * Overridden with an empty body, which suppresses anything the superclass would draw in
   * m_280003_.
   */
  @Override
  protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
  }
}
