package net.dranodex.appliedscience.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class OilRefineryScreen extends BaseBlockScreen<OilRefineryMenu> {
    public OilRefineryScreen(OilRefineryMenu menu, Inventory inv, Component component) {
        super(menu, inv, component, new ResourceLocation("appliedscience", "textures/gui/oil_refinery_gui.png"));
    }

    // Render the fluid fill bar
    protected void renderOilBar(GuiGraphics pGuiGraphics, int x, int y) {
        // Tank 0 is the same tank the tooltip below reads.
        int maxWaterAmount = f_97732_.getFluidCapacity(0); // Get the max fluid amount
        if (maxWaterAmount <= 0) return; // Avoid division by zero

        // Example: 500 of 1000 gives 17 of 34 pixels. uOffset is then 17, so the bar draws from
        // y+17 using texture rows starting at 36.
        int fillHeight = (int) (34.0f * ((float) f_97732_.getFluidAmount(0) / maxWaterAmount)); // Calculate fill height based on current fluid amount
        int uOffset = 34 - fillHeight; // Adjust the offset to fill from bottom to top

        // Draw the filled part of the fluid bar
        pGuiGraphics.m_280218_(texture,
                x, // X position on screen
                y + uOffset, // Adjusted Y-position to fill from bottom
                213, 19 + uOffset, // Source position in the texture file
                8, fillHeight // Width and height of the filled bar
        );
    }

    // Render the progress arrow
    @Override
    protected void renderProgressArrow(GuiGraphics pGuiGraphics, int x, int y) {
        int maxProgress = f_97732_.getMaxProgress(); // Get the max progress from the menu data
        if (maxProgress <= 0) return; // Avoid division by zero

        // Example: progress 23 of 46 gives a 23-pixel arrow. This assumes progress stays between 0
        // and maxProgress.
        int arrowWidth = (int) (46.0f * ((float) f_97732_.getProgress() / maxProgress)); // Calculate the width of the progress arrow

        // Draw the progress arrow
        pGuiGraphics.m_280218_(texture,
                x, y, // X and Y position on the screen
                185, 59, // Source position in the texture file
                arrowWidth, 10 // Width and height of the arrow
        );
    }

    // Render the energy bar
    protected void renderEnergyBar(GuiGraphics pGuiGraphics, int x, int y) {
        int maxEnergy = f_97732_.getMaxEnergy(); // Get the max energy from the menu data
        if (maxEnergy <= 0) return; // Avoid division by zero

        // Example: 5000 of 10000 gives 19 of 38 pixels, drawn from y+19 using texture rows
        // starting at 35.
        int energyHeight = (int) (38.0f * ((float) f_97732_.getEnergy() / maxEnergy)); // Calculate energy bar height based on current energy
        int uOffset = 38 - energyHeight; // Adjust the offset to fill from bottom to top

        // Draw the filled part of the energy bar
        pGuiGraphics.m_280218_(texture,
                x, // X position on screen
                y + uOffset, // Adjusted Y-position to fill from bottom
                192, 16 + uOffset, // Source position in the texture file
                8, energyHeight // Width and height of the filled bar
        );
    }

    @Override
    protected void m_280072_(GuiGraphics pGuiGraphics, int mouseX, int mouseY) {
        // The tooltips are drawn after the super call so they sit on top of whatever it draws.
        super.m_280072_(pGuiGraphics, mouseX, mouseY);

        // Render energy and fluid tooltips over their bars
        this.renderEnergyTooltip(pGuiGraphics, mouseX, mouseY, f_97735_ + 155, f_97736_ + 31); // Same energy bar position as render

        this.renderFluidTooltip(pGuiGraphics, mouseX, mouseY,
                f_97735_ + 82,  // x-coordinate of the fluid bar
                f_97736_ + 33,  // y-coordinate of the fluid bar
                8, 33, 0, "Crude Oil"
        );
    }

    // Override to prevent rendering the labels
    @Override
    protected void m_280003_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {
        // Draw neither the title nor the inventory label
    }

    @Override
    protected void m_7286_(GuiGraphics pGuiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
        // The bars are drawn after the super call so they overlay the background it draws.
        super.m_7286_(pGuiGraphics, pPartialTick, pMouseX, pMouseY);

        // Render the energy bar
        this.renderEnergyBar(pGuiGraphics, f_97735_ + 155, f_97736_ + 31);

        // Render the fluid bar
        this.renderOilBar(pGuiGraphics, f_97735_ + 82, f_97736_ + 33);

        // Render the progress arrow
        this.renderProgressArrow(pGuiGraphics, f_97735_ + 33, f_97736_ + 44);
    }
}
