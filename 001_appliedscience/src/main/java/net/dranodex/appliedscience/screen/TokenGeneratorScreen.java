/*
 * Draws the token generator's GUI from menu values read each frame: a short progress arrow, a
 * vertical token-progress gauge, and hover regions that show progress figures, the stored token
 * count and the owner's name. These tooltips are drawn inside the background pass m_7286_, each
 * right after its piece. A 14 by 14 print button plays a press sound and sends a PrintTokenPacket
 * to the server.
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
import net.dranodex.appliedscience.data.packet.PrintTokenPacket;
import net.dranodex.appliedscience.sound.ModSounds;

public class TokenGeneratorScreen extends BaseBlockScreen<TokenGeneratorMenu> {
    private final BlockPos pos;

    public TokenGeneratorScreen(TokenGeneratorMenu menu, Inventory inv, Component title) {
        super(menu, inv, title, new ResourceLocation("appliedscience", "textures/gui/token_generator_gui.png"));
        this.pos = menu.getBlockEntity().m_58899_();
    }

    @Override
    protected void renderNewProgressArrow(GuiGraphics graphics, int x, int y, int mouseX, int mouseY) {
        int max = ((TokenGeneratorMenu) this.f_97732_).getMaxProgress();
        // Guards the ratio against a zero maximum.
        if (max <= 0) {
            return;
        }

        int progress = ((TokenGeneratorMenu) this.f_97732_).getProgress();
        // The arrow is at most 22 by 5 pixels; progress 50 of 200 gives 5 pixels.
        int arrowLength = (int) (22.0F * ((float) progress / (float) max));

        graphics.m_280218_(this.texture, x, y, 129, 180, arrowLength, 5);
        // The hover rectangle matches the full arrow size rather than its current length, so the
        // tooltip still appears at zero progress.
        if (m_6774_(x - f_97735_, y - f_97736_, 22, 5, mouseX, mouseY)) {
            graphics.m_280557_(f_96547_, Component.m_237113_("" + ((TokenGeneratorMenu) f_97732_).getProgress() + " / " + ((TokenGeneratorMenu) this.f_97732_).getMaxProgress()), mouseX, mouseY);
        }
    }

    protected void renderTicketProgress(GuiGraphics graphics, int x, int y, int mouseX, int mouseY) {
        int max = ((TokenGeneratorMenu) this.f_97732_).getMaxTokenProgress();
        if (max <= 0) {
            return;
        }

        int progress = ((TokenGeneratorMenu) this.f_97732_).getTokenProgress();

        // Clamped at 52, so progress past the maximum fills the gauge without spilling over: 150
        // of 100 would give 78, held to 52, while 26 of 100 gives 13 with a yOffset of 39.
        int height = (int) Math.min(52.0F * ((float)progress / (float)max), 52.0F);
        int yOffset = 52 - height;

        graphics.m_280218_(this.texture, x, y + yOffset, 157, 175 + yOffset, 12, height);
        if (m_6774_(x - f_97735_, y - f_97736_, 12, 52, mouseX, mouseY)) {
            graphics.m_280557_(Minecraft.m_91087_().f_91062_, Component.m_237113_(((TokenGeneratorMenu) f_97732_).getTokenProgress() + " / " + ((TokenGeneratorMenu) this.f_97732_).getMaxTokenProgress()), mouseX, mouseY);
        }

    }

    protected void renderTicketAmount(GuiGraphics graphics, int x, int y, int mouseX, int mouseY) {
        // Only a 31 by 9 hover zone is checked; the count is shown as "N Tokens" in a tooltip, not
        // drawn in place.
        if (m_6774_(x - f_97735_, y - f_97736_, 31, 9, mouseX, mouseY)) {
            graphics.m_280557_(Minecraft.m_91087_().f_91062_, Component.m_237113_(((TokenGeneratorMenu) f_97732_).getTokens() + " Tokens"), mouseX, mouseY);
        }
    }

    protected void renderOwnerName(GuiGraphics graphics, int x, int y, int mouseX, int mouseY) {
        // Hovering over a 39 by 29 area shows "Owner: " followed by the resolved name, which is
        // empty when the menu cannot resolve it.
        if (m_6774_(x - f_97735_, y - f_97736_, 39, 29, mouseX, mouseY)) {
            graphics.m_280557_(Minecraft.m_91087_().f_91062_, Component.m_237113_("Owner: ").m_7220_(((TokenGeneratorMenu) this.f_97732_).getOwnerName()), mouseX, mouseY);
        }
    }

    /**
     * Empty body, so nothing is drawn in this step.
     */
    @Override
    protected void m_280003_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
        // The parent draws first; each helper then paints its piece and checks its own hover
        // region in the same pass.
        super.m_7286_(graphics, partialTicks, mouseX, mouseY);
        renderNewProgressArrow(graphics, this.f_97735_ + 71, this.f_97736_ + 37, mouseX, mouseY);
        renderTicketProgress(graphics, this.f_97735_ + 96, this.f_97736_ + 12, mouseX, mouseY);
        renderTicketAmount(graphics, this.f_97735_ + 128, this.f_97736_ + 34, mouseX, mouseY);
        renderOwnerName(graphics, this.f_97735_ + 10, this.f_97736_ + 37, mouseX, mouseY);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Placed at the origin plus (128, 46) and rebuilt each time m_7856_ runs. A click plays
        // GUI_BUTTON_PRESS on the client before sending a PrintTokenPacket built with no
        // arguments. Supplier::get is passed as the last constructor argument.
        Button printButton = new Button(this.f_97735_ + 128, this.f_97736_ + 46, 14, 14, Component.m_237119_(), b -> {
            Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119755_(ModSounds.GUI_BUTTON_PRESS.get(), 1.0F, 1.0F));
            ModNetwork.CHANNEL.sendToServer(new PrintTokenPacket());
        }, Supplier::get) {
            // Invisible button; the texture already shows it
            @Override
            public void m_87963_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {

            }
        };
        this.m_142416_(printButton);
    }
}
