/*
 * Client screen for the oil refinery that draws three gauges over the shared background: a
 * crude-oil bar for fluid tank 0, an energy bar and a progress arrow. Each gauge is scaled against
 * its menu-reported maximum and skipped when that maximum is not positive. Energy and oil tooltips
 * come from the base class helpers, placed to match the drawn bars.
 */
package net.dranodex.appliedscience.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class OilRefineryScreen extends BaseBlockScreen<OilRefineryMenu> {

    public OilRefineryScreen(OilRefineryMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, new ResourceLocation("appliedscience", "textures/gui/oil_refinery_gui.png"));
    }

    protected void renderOilBar(GuiGraphics guiGraphics, int oilX, int oilY) {
        int maxOil = f_97732_.getFluidCapacity(0);
        if (maxOil <= 0) return;
        // Bottom-up fill over 34 pixels: 3000 of 8000 mB gives 12 rows, so emptyHeight is 22 and
        // both the screen y and the texture v skip those top rows.
        int oilHeight = (int) (34 * ((float) f_97732_.getFluidAmount(0) / maxOil));
        int v = 19, u = 213;
        int emptyHeight = 34 - oilHeight;
        guiGraphics.m_280218_(texture, oilX, oilY + emptyHeight, u, v + emptyHeight, 8, oilHeight);
    }

    @Override
    protected void renderProgressArrow(GuiGraphics guiGraphics, int x, int y) {
        int progress = f_97732_.getMaxProgress();
        if (progress <= 0) return;
        // This is the 48-pixel arrow sampled from v 59; progress 60 of 120 draws 24 pixels.
        int progressLength = (int) (48 * ((float) f_97732_.getProgress() / progress));
        int u = 184;
        int v = 59;
        guiGraphics.m_280218_(texture, x, y, u, v, progressLength, 9);
    }

    @Override
    protected void renderEnergyBar(GuiGraphics guiGraphics, int energyX, int energyY) {
        int maxEnergy = f_97732_.getMaxEnergy();
        if (maxEnergy <= 0) return;
        int barHeight = (int) (38 * ((float) f_97732_.getEnergy() / maxEnergy));
        int v = 16, u = 192;
        int emptyHeight = 38 - barHeight;
        guiGraphics.m_280218_(texture, energyX, energyY + emptyHeight, u, v + emptyHeight, 8, barHeight);
    }

    @Override
    protected void m_280072_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        super.m_280072_(guiGraphics, mouseX, mouseY);

        renderEnergyTooltip(guiGraphics, mouseX, mouseY, f_97735_ + 155, f_97736_ + 31);
        // The tooltip rectangle is anchored at the same +82, +33 offset that renderOilBar uses.
        renderFluidTooltip(guiGraphics, mouseX, mouseY, f_97735_ + 82, f_97736_ + 33, 8, 33, 0, "Crude Oil");
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        super.m_7286_(guiGraphics, partialTick, mouseX, mouseY);

        // Gauges are drawn after the base background call so they appear on top of it, at
        // positions offset from f_97735_ and f_97736_.
        renderEnergyBar(guiGraphics, f_97735_ + 155, f_97736_ + 31);
        renderOilBar(guiGraphics, f_97735_ + 82, f_97736_ + 33);
        renderProgressArrow(guiGraphics, f_97735_ + 31, f_97736_ + 44);
    }
}
