/*
 * Client screen for the fluid siphon. It draws a progress arrow, a wide energy bar, a tank gauge
 * and a two-state mode icon, then adds tooltips for energy and the tank. It also places two
 * buttons over the texture that each play a sound and send a packet to the server. Both packets
 * carry the block position captured in the constructor. The mode icon and its tooltip follow
 * whatever the menu's extractsAir reports on each frame, not the button press itself.
 */
package net.dranodex.appliedscience.screen;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Inventory;
import net.dranodex.appliedscience.data.network.ModNetwork;
import net.dranodex.appliedscience.data.packet.ChemicalReactorDrainPacket;
import net.dranodex.appliedscience.data.packet.SetModeToAirOrFluidPacket;
import net.dranodex.appliedscience.sound.ModSounds;

public class FluidSiphonScreen extends BaseBlockScreen<FluidSiphonMenu> {

  /**
   * Captured once from the menu's block entity, and passed into both button packets so the server
   * side can find this block.
   */
  private final BlockPos pos;

  public FluidSiphonScreen(FluidSiphonMenu menu, Inventory inventory, Component title) {
    super(menu, inventory, title, new ResourceLocation("appliedscience", "textures/gui/fluid_siphon_gui.png"));
    this.pos = menu.getBlockEntity().m_58899_();
  }

  /**
   * Overridden with an empty body, so nothing the superclass might draw in m_280003_ appears on
   * this screen.
   */
  @Override
  protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
  }

  /**
   * Draws an 8x8 icon from the texture at v=203: u=44 in fluid mode, u=54 in air mode. It then
   * shows the matching text when the mouse is over it. Callers pass absolute coordinates, so the
   * hit test subtracts f_97735_ and f_97736_ again; for example, x = f_97735_ + 37 becomes 37.
   */
  private void renderMode(GuiGraphics graphics, int x, int y, int mouseX, int mouseY) {
    if(!this.f_97732_.extractsAir()) {
      graphics.m_280218_(this.texture, x, y, 44, 203, 8, 8);
    }

    if(this.f_97732_.extractsAir()) {
      graphics.m_280218_(this.texture, x, y, 54, 203, 8, 8);
    }

    Component text;

    if(this.f_97732_.extractsAir()) {
      text = Component.m_237113_("Siphoning air");
    } else {
      text = Component.m_237113_("Siphoning fluid");
    }

    if(this.m_6774_(x - this.f_97735_, y - this.f_97736_, 8, 8, mouseX, mouseY)) {
      graphics.m_280557_(Minecraft.m_91087_().f_91062_, text, mouseX, mouseY);
    }
  }

  @Override
  protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
    super.m_7286_(graphics, partialTick, mouseX, mouseY);

    // Each absolute position is f_97735_ or f_97736_ plus a fixed offset into the texture. The
    // tooltips in m_280072_ give their own rectangles, so moving a gauge means changing both
    // places.
    this.renderNewProgressArrow(graphics, this.f_97735_ + 77, this.f_97736_ + 17, mouseX, mouseY);
    this.renderEnergyBarWide(graphics, this.f_97735_ + 12, this.f_97736_ + 52);
    this.renderMode(graphics, this.f_97735_ + 37, this.f_97736_ + 32, mouseX, mouseY);

    this.renderNewFluid(graphics, this.f_97735_ + 13, this.f_97736_ + 23, 16, 27, 0);
  }

  @Override
  protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
    super.m_280072_(graphics, mouseX, mouseY);
    this.renderEnergyWideTooltip(graphics, mouseX, mouseY, this.f_97735_ + 12, this.f_97736_ + 52);
    this.renderTankTooltip(graphics, mouseX, mouseY, this.f_97735_ + 12, this.f_97736_ + 22, 16, 28, 0);
  }

  @Override
  protected void m_7856_() {
    super.m_7856_();

    // The 12x12 mode button at (35,30) covers the 8x8 icon drawn at (37,32), with a two-pixel
    // margin on each side, so a click on the icon lands on it. Its m_87963_ override is empty.
    Button modeSwitch= new Button(this.f_97735_ + 35, this.f_97736_ + 30, 12, 12, Component.m_237119_(), (button) -> {
      Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119755_((SoundEvent) ModSounds.GUI_BUTTON_PRESS.get(), 1.0f, 1.0f));
      ModNetwork.CHANNEL.sendToServer(new SetModeToAirOrFluidPacket(this.pos));
    }, Supplier::get) {
      @Override
      protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {

      }
    };

    this.m_142416_(modeSwitch);

    // The 6x7 drain button reuses ChemicalReactorDrainPacket. It passes 0, the same index the tank
    // gauge and tank tooltip use, together with this block's position.
    Button drainButton = new Button(this.f_97735_ + 32, this.f_97736_ + 44, 6, 7, Component.m_237119_(), (button) -> {
      Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119755_((SoundEvent) ModSounds.GUI_BUTTON_PRESS.get(), 1.0f, 1.0f));
      ModNetwork.CHANNEL.sendToServer(new ChemicalReactorDrainPacket(0, this.pos));
    }, Supplier::get) {
      @Override
      protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {

      }
    };

    this.m_142416_(drainButton);
  }
}
