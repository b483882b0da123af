/*
 * Draws the chemical reactor station GUI over the base screen: a wide energy bar with its tooltip,
 * a progress arrow, three fluid tanks and their tooltips. Two buttons placed near tanks 0 and 1
 * play a click sound and send a drain packet with the block position captured in the constructor;
 * tank 2 has no drain button.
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
import net.dranodex.appliedscience.data.packet.ChemicalReactorDrainPacket;
import net.dranodex.appliedscience.sound.ModSounds;

public class ChemicalReactorStationScreen extends BaseBlockScreen<ChemicalReactorStationBlockEntityMenu> {
    /**
     * Block position of the menu's block entity, read once in the constructor and sent with both
     * drain packets.
     */
    private final BlockPos pos;

    public ChemicalReactorStationScreen(ChemicalReactorStationBlockEntityMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, new ResourceLocation("appliedscience",
                "textures/gui/chemical_reactor_station_gui.png"));
        this.pos = menu.getBlockEntity().m_58899_();
    }

    @Override
    protected void m_280003_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {
        // Override to remove default inventory and title labels.
    }

    @Override
    protected void renderEnergyWideTooltip(GuiGraphics graphics, int mouseX, int mouseY, int x, int y) {
        // The hover area is 94 by 13; the offsets are subtracted because x and y arrive as
        // absolute screen positions.
        if (m_6774_(x - f_97735_, y - f_97736_, 94, 13, mouseX, mouseY)) {

            // The text reads like "2500 / 10000FE", with no space before the unit.
            graphics.m_280557_(f_96547_, Component.m_237113_(f_97732_.getEnergy() + " / "  + f_97732_.getMaxEnergy() + "FE"), mouseX, mouseY);
        }
    }

    @Override
    protected void renderEnergyBarWide(GuiGraphics graphics, int x, int y) {
        int max = f_97732_.getMaxEnergy();
        // No need to draw if we have no max energy.
        if (max <= 0) {
            return;
        }

        // Bar width is 94
        int barWidth = (int) (94 * (f_97732_.getEnergy() / (float)max));
        // Map the renderable area to the texture:
        graphics.m_280218_(texture, x, y, 146, 201, barWidth, 11);
    }

    @Override
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        super.m_280072_(graphics, mouseX, mouseY);

        renderEnergyWideTooltip(graphics, mouseX, mouseY, f_97735_ + 12, f_97736_ + 52);
        // Tank tooltip areas use indexes 0 to 2, the same tanks as the renderNewFluid calls in
        // m_7286_.
        renderTankTooltip(graphics, mouseX, mouseY, f_97735_ + 12, f_97736_ + 23,16, 28, 0);
        renderTankTooltip(graphics, mouseX, mouseY, f_97735_ + 38, f_97736_ + 24, 16, 28, 1);
        renderTankTooltip(graphics, mouseX, mouseY, f_97735_ + 105, f_97736_ + 22, 16, 28, 2);
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Superclass drawing runs first, so the overlays drawn after it appear above it.
        super.m_7286_(graphics, partialTick, mouseX, mouseY);

        renderNewProgressArrow(graphics, f_97735_ + 57, f_97736_ + 32, mouseX, mouseY);
        renderEnergyBarWide(graphics, f_97735_ + 12, f_97736_ + 54);
        renderNewFluid(graphics, f_97735_ + 12,f_97736_ + 23, 16, 27, 0);
        renderNewFluid(graphics, f_97735_ + 39,f_97736_ + 23, 16, 27, 1);
        renderNewFluid(graphics, f_97735_ + 106,f_97736_ + 23, 16, 27, 2);
    }

    @Override
    protected void m_7856_(){
        super.m_7856_();

        // Each 6 by 7 button has an empty label, plays ModSounds.GUI_BUTTON_PRESS with both float
        // arguments 1.0F, then sends the drain packet for its tank; Supplier::get fills the last
        // constructor argument.
        Button drainButton = new Button(f_97735_ + 31,f_97736_ + 43, 6,7, Component.m_237119_(), btn -> {
            Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119755_(ModSounds.GUI_BUTTON_PRESS.get(), 1.0F, 1.0F));
            ModNetwork.CHANNEL.sendToServer(new ChemicalReactorDrainPacket(0, pos));
        },Supplier::get) {
            // The anonymous subclass replaces m_87963_ with an empty body.
            @Override
            protected void m_87963_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
                // nothing
            }
        };
        // Same as the first button, but 27 pixels to the right and draining tank 1.
        Button drainButton2 = new Button(f_97735_ + 58,f_97736_ + 43, 6,7, Component.m_237119_(), btn -> {
            Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119755_(ModSounds.GUI_BUTTON_PRESS.get(), 1.0F, 1.0F));
            ModNetwork.CHANNEL.sendToServer(new ChemicalReactorDrainPacket(1, pos));
        },Supplier::get) {
            @Override
            protected void m_87963_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
                // nothing
            }
        };

        m_142416_(drainButton);
        m_142416_(drainButton2);
    }
}
