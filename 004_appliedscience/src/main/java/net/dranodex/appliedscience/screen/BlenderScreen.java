package net.dranodex.appliedscience.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.dranodex.appliedscience.data.network.ModNetwork;
import net.dranodex.appliedscience.data.packet.ChemicalReactorDrainPacket;
import net.dranodex.appliedscience.fluid.ModFluids;

public class BlenderScreen extends BaseBlockScreen<BlenderMenu> {

	private final BlockPos pos;

	// Add a constructor for BlenderScreen unique to the Blender UI
	public BlenderScreen(BlenderMenu menu, Inventory playerInventory, Component title) {
		super(menu, playerInventory, title, new ResourceLocation("appliedscience", "textures/gui/blender_gui.png"));
		// The block position is kept so the drain buttons can tell the server which block to act
		// on.
		this.pos = menu.getBlockEntity().m_58899_();
	}

	// Helper for rendering fluid tanks
	protected void renderTank(GuiGraphics guiGraphics, int x, int y, int height, int tank) {
		BlenderMenu blenderMenu = this.f_97732_;
		int capacity = blenderMenu.getFluidCapacity(tank);
		if (capacity <= 0) return;
		
		// Get the fluid type from the menu
		net.minecraft.world.level.material.Fluid fluid = blenderMenu.getFluidInTank(tank);
		int amount = blenderMenu.getFluidAmount(tank);
		// Float division keeps partial fills, e.g. 500 of 1000 mB in a 33-pixel tank gives 16
		// pixels and an offset of 17.
		int barHeight = (int) (height * ((float) amount / capacity));
		int offset = height - barHeight;
		
		// Default values
		int barU = 0;
		int barV = 0;
		int width = 0;
		int actualHeight = 0;
		
		// Check fluid type and set the appropriate texture coordinates
		if (fluid == ModFluids.SOURCE_CHORUS_JUICE.get()) {
			barU = 202;  // U position in texture
			barV = 19;   // V position in texture
			width = 8;
			actualHeight = 33;
		} else if (fluid == ModFluids.SOURCE_VOID_BRINE.get()) {
			barU = 213; // Void brine u position
			barV = 19;  // Void brine v position
			width = 8;
			actualHeight = 33;
		}
		
		// Only render if we have a valid tank render
		if (width > 0) {
			// Shifting both the screen y and the texture v by the offset fills the bar from the
			// bottom up. Only the two fluids above have a texture strip, so an empty tank or any
			// other fluid draws nothing.
			guiGraphics.m_280218_(texture, x, y + offset, barU, barV + offset, width, barHeight);
		}
	}

