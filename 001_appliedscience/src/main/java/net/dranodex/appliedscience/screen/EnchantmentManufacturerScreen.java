/*
 * Draws the enchantment manufacturer GUI, adding a progress arrow, a 94-pixel-wide energy bar and
 * one fluid tank to the shared layout. It then adds tooltips for the energy bar and that tank.
 * Both energy methods are overridden with this screen's own sizes and texture area.
 */
package net.dranodex.appliedscience.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class EnchantmentManufacturerScreen extends BaseBlockScreen<EnchantmentManufacturerMenu> {
    private final BlockPos pos;
    public EnchantmentManufacturerScreen(EnchantmentManufacturerMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, new ResourceLocation("appliedscience", "textures/gui/enchantment_manufacturer_gui.png"));
        this.pos = menu.getBlockEntity().m_58899_();
    }

    @Override
    protected void renderEnergyWideTooltip(GuiGraphics graphics, int mouseX, int mouseY, int x, int y) {
        if (this.m_6774_(x - f_97735_, y - f_97736_, 94, 13, mouseX, mouseY)) {
            // The text shows, for example, "5000 / 20000FE", with no space before FE.
            graphics.m_280557_(f_96547_, Component.m_237113_(this.f_97732_.getEnergy() + " / " + this.f_97732_.getMaxEnergy() + "FE"), mouseX, mouseY);
        }
    }

    @Override
    protected void renderEnergyBarWide(GuiGraphics gui, int x, int y) {
        int capacity = this.f_97732_.getMaxEnergy();
        // No capacity means nothing to draw, and returning here also avoids dividing by zero.
        if (capacity <= 0) return;

        int energyAmount = this.f_97732_.getEnergy();
        // Fills left to right: 5000 of 20000 FE gives (int)(94 * 0.25) = 23 pixels.
        int energyWidth = (int) (94 * ((float) energyAmount / capacity));

        gui.m_280218_(texture, x, y, 146, 201, energyWidth, 11);
    }

    @Override
    protected void m_280003_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        super.m_7286_(graphics, partialTick, mouseX, mouseY);
        renderNewProgressArrow(graphics, f_97735_ + 86, f_97736_ + 37, mouseX, mouseY);
        renderEnergyBarWide(graphics, f_97735_ + 71, f_97736_ + 56);
        // Tank 0 is drawn 16 by 27 at offset 67, 25, while its tooltip in m_280072_ covers 16 by
        // 28 from 66, 24.
        renderNewFluid(graphics, f_97735_ + 67, f_97736_ + 25, 16, 27, 0);
    }

    @Override
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        super.m_280072_(graphics, mouseX, mouseY);
        // Uses the same origin as the bar drawn in m_7286_, 71 and 56 from f_97735_ and f_97736_.
        renderEnergyWideTooltip(graphics, mouseX, mouseY, f_97735_ + 71, f_97736_ + 56);
        renderTankTooltip(graphics, mouseX, mouseY, f_97735_ + 66, f_97736_ + 24, 16, 28, 0);
    }
}
