/*
 * Draws the farming block's panel and relays one button press to the server. m_7286_ draws a
 * horizontal progress bar, a wide energy bar and two fluid tanks at offsets from the panel origin
 * f_97735_/f_97736_, and m_280072_ adds tooltips over the same places. m_7856_ builds an invisible
 * button that sends ChemicalReactorDrainPacket for the block position cached in the constructor.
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

/**
 * GUI screen for the Farming Block
 */
public class FarmingScreen extends BaseBlockScreen<FarmingMenu> {
    /**
     * Read once from the menu's block entity and sent by the drain button to identify the block.
     */
    private final BlockPos pos;
    
    public FarmingScreen(FarmingMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle, new ResourceLocation("appliedscience", "textures/gui/farming_gui.png"));
        this.pos = pMenu.getBlockEntity().m_58899_();
    }
    
    /**
     * The empty body replaces the inherited behaviour of this hook, so nothing is drawn here.
     */
    @Override
    protected void m_280003_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {

    }
    
    @Override
    protected void renderNewProgressArrow(GuiGraphics gui, int x, int y, int mouseX, int mouseY) {
        super.renderNewProgressArrow(gui, x, y, mouseX, mouseY);
    }

    private void renderProgress(GuiGraphics gui, int x, int y, int mouseX, int mouseY) {
        int max = f_97732_.getMaxProgress();
        // A maximum of zero or less draws nothing, which also avoids dividing by zero below.
        if (max <= 0) return;

        // Bar is 37px wide in the texture; the source width is scaled so the fill isn't stretched.
        int scaleY = (int) (37f * ((float) f_97732_.getProgress() / (float) f_97732_.getMaxProgress()));

        // Example: progress 50 of 100 gives 37 * 0.5 = 18.5, truncated to 18, so 18 of the 37
        // pixels are copied from texture u=177, v=169 at 7 pixels high.
        gui.m_280218_(texture, x, y, 177, 169, scaleY, 7);

        // x and y already include f_97735_/f_97736_ (see m_7286_), so those are subtracted to give
        // the hover test panel-relative coordinates.
        if (m_6774_(x - f_97735_, y - f_97736_, 37, 7, mouseX, mouseY)) {
            gui.m_280557_(f_96547_, Component.m_237113_(f_97732_.getProgress() + " / " + f_97732_.getMaxProgress()), mouseX, mouseY);
        }
    }
    
    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        super.m_7286_(graphics, partialTick, mouseX, mouseY);
        this.renderProgress(graphics, this.f_97735_ + 69, this.f_97736_ + 30, mouseX, mouseY);
        this.renderEnergyBarWide(graphics, this.f_97735_ + 12, this.f_97736_ + 52);
        // Index 0 is drawn at x+50 and index 1 at x+31; the tooltip areas in m_280072_ are keyed
        // to these positions.
        renderNewFluid(graphics, f_97735_ + 50, f_97736_ + 19, 16, 27, 0);
        renderNewFluid(graphics, f_97735_ + 31, f_97736_ + 19, 16, 27, 1);
    }

    @Override
    protected void m_280072_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {
        super.m_280072_(pGuiGraphics, pMouseX, pMouseY);
        
        renderEnergyWideTooltip(pGuiGraphics, pMouseX, pMouseY, this.f_97735_ + 12, this.f_97736_ + 52);
        // Each tooltip area starts one pixel up and left of its drawn tank and is one pixel taller
        // (16 by 28 against 16 by 27).
        renderTankTooltip(pGuiGraphics, pMouseX, pMouseY, this.f_97735_ + 49, this.f_97736_ + 18, 16, 28, 0);
        renderTankTooltip(pGuiGraphics, pMouseX, pMouseY, this.f_97735_ + 30, this.f_97736_ + 18, 16, 28, 1);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // A 6 by 7 button just below the progress bar's left end, with an empty label and an empty
        // draw method, so only the texture shows it; a click plays the press sound and sends
        // ChemicalReactorDrainPacket with argument 0 and pos.
        Button drainButton = new Button(this.f_97735_ + 69, this.f_97736_ + 40, 6, 7, Component.m_237119_(), button -> {
            Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119755_(ModSounds.GUI_BUTTON_PRESS.get(), 1.0F, 1.0F));
            ModNetwork.CHANNEL.sendToServer(new ChemicalReactorDrainPacket(0, pos));
        }, Supplier::get) {
            @Override
            protected void m_87963_(GuiGraphics p_280509_, int p_280848_, int p_280852_, float p_282810_) {}
        };
        this.m_142416_(drainButton);
    }
}