	// Override renderLabels to do nothing (remove all text labels)
	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Do not render any labels ("Inventory", "Blender", etc.)
	}

	// Override renderBg to include background and elements relative to the Blender UI texture
	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		super.m_7286_(guiGraphics, partialTicks, mouseX, mouseY);

		// Render the progress arrow directly on top of the background from BaseBlockScreen
		renderProgressArrow(guiGraphics, this.f_97735_ + 75, this.f_97736_ + 46);
		renderEnergyBar(guiGraphics, this.f_97735_ + 155, this.f_97736_ + 31); // Position for the energy bar
		// Render the three fluid tanks
		renderTank(guiGraphics, this.f_97735_ + 52, this.f_97736_ + 33, 33, 0); // First tank
		renderTank(guiGraphics, this.f_97735_ + 64, this.f_97736_ + 33, 33, 1); // Second tank
		renderTank(guiGraphics, this.f_97735_ + 125, this.f_97736_ + 33, 33, 2); // Third tank
	}
	
	// Blender-specific progress arrow sprite
	@Override
	protected void renderProgressArrow(GuiGraphics guiGraphics, int x, int y) {
	    BlenderMenu menu = this.f_97732_;
	    int maxProgress = menu.getMaxProgress();
	    // A zero maximum would divide by zero, so nothing is drawn until it is set.
	    if (maxProgress <= 0) return;
	    // Sprite coordinates for 48x9 progress arrow
	    int progressArrowWidth = (int)(48 * ((float)menu.getProgress() / maxProgress));
	    guiGraphics.m_280218_(texture, x, y, 184, 60, progressArrowWidth, 9);
	}

	@Override
	protected void renderEnergyTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY, int x, int y) {
		super.renderEnergyTooltip(guiGraphics, mouseX, mouseY, x, y);
	}

	@Override
	protected void renderEnergyBar(GuiGraphics guiGraphics, int x, int y) {
	    BlenderMenu menu = this.f_97732_;
	    int maxEnergy = menu.getMaxEnergy();
	    if (maxEnergy <= 0) return;
	    int energyHeight = 38; // Height of energy bar in the Blender GUI (8x38 size)
	    // The bar fills from the bottom up, as the tanks do; e.g. 2500 of 10000 energy gives 9
	    // pixels, offset 29.
	    int energyBarHeight = (int)(energyHeight * ((float)menu.getEnergy() / maxEnergy));
	    int yOffset = energyHeight - energyBarHeight;
	    // Render energy bar for blender (x=155, y=31, width=8, height=38)
	    // Texture sheet position for energy bar fill
	    guiGraphics.m_280218_(texture, x, y + yOffset, 192, 16 + yOffset, 8, energyBarHeight);
	}

	// Override renderTooltip to add tooltips for the energy bar and the fluid tanks
	@Override
	protected void m_280072_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
	    super.m_280072_(guiGraphics, mouseX, mouseY);
        renderEnergyTooltip(guiGraphics, mouseX, mouseY, this.f_97735_ + 155, this.f_97736_ + 31); // Position for the energy bar
        // Add tooltips for each tank
		renderTankTooltip(guiGraphics, mouseX, mouseY, this.f_97735_ + 52, this.f_97736_ + 33, 8, 33, 0); // First tank
		renderTankTooltip(guiGraphics, mouseX, mouseY, this.f_97735_ + 64, this.f_97736_ + 33, 8, 33, 1); // Second tank
		renderTankTooltip(guiGraphics, mouseX, mouseY, this.f_97735_ + 125, this.f_97736_ + 33, 8, 33, 2);
			}

			// Helper method for rendering individual tank tooltips
			protected void renderTankTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY, int x, int y, int width, int height, int tank) {
				// The hover check expects coordinates relative to the GUI origin, so the offsets
				// the caller added are subtracted again.
				if (m_6774_(x - f_97735_, y - f_97736_, width, height, mouseX, mouseY)) {
					BlenderMenu blenderMenu = this.f_97732_;
					Fluid fluid = blenderMenu.getFluidInTank(tank);
					// The empty fluid gets a fixed label instead of a fluid type description.
					String fluidName = fluid == Fluids.f_76191_ ? "Empty" : 
									  fluid.getFluidType().getDescription().getString();
					
					guiGraphics.m_280557_(f_96547_, Component.m_237113_(fluidName + ": " + blenderMenu.getFluidAmount(tank) + "/" + blenderMenu.getFluidCapacity(tank) + " mB"), mouseX, mouseY);
				}
			}

	// Initialize the screen, adding the drain buttons
    @Override
    protected void m_7856_() {
        super.m_7856_();
        
        // Add drain button for the first tank (index 0)
        this.m_142416_(Button.m_253074_(Component.m_237119_(), btn ->
        {
            // The packet carries the tank index and the position stored at construction, so the
            // server knows which block and tank to drain.
            ModNetwork.CHANNEL.sendToServer(new ChemicalReactorDrainPacket(0, pos));
        })
        .m_252987_(this.f_97735_ + 53, this.f_97736_ + 68, 5, 5)
        .m_253136_());

        // Add drain button for the second tank (index 1)
        this.m_142416_(Button.m_253074_(Component.m_237119_(), btn ->
        {
            ModNetwork.CHANNEL.sendToServer(new ChemicalReactorDrainPacket(1, pos));
        })
        .m_252987_(this.f_97735_ + 65, this.f_97736_ + 68, 5, 5)
        .m_253136_());
    }
}
