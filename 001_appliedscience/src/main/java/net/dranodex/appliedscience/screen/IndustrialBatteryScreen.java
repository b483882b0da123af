/*
 * Draws the industrial battery GUI: a 52-pixel energy bar with its own hover tooltip, and a mode
 * icon with hover text. It also sets up an invisible button that sends the mode switch to the
 * server. The icon is chosen every frame from inputToBattery on the menu. The button sends an
 * IndustrialModeSwitchPacket carrying that current mode and the block position captured at
 * construction; it changes no local state, so the icon follows whatever inputToBattery reports.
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
import net.minecraft.world.entity.player.Inventory;
import net.dranodex.appliedscience.data.network.ModNetwork;
import net.dranodex.appliedscience.data.packet.IndustrialModeSwitchPacket;
import net.dranodex.appliedscience.sound.ModSounds;

public class IndustrialBatteryScreen extends BaseBlockScreen<IndustrialBatteryMenu> {
    private final BlockPos pos;

    public IndustrialBatteryScreen(IndustrialBatteryMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, new ResourceLocation("appliedscience", "textures/gui/industrial_battery_gui.png"));
        // Captured so the button's packet can name the block it targets.
        this.pos = menu.getBlockEntity().m_58899_();
    }

    private void renderDoesInput(GuiGraphics guiGraphics, int doesInputX, int doesInputY, int mouseX, int mouseY) {
        // Each mode draws a 10x10 icon from a different texture column (x 102 or 114, y 202), with
        // its own hover text.
        boolean doesInput = this.f_97732_.inputToBattery();

        if (!doesInput) {
            guiGraphics.m_280218_(texture, doesInputX, doesInputY, 102, 202, 10, 10);

            // Hover coordinates are made relative to f_97735_/f_97736_ before the test.
            if (m_6774_(doesInputX - f_97735_, doesInputY - f_97736_, 10, 10, mouseX, mouseY)) {
                guiGraphics.m_280557_(Minecraft.m_91087_().f_91062_, Component.m_237113_("Receiving from battery"), mouseX, mouseY);
            }
        } else {
            guiGraphics.m_280218_(texture, doesInputX, doesInputY, 114, 202, 10, 10);

            if (m_6774_(doesInputX - f_97735_, doesInputY - f_97736_, 10, 10, mouseX, mouseY)) {
                guiGraphics.m_280557_(Minecraft.m_91087_().f_91062_, Component.m_237113_("Inputting to battery"), mouseX, mouseY);
            }
        }
    }

    @Override
    protected void renderEnergyBar(GuiGraphics guiGraphics, int energyX, int energyY, int mouseX, int mouseY) {
        int maxEnergy = this.f_97732_.getMaxEnergy();
        if (maxEnergy <= 0) return;

        int energy = this.f_97732_.getEnergy();
        // 52-pixel bar filled from the bottom: 500 of 2000 gives 13 pixels and an offset of 39,
        // taken from texture y 180 + 39 and 15 wide.
        int energyHeight = (int)(52 * ((float)energy / maxEnergy));
        int offset = 52 - energyHeight;

        // Draw the energy bar
        guiGraphics.m_280218_(texture, energyX, energyY + offset, 127, 180 + offset, 15, energyHeight);

        // The hover area covers the full 15x52 bar, not just the filled part, so an empty bar
        // still shows its tooltip.
        if (m_6774_(energyX - f_97735_, energyY - f_97736_, 15, 52, mouseX, mouseY)) {
            // Render a tooltip with the energy value when hovering over the energy bar
            guiGraphics.m_280557_(Minecraft.m_91087_().f_91062_,
                    Component.m_237113_(this.f_97732_.getEnergy() + " / " + this.f_97732_.getMaxEnergy() + "kFE"),
                    mouseX, mouseY);
        }
    }

    @Override
    protected void m_280003_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {
        // Override the default render labels method and do nothing
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // The 11x11 button at +123,+51 covers the 10x10 icon drawn at +124,+52 plus a one-pixel
        // margin, so clicks on the icon reach it.
        Button modeSwitch = new Button(this.f_97735_ + 123, this.f_97736_ + 51, 11, 11, Component.m_237119_(), b -> {
            // The press sound plays locally before the packet is sent.
            Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119755_(ModSounds.GUI_BUTTON_PRESS.get(), 1.0F, 1.0F));

            // Toggle battery mode (whether it receives or inputs power)
            ModNetwork.CHANNEL.sendToServer(new IndustrialModeSwitchPacket(this.f_97732_.inputToBattery(), this.pos));
        }, Supplier::get) {
                // An empty widget render leaves only the icon from renderDoesInput visible, while
                // the button still takes clicks.
                @Override
                protected void m_87963_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
                    // Do not show vanilla button widget
                }
        };
        // Added after super.m_7856_, using the f_97735_/f_97736_ values current at that call.
        m_142416_(modeSwitch);
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        super.m_7286_(guiGraphics, partialTick, mouseX, mouseY);

        // Both methods get the mouse position because they draw their own tooltips here, not in
        // m_280072_.
        renderEnergyBar(guiGraphics, this.f_97735_ + 85, this.f_97736_ + 12, mouseX, mouseY);
        renderDoesInput(guiGraphics, this.f_97735_ + 124, this.f_97736_ + 52, mouseX, mouseY);
    }

    @Override
    protected void m_280072_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        super.m_280072_(guiGraphics, mouseX, mouseY);
    }
}
