/*
 * Draws the purifier GUI with the superclass helpers renderNewProgressArrow, renderEnergyBarWide
 * and renderNewFluid, and adds energy and tank tooltips. m_7856_ adds a single 6x7 button at
 * offset (50, 43). On click, the button plays GUI_BUTTON_PRESS at volume and pitch 1.0, then sends
 * a ChemicalReactorDrainPacket for tank 0 with the position stored in the constructor.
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

public class PurifierScreen extends BaseBlockScreen<PurifierMenu> {
    private final BlockPos pos;

    public PurifierScreen(PurifierMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, new ResourceLocation("appliedscience", "textures/gui/purifier_gui.png"));
        this.pos = menu.getBlockEntity().m_58899_();
    }

    protected void m_280003_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) { }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        super.m_7286_(graphics, partialTick, mouseX, mouseY);
        // Unlike the other screens, the progress helper here also receives the mouse coordinates.
        renderNewProgressArrow(graphics, this.f_97735_ + 49, this.f_97736_ + 32, mouseX, mouseY);
        renderEnergyBarWide(graphics, this.f_97735_ + 12, this.f_97736_ + 52);

        // The tank is drawn 16 px wide and 27 px tall at offset (31, 23).
        renderNewFluid(graphics, this.f_97735_ + 31, this.f_97736_ + 23, 16, 27, 0);
    }

    @Override
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        super.m_280072_(graphics, mouseX, mouseY);
        renderEnergyWideTooltip(graphics, mouseX, mouseY, this.f_97735_ + 12, this.f_97736_ + 52);
        renderTankTooltip(graphics, mouseX, mouseY, this.f_97735_ + 31, this.f_97736_ + 24, 16, 28, 0);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // The button is built directly rather than through the builder, so that m_87963_ can be
        // overridden.
        Button drainButton = new Button(this.f_97735_ + 50, this.f_97736_ + 43, 6, 7,
                Component.m_237119_(),
                (button) -> {
                    Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119755_(ModSounds.GUI_BUTTON_PRESS.get(), 1.0F, 1.0F));
                    // The sound plays before the packet is sent; both happen on every click.
                    ModNetwork.CHANNEL.sendToServer(new ChemicalReactorDrainPacket(0, this.pos));
                },
                Supplier::get) {
            protected void m_87963_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
                // Invisible clickable hot zone
            }
        };

        // The button is registered only after the superclass m_7856_, so it uses the gui offsets
        // f_97735_ and f_97736_ as set at that point.
        this.m_142416_(drainButton);
    }
}
