/*
 * Draws the GUI for a particle-accelerating block: a horizontal progress arrow, a horizontal
 * energy bar and three fluid tanks, each scaled from values read from f_97732_ and placed at fixed
 * offsets from f_97735_ and f_97736_. m_7286_ draws the arrow, bar and tanks on top of the
 * inherited background, and m_280072_ adds hover tooltips at matching positions. m_7856_ installs
 * three buttons that draw nothing of their own. Each button plays a press sound and sends a packet
 * carrying the block position captured at construction.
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
import net.dranodex.appliedscience.data.packet.OpenConfigPacket;
import net.dranodex.appliedscience.sound.ModSounds;

public class ParticleAcceleratingScreen extends BaseBlockScreen<ParticleAcceleratingMenu> {
    /**
     * Position of the menu's block entity, read once in the constructor; every packet the buttons
     * send carries it so the receiving side can locate the block.
     */
    private final BlockPos pos;

    public ParticleAcceleratingScreen(ParticleAcceleratingMenu menu, Inventory inv, Component title) {
        super(menu, inv, title, new ResourceLocation("appliedscience", "textures/gui/particle_accelerating_gui.png"));
        this.pos = menu.getBlockEntity().m_58899_();
    }

    /**
     * Empty override, so whatever the inherited version would draw here is suppressed for this
     * screen.
     */
    @Override
    protected void m_280003_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {
    }

    // 进度箭头渲染，参数顺序 (graphics, x, y, mouseX, mouseY)
    @Override
    protected void renderNewProgressArrow(GuiGraphics graphics, int i, int j, int mouseX, int mouseY) {
        int maxProgress = f_97732_.getMaxProgress();
        // Draws nothing until a positive maximum is known, which also keeps the division below
        // from dividing by zero.
        if (maxProgress <= 0) return;
        int u = 44;
        int v = 42;
        // Float division keeps the fraction before scaling: progress 50 of 100 gives 44 * 0.5 = 22
        // pixels wide, and the cast truncates, so 1 of 100 gives 0.
        int arrowWidth = (int) (u * ((float) f_97732_.getProgress() / maxProgress));
        // Crops the arrow texture at u 77, v 178 to arrowWidth while keeping the full height of
        // 42, so the arrow grows from left to right.
        graphics.m_280218_(texture, i, j, 77, 178, arrowWidth, v);
        // 进度箭头 tooltip
        if (m_6774_(i - f_97735_, j - f_97736_, 44, 42, mouseX, mouseY)) {
            // The hover check uses the full 44 by 42 arrow area even when the drawn arrow is
            // shorter; the text is raw progress over maximum, such as "50 / 100".
            graphics.m_280557_(f_96547_, Component.m_237113_(
                    f_97732_.getProgress() + " / " + f_97732_.getMaxProgress()), mouseX, mouseY);
        }
    }

    // energy wide tooltip 渲染
    @Override
    protected void renderEnergyWideTooltip(GuiGraphics graphics, int mouseX, int mouseY, int x, int y) {
        // 区域需根据渲染bar的宽高
        if (m_6774_(x - f_97735_, y - f_97736_, 45, 4, mouseX, mouseY)) {
            // Shown while hovering the 45 by 4 bar area; the text has no space before the unit,
            // e.g. "3000 / 10000FE".
            graphics.m_280557_(f_96547_, Component.m_237113_(
                    f_97732_.getEnergy() + " / " + f_97732_.getMaxEnergy() + "FE"), mouseX, mouseY);
        }
    }

    // 能量条
    @Override
    protected void renderEnergyBarWide(GuiGraphics graphics, int x, int y) {
        int maxEnergy = f_97732_.getMaxEnergy();
        // Same guard as the arrow: no bar while the maximum is zero or less.
        if (maxEnergy <= 0) return;
        int u = 45;
        int v = 4;
        // Width scales linearly: 3000 of 10000 energy gives 45 * 0.3 = 13.5, truncated to 13
        // pixels, taken from u 77, v 224 at height 4.
        int barWidth = (int) (u * (f_97732_.getEnergy() / (float) maxEnergy));
        graphics.m_280218_(texture, x, y, 77, 224, barWidth, v);
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
        // super runs first so the background is in place before the arrow, bar and tanks are drawn
        // over it.
        super.m_7286_(graphics, partialTicks, mouseX, mouseY);
        renderNewProgressArrow(graphics, f_97735_ + 77, f_97736_ + 17, mouseX, mouseY);
        // The bar position 77, 61 must stay equal to the one passed to renderEnergyWideTooltip in
        // m_280072_, or the tooltip would no longer line up with the bar.
        renderEnergyBarWide(graphics, f_97735_ + 77, f_97736_ + 61);
        // Tanks 0, 1 and 2 are each drawn 17 wide and 49 tall; the last argument selects the tank.
        renderNewFluid(graphics, f_97735_ + 15, f_97736_ + 14, 17, 49, 0);
        renderNewFluid(graphics, f_97735_ + 37, f_97736_ + 14, 17, 49, 1);
        renderNewFluid(graphics, f_97735_ + 145, f_97736_ + 14, 17, 49, 2);
    }

    @Override
    protected void m_280072_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {
        super.m_280072_(pGuiGraphics, pMouseX, pMouseY);
        renderEnergyWideTooltip(pGuiGraphics, pMouseX, pMouseY, f_97735_ + 77, f_97736_ + 61);
        // Each tooltip box is 21 by 52 and starts two pixels left of and above its drawn tank, so
        // it covers the tank plus a small border around it.
        renderTankTooltip(pGuiGraphics, pMouseX, pMouseY, f_97735_ + 13, f_97736_ + 12, 21, 52, 0);
        renderTankTooltip(pGuiGraphics, pMouseX, pMouseY, f_97735_ + 35, f_97736_ + 12, 21, 52, 1);
        renderTankTooltip(pGuiGraphics, pMouseX, pMouseY, f_97735_ + 143, f_97736_ + 12, 21, 52, 2);
    }

    @Override
    protected Button createConfigButton() {
        // Returns no button; this screen builds its config button directly in m_7856_ instead.
        return null;
    }

    @Override
    protected void m_7856_() {
        // super runs first so the inherited setup happens before this screen adds its own three
        // buttons.
        super.m_7856_();
        for(int li = 0; li < f_169369_.size(); li++){
            f_169369_.remove(f_169369_.get(li));
        }
        //配置按钮
        Button configButton = new Button(
            f_97735_ + 58, f_97736_ + 30, 17, 17,
            Component.m_237119_(), (btn) -> {
                // Plays the press sound on the client first, then sends OpenConfigPacket with pos
                // to the server.
                Minecraft.m_91087_().m_91106_().m_120367_(
                    SimpleSoundInstance.m_119755_(ModSounds.GUI_BUTTON_PRESS.get(), 1.0F, 1.0F));
                ModNetwork.CHANNEL.sendToServer(new OpenConfigPacket(pos));
            }, Supplier::get) {
                // Empty draw override: the button paints nothing itself, so its look comes only
                // from the GUI texture beneath it.
                @Override
                public void m_87963_(GuiGraphics g2, int mouseX, int mouseY, float partialTicks) {}
        };

        //排水按钮
        Button drainButton = new Button(
            f_97735_ + 28, f_97736_ + 59, 6, 7,
            Component.m_237119_(),
            (btn) -> {
                Minecraft.m_91087_().m_91106_().m_120367_(
                        SimpleSoundInstance.m_119755_(ModSounds.GUI_BUTTON_PRESS.get(), 1.0F, 1.0F));
                // Sends tank index 0 along with the position; the second drain button is the same
                // except that it sends index 1.
                ModNetwork.CHANNEL.sendToServer(new ChemicalReactorDrainPacket(0, pos));
            }, Supplier::get) {
            @Override
            protected void m_87963_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
                // 空实现
            }
        };

        //排水按钮
        Button drainButton2 = new Button(
                f_97735_ + 50, f_97736_ + 59, 6, 7,
                Component.m_237119_(),
                (btn) -> {
                    Minecraft.m_91087_().m_91106_().m_120367_(
                            SimpleSoundInstance.m_119755_(ModSounds.GUI_BUTTON_PRESS.get(), 1.0F, 1.0F));
                    // Same as the first drain button but for tank index 1, placed 22 pixels
                    // further right at the same height.
                    ModNetwork.CHANNEL.sendToServer(new ChemicalReactorDrainPacket(1, pos));
                }, Supplier::get) {
            @Override
            protected void m_87963_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
                // 空实现
            }
        };
        m_142416_(configButton);
        m_142416_(drainButton);
        m_142416_(drainButton2);
    }
}
