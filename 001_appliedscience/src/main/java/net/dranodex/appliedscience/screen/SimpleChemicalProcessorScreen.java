/*
 * Draws the chemical processor GUI over the base block screen: a progress arrow, a wide energy bar
 * and two fluid tanks, tank 0 on the left and tank 1 on the right, each with a tooltip. A small
 * invisible button sends a drain request for this block to the server.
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

public class SimpleChemicalProcessorScreen extends BaseBlockScreen<SimpleChemicalProcessorMenu> {
	private final BlockPos pos;
	public SimpleChemicalProcessorScreen(SimpleChemicalProcessorMenu menu, Inventory inventory, Component title) {
		super(menu, inventory, title, new ResourceLocation("appliedscience", "textures/gui/simple_chemical_processor_gui.png"));
		// Block position sent with each drain request.
		this.pos = menu.getBlockEntity().m_58899_();
	}

	@Override
	protected void m_280003_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {}

	@Override
	protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
		// super runs first so the base background lies under the arrow, bar and tanks drawn after
		// it.
		super.m_7286_(graphics, partialTick, mouseX, mouseY);
		renderNewProgressArrow(graphics, f_97735_ + 49, f_97736_ + 32, mouseX, mouseY);
		renderEnergyBarWide(graphics, f_97735_ + 12, f_97736_ + 52); // Energy bar

		// Input fluid tank (tank index 0)
		renderNewFluid(graphics, f_97735_ + 31, f_97736_ + 23, 16, 27, 0);

		// Output fluid tank (tank index 1)
		renderNewFluid(graphics, f_97735_ + 99, f_97736_ + 23, 16, 27, 1);
	}

	@Override
	protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
		super.m_280072_(graphics, mouseX, mouseY);
		// Uses the same (12, 52) anchor as the bar drawn in the background pass so the hover area
		// lines up with it.
		renderEnergyWideTooltip(graphics, mouseX, mouseY, f_97735_ + 12, f_97736_ + 52);

		// Input fluid tank (tank index 0)
		renderTankTooltip(graphics, mouseX, mouseY, f_97735_ + 31, f_97736_ + 24, 16, 28, 0);

		// Output fluid tank (tank index 1)
		renderTankTooltip(graphics, mouseX, mouseY, f_97735_ + 99, f_97736_ + 24, 16, 28, 1);
	}

	@Override
	protected void m_7856_() {
		super.m_7856_();
		// 6-by-7 click area at (50, 43) with an empty draw override, so nothing is drawn for it; a
		// click plays the press sound and sends ChemicalReactorDrainPacket with 0 and pos.
		Button drainButton = new Button(
			f_97735_ + 50,
			f_97736_ + 43,
			6,
			7,
			Component.m_237119_(),
			btn -> {
				Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119755_(ModSounds.GUI_BUTTON_PRESS.get(), 1.0F, 1.0F));
				ModNetwork.CHANNEL.sendToServer(new ChemicalReactorDrainPacket(0, pos));
			},
			Supplier::get
		) {
			@Override
			protected void m_87963_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {}
		};
		m_142416_(drainButton);
	}
}
