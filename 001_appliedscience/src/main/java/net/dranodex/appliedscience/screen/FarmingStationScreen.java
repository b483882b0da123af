/*
 * Draws the farming station panel: a left-to-right progress arrow and three vertical bars, filled
 * from the bottom, for energy, water (tank 1) and bonemeal (tank 0). Each is scaled by its current
 * value over its maximum and skips drawing when that maximum is zero or below, which also avoids a
 * division by zero. Tooltips are then placed over the same areas in m_280072_.
 */
package net.dranodex.appliedscience.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * GUI screen for the Farming Station
 */
public class FarmingStationScreen extends BaseBlockScreen<FarmingStationMenu> {
    private final BlockPos pos;
    
    public FarmingStationScreen(FarmingStationMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle, new ResourceLocation("appliedscience", "textures/gui/farming_station_gui.png"));
        this.pos = pMenu.getBlockEntity().m_58899_();
    }
    
    protected void renderFluidBar(GuiGraphics pGuiGraphics, int x, int y) {
        int maxCapacity = this.f_97732_.getFluidCapacity(1);
        if (maxCapacity <= 0) return;
        
        int height = (int)(34.0F * ((float)this.f_97732_.getFluidAmount(1) / maxCapacity));
        // Filled from the bottom: the offset moves both the screen y and the texture v down, e.g.
        // 2000 of 8000 gives height 8 (34 * 0.25 = 8.5, truncated) and offset 26, drawn from
        // texture v 45.
        int verticalOffset = 34 - height;
        
        pGuiGraphics.m_280218_(texture, x, y + verticalOffset,
                222, 19 + verticalOffset, 8, height);
    }
    
    protected void renderBonemealBar(GuiGraphics pGuiGraphics, int x, int y) {
        int maxCapacity = this.f_97732_.getFluidCapacity(0);
        if (maxCapacity <= 0) return;
        
        int height = (int)(34.0F * ((float)this.f_97732_.getFluidAmount(0) / maxCapacity));
        int verticalOffset = 34 - height;
        
        // Same layout as the water bar, but taken from texture column u=212 instead of 222.
        pGuiGraphics.m_280218_(texture, x, y + verticalOffset,
                212, 19 + verticalOffset, 8, height);
    }
    
    @Override
    protected void renderProgressArrow(GuiGraphics pGuiGraphics, int x, int y) {
        int maxProgress = this.f_97732_.getMaxProgress();
        if (maxProgress <= 0) return;
        
        // Example: progress 30 of 60 gives 23 of the 46 pixels.
        int width = (int)(46.0F * ((float)this.f_97732_.getProgress() / maxProgress));
        pGuiGraphics.m_280218_(texture, x, y, 185, 59, width, 10);
    }
    
    protected void renderEnergyBar(GuiGraphics pGuiGraphics, int x, int y) {
        int maxEnergy = this.f_97732_.getMaxEnergy();
        if (maxEnergy <= 0) return;
        
        // Example: 5000 of 10000 energy gives 19 of 38 pixels, drawn 19 pixels below the bar's
        // top.
        int height = (int)(38.0F * (this.f_97732_.getEnergy() / (float)maxEnergy));
        int verticalOffset = 38 - height;
        
        pGuiGraphics.m_280218_(texture, x, y + verticalOffset,
                192, 16 + verticalOffset, 8, height);
    }

    @Override
    protected void renderEnergyTooltip(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, int x, int y) {
        super.renderEnergyTooltip(pGuiGraphics, pMouseX, pMouseY, x, y);
    }

    /**
     * The empty body means the inherited drawing for this hook does not run.
     */
    @Override
    protected void m_280003_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {

    }
    
    @Override
    protected void m_7286_(GuiGraphics pGuiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
        super.m_7286_(pGuiGraphics, pPartialTick, pMouseX, pMouseY);
        // These positions are matched by the tooltip areas in m_280072_.
        this.renderProgressArrow(pGuiGraphics, this.f_97735_ + 52, this.f_97736_ + 46);
        this.renderEnergyBar(pGuiGraphics, this.f_97735_ + 155, this.f_97736_ + 31);
        this.renderFluidBar(pGuiGraphics, this.f_97735_ + 143, this.f_97736_ + 33);
        this.renderBonemealBar(pGuiGraphics, this.f_97735_ + 131, this.f_97736_ + 33);
    }

    @Override
    protected void m_280072_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {
        super.m_280072_(pGuiGraphics, pMouseX, pMouseY);
        
        renderEnergyTooltip(pGuiGraphics, pMouseX, pMouseY, this.f_97735_ + 155, this.f_97736_ + 31);
        // The 8 by 34 areas match the bars: tank 0 at x+131 is labelled Bonemeal and tank 1 at
        // x+143 Water.
        renderFluidTooltip(pGuiGraphics, pMouseX, pMouseY, this.f_97735_ + 131, this.f_97736_ + 33, 8, 34, 0, "Bonemeal");
        renderFluidTooltip(pGuiGraphics, pMouseX, pMouseY, this.f_97735_ + 143, this.f_97736_ + 33, 8, 34, 1, "Water");
    }
}
