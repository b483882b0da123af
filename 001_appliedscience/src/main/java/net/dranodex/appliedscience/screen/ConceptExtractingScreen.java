/*
 * Draws the concept extracting interface on top of the base block screen: a horizontal progress
 * bar, a wide energy bar and two fluid tanks, each scaled from the menu's synced values, plus
 * hover tooltips for energy and tanks. Initialisation discards what the parent screen registered
 * as renderables and adds two invisible buttons. Their clicks play a sound and send a packet
 * carrying this block's position to the server, one to open configuration and one to drain the
 * left tank.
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

public class ConceptExtractingScreen extends BaseBlockScreen<ConceptExtractingMenu> {
    /**
     * Taken once from the menu's block entity and sent as the target in both button packets.
     */
    private final BlockPos pos;
    public ConceptExtractingScreen(ConceptExtractingMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, new ResourceLocation("appliedscience", "textures/gui/concept_extracting_gui.png"));
        this.pos = menu.getBlockEntity().m_58899_();
    }

    /**
     * The empty body keeps the parent's version of this method from running.
     */
    @Override
    protected void m_280003_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {
    }

    @Override
    protected void renderNewProgressArrow(GuiGraphics graphics, int x, int y, int mouseX, int mouseY) {
        int maxProgress = this.f_97732_.getMaxProgress();
        // A zero or negative maximum would break the division below, so nothing is drawn until it
        // is positive.
        if (maxProgress <= 0) return;

        int progressWidth = 99;
        int progressHeight = 17;

        // The float cast avoids integer division; for example progress 50 of 200 gives 99 * 0.25 =
        // 24.75, truncated to 24 pixels.
        int currentScaledProgress = (int)(progressWidth * ((float) this.f_97732_.getProgress() / maxProgress));

        graphics.m_280218_(texture, x, y, 65, 230, currentScaledProgress, progressHeight);

        // m_6774_ takes coordinates relative to the GUI origin, so the origin added by the caller
        // is subtracted back out; the hover box is the full 99 by 17 area, not only the filled
        // part.
        if (m_6774_(x - this.f_97735_, y - this.f_97736_, progressWidth, progressHeight, mouseX, mouseY)) {
            graphics.m_280557_(this.f_96547_,
                    Component.m_237113_(this.f_97732_.getProgress() + " / " + this.f_97732_.getMaxProgress()),
                    mouseX, mouseY);
        }
    }

    @Override
    protected void renderEnergyWideTooltip(GuiGraphics graphics, int mouseX, int mouseY, int x, int y) {
        // Width 101, Height 16
        if (m_6774_(x - this.f_97735_, y - this.f_97736_, 101, 16, mouseX, mouseY)) {
            graphics.m_280557_(this.f_96547_,
                    Component.m_237113_(this.f_97732_.getEnergy() + " / " + this.f_97732_.getMaxEnergy() + "FE"),
                    mouseX, mouseY);
        }
    }

    @Override
    protected void renderEnergyBarWide(GuiGraphics graphics, int x, int y) {
        int maxEnergy = this.f_97732_.getMaxEnergy();
        if (maxEnergy <= 0) return;

        int barWidth = 101;
        int barHeight = 16;
        // With 2500 of 10000 FE the fill is 101 * 0.25 = 25.25, drawn 25 pixels wide.
        int scaledWidth = (int) (barWidth * ((float) this.f_97732_.getEnergy() / maxEnergy));

        // (65, 212, 101, 16)
        graphics.m_280218_(texture, x, y, 65, 212, scaledWidth, barHeight);
    }



    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        super.m_7286_(graphics, partialTick, mouseX, mouseY);

        renderNewProgressArrow(graphics, this.f_97735_ + 27, this.f_97736_ + 30, mouseX, mouseY);
        renderEnergyBarWide(graphics, this.f_97735_ + 47, this.f_97736_ + 49);


        // Drawing uses 11 by 51, while m_280072_ checks a 12 by 53 hover box that starts one pixel
        // higher, and one pixel further left for the right tank.
        int tankWidth = 11;
        int tankHeight = 51;

        // Tank on the Left (Index 0)
        renderNewFluid(graphics, this.f_97735_ + 13, this.f_97736_ + 13, tankWidth, tankHeight, 0);

        // Tank on the Right (Index 1)
        renderNewFluid(graphics, this.f_97735_ + 152, this.f_97736_ + 13, tankWidth, tankHeight, 1);
    }

    @Override
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        super.m_280072_(graphics, mouseX, mouseY);

        renderEnergyWideTooltip(graphics, mouseX, mouseY, this.f_97735_ + 47, this.f_97736_ + 49);

        int tankWidth = 12;
        int tankHeight = 53;

        // Left tank (Index 0)
        renderTankTooltip(graphics, mouseX, mouseY, this.f_97735_ + 13, this.f_97736_ + 12, tankWidth, tankHeight, 0);

        // Right tank (Index 1)
        renderTankTooltip(graphics, mouseX, mouseY, this.f_97735_ + 151, this.f_97736_ + 12, tankWidth, tankHeight, 1);
    }

    @Override
    protected Button createConfigButton() {
        return null;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Drops the renderables added by the parent screen
        for(int i = 0; i < this.f_169369_.size(); i++) {
            this.f_169369_.remove(this.f_169369_.get(i));
        }

        // 1. Settings Button
        Button configButton = new Button(
                this.f_97735_ + 83, this.f_97736_ + 13, 17, 17, Component.m_237119_(),
                button -> {
                    Minecraft.m_91087_().m_91106_().m_120367_(
                            SimpleSoundInstance.m_119755_(ModSounds.GUI_BUTTON_PRESS.get(), 1.0F, 1.0F));
                    ModNetwork.CHANNEL.sendToServer(
                            new OpenConfigPacket(pos)
                    );
                },
                Supplier::get
        ) {
            // The empty override paints nothing, so only the 17 by 17 clickable area exists over
            // the background texture.
            @Override
            public void m_87963_(GuiGraphics g, int mx, int my, float pt) {}
        };

        // 2. Drain Button for tank 0
        Button drainButton = new Button(
                this.f_97735_ + 19, this.f_97736_ + 59, 6, 7, Component.m_237119_(),
                button -> {
                    Minecraft.m_91087_().m_91106_().m_120367_(
                            SimpleSoundInstance.m_119755_(ModSounds.GUI_BUTTON_PRESS.get(), 1.0F, 1.0F));
                    ModNetwork.CHANNEL.sendToServer(
                            new ChemicalReactorDrainPacket(0, this.pos)
                    );
                },
                Supplier::get
        ) {
            @Override
            protected void m_87963_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {}
        };
        // Adding both buttons after the removal loop keeps them out of that loop's reach.
        this.m_142416_(configButton);
        this.m_142416_(drainButton);

    }
}
