/*
 * Draws the drill's GUI on the client from the drill menu's values and handles its hover text. The
 * background pass draws a panel 38 pixels wider than the image width. It then adds a vertical
 * progress bar, an energy bar, a tinted tank, a temperature dial and one status icon chosen by the
 * first unmet requirement. The tooltip pass tests rectangles at matching offsets for energy,
 * temperature, tank and progress text. Initialisation adds an invisible button that asks the
 * server to open the configuration for this block position.
 */
package net.dranodex.appliedscience.screen;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.fluids.FluidStack;
import net.dranodex.appliedscience.data.network.ModNetwork;
import net.dranodex.appliedscience.data.packet.OpenConfigPacket;
import net.dranodex.appliedscience.sound.ModSounds;

public class DrillScreen extends BaseBlockScreen<DrillMenu> {
    /**
     * The position is taken from the menu's block entity at construction and sent with the config
     * request.
     */
    private final BlockPos pos;
    /**
     * This is the width in pixels of the dial track, and also the width of the temperature hover
     * strip.
     */
    private static final int TRACK_MAX = 135;

    public DrillScreen(DrillMenu menu, Inventory inventory, Component component) {
        super(menu, inventory, component, new ResourceLocation("appliedscience",
                "textures/gui/drill_gui.png"));
        this.pos = menu.getBlockEntity().m_58899_();
    }

    protected Button createConfigButton() {
        return null;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Remove the widgets added by the base screen
        for (int i = 0; i < this.f_169369_.size(); i++) {
            this.f_169369_.remove(this.f_169369_.get(i));
        }

        // The 17×17 button at (12, 12) plays the button sound locally and then sends the
        // open-config packet. Its render method is empty, so only the panel art shows, but it
        // still takes clicks.
        Button configButton = new Button(this.f_97735_ + 12, this.f_97736_ + 12, 17, 17, Component.m_237119_(), (b) -> {
            Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119755_(ModSounds.GUI_BUTTON_PRESS.get(), 1.0f, 1.0F));
            ModNetwork.CHANNEL.sendToServer(new OpenConfigPacket(this.pos));
        }, Supplier::get) {

            // Invisible button, nothing is drawn
            @Override
            public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            }
        };

        this.m_142416_(configButton);
    }

    @Override
    protected void renderEnergyTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY, int x, int y) {
        // The hover box is 9×16 at the energy bar's position, tested in panel-relative
        // coordinates.
        if (this.m_6774_(x - f_97735_, y - f_97736_, 9, 16, mouseX, mouseY)) {
            Component energyText = Component.m_237113_(this.f_97732_.getEnergy() + " / " + this.f_97732_.getMaxEnergy() + "FE");
            guiGraphics.m_280557_(this.f_96547_, energyText, mouseX, mouseY);
        }
    }

    protected void renderTemperatureTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY, int x, int y) {
        if (this.m_6774_(x - f_97735_, y - f_97736_, 135, 5, mouseX, mouseY)) {
            // Converts coolant to degrees by dividing by 50 and inverts the result, so more
            // coolant reads as a lower temperature. Example: max 10000 and coolant 4000 give 200
            // and 200 − 80 = 120, shown as 120° / 200°.
            int max = this.f_97732_.coolingMaxAmount() / 50;
            int amount = max - (this.f_97732_.coolingAmount() / 50);

            Component c = Component.m_237113_(amount + "° / " + max + "°");
            guiGraphics.m_280557_(this.f_96547_, c, mouseX, mouseY);
        }
    }

    /**
     * Fills a 12-pixel-wide bar from the top down, up to 50 pixels; progress 30 of 120 gives 12
     * pixels. Both render passes call this, so the tooltip pass draws the bar again and adds
     * progress/max text on hover.
     */
    @Override
    protected void renderNewProgressArrow(GuiGraphics guiGraphics, int i, int i1, int mouseX, int mouseY) {
        int maxProgress = f_97732_.getMaxProgress();
        if (maxProgress <= 0) return;

        int progress = f_97732_.getProgress();

        float progressFloat = (float) progress / f_97732_.getMaxProgress();
        int trueProgress = (int)(50f * progressFloat);

        guiGraphics.m_280218_(texture, i, i1, 160, 195, 12, trueProgress);

        if (this.m_6774_(i - this.f_97735_, i1 - this.f_97736_, 12, 50, mouseX, mouseY)) {
            Component c = Component.m_237113_(f_97732_.getProgress() + "/" + f_97732_.getMaxProgress());

            guiGraphics.m_280557_(Minecraft.m_91087_().f_91062_, c, mouseX, mouseY);
        }
    }

    /**
     * Fills bottom-up over 15 pixels: energy 7500 of 30000 gives 3 pixels, drawn 12 pixels lower.
     * The texture v stays at 195, so the top rows of the bar art are used.
     */
    protected void renderEnergyBar(GuiGraphics guiGraphics, int i, int i1) {
        int maxEnergy = this.f_97732_.getMaxEnergy();
        if (maxEnergy <= 0) return;

        float energy = this.f_97732_.getEnergy();
        float energyFloat = energy / (float) maxEnergy;

        int renderHeight = (int)(15f * energyFloat);
        int emptyHeight = 15 - renderHeight;

        guiGraphics.m_280218_(texture, i, i1 + emptyHeight, 208, 195, 9, renderHeight);
    }

    // Coolant temperature dial
    private void renderDial(GuiGraphics guiGraphics, int x, int y) {
        int max = this.f_97732_.coolingMaxAmount();
        if (max <= 0) return;

        // The marker is 3 pixels wide, so its offset is clamped to 0–132 to keep it on the track.
        // Coolant 5000 of 10000 gives 67, while a full tank gives 135 and is clamped to 132.
        float floatPos = (float) TRACK_MAX * this.f_97732_.coolingAmount() / max;
        int pos = (int) floatPos;
        pos = Math.min(Math.max(pos, 0), TRACK_MAX - 3);

        guiGraphics.m_280218_(texture, x + pos, y, 184, 205, 3, 2);
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Do not render anything
    }

    /**
     * Checks requirements in a fixed order and shows only the first that fails: ore below, drill
     * head, coolant, power, then fluid in the coolant tank. The first four share one icon, the
     * empty-tank case has its own, and when all pass a third icon is drawn with no text. The hover
     * box is 26×28, larger than the 14×14 icon.
     */
    protected void renderIssues(GuiGraphics guiGraphics, int i, int i1, int mouseX, int mouseY) {
        if (!this.f_97732_.isAboveOre()) {
            guiGraphics.m_280218_(texture, i, i1, 231, 179, 14, 14);
            if (this.m_6774_(i - this.f_97735_, i1 - this.f_97736_, 26, 28, mouseX, mouseY))
                guiGraphics.m_280557_(Minecraft.m_91087_().f_91062_, Component.m_237113_("Must be placed on ore block"), mouseX, mouseY);
        } else if (!this.f_97732_.hasDrillHead()) {
            guiGraphics.m_280218_(texture, i, i1, 231, 179, 14, 14);
            if (this.m_6774_(i - this.f_97735_, i1 - this.f_97736_, 26, 28, mouseX, mouseY))
                guiGraphics.m_280557_(Minecraft.m_91087_().f_91062_, Component.m_237113_("Missing drill head"), mouseX, mouseY);
        } else if (!this.f_97732_.hasCoolant()) {
            guiGraphics.m_280218_(texture, i, i1, 231, 179, 14, 14);
            if (this.m_6774_(i - this.f_97735_, i1 - this.f_97736_, 26, 28, mouseX, mouseY))
                guiGraphics.m_280557_(Minecraft.m_91087_().f_91062_, Component.m_237113_("Insufficient coolant"), mouseX, mouseY);
        } else if (!this.f_97732_.hasEnoughPower()) {
            guiGraphics.m_280218_(texture, i, i1, 231, 179, 14, 14);
            if (this.m_6774_(i - this.f_97735_, i1 - this.f_97736_, 26, 28, mouseX, mouseY))
                guiGraphics.m_280557_(Minecraft.m_91087_().f_91062_, Component.m_237113_("Insufficient power, needs: " + this.f_97732_.getExtracted() + "FE"), mouseX, mouseY);
        } else if (!this.f_97732_.hasCoolantInTank()) {
            guiGraphics.m_280218_(texture, i, i1, 200, 179, 14, 14);
            if (this.m_6774_(i - this.f_97735_, i1 - this.f_97736_, 26, 28, mouseX, mouseY))
                guiGraphics.m_280557_(Minecraft.m_91087_().f_91062_, Component.m_237113_("No fluid in coolant tank"), mouseX, mouseY);
        } else {
            guiGraphics.m_280218_(texture, i, i1, 215, 179, 14, 14);
        }
    }

    /**
     * Draws the fluid's still sprite from the block atlas, tinted by the fluid's colour and filled
     * bottom-up by amount/capacity. An empty fluid, a zero amount or a zero capacity draws
     * nothing.
     */
    @Override
    protected void renderNewFluid(GuiGraphics guiGraphics, int i, int i1, int width, int maxHeight, int tank) {
        int amount = this.f_97732_.getFluidAmount(tank);
        int capacity = this.f_97732_.getFluidCapacity(tank);

        if (amount <= 0 || capacity <= 0) return;

        Fluid fluid = this.f_97732_.getFluidInTank(tank);
        if (fluid == Fluids.f_76191_) return;

        IClientFluidTypeExtensions clientFluid = IClientFluidTypeExtensions.of(fluid);

        ResourceLocation fluidStill = clientFluid.getStillTexture();
        FluidStack f = new FluidStack(fluid, amount);
        int fluidColor = clientFluid.getTintColor(f);
        TextureAtlasSprite sprite = Minecraft.m_91087_().m_91258_(InventoryMenu.f_39692_).apply(fluidStill);

        // The tint is packed ARGB: alpha in the top 8 bits, then red, green and blue.
        float alpha = (fluidColor >> 24 & 255) / 255.0F;
        float red = (fluidColor >> 16 & 255) / 255.0F;
        float green = (fluidColor >> 8 & 255) / 255.0F;
        float blue = (fluidColor & 255) / 255.0F;
        guiGraphics.m_280246_(red, green, blue, alpha);
        // Example: 1000 of 4000 mB with maxHeight 41 gives 10 pixels, drawn 31 pixels below the
        // tank top.
        int height = (int) (maxHeight * ((float)amount / capacity));
        guiGraphics.m_280159_(i, i1 + (maxHeight - height), 0, width, height, sprite);
        // Resets the colour to white so that later draws are not tinted.
        guiGraphics.m_280246_(1, 1, 1, 1);
    }

    @Override
    protected void renderTankTooltip(GuiGraphics graphics, int mouseX, int mouseY, int x, int y, int width, int height, int i) {
        if (this.m_6774_(x - f_97735_, y - f_97736_, width, height, mouseX, mouseY)) {
            Fluid fluid = this.f_97732_.getFluidInTank(i);
            graphics.m_280557_(this.f_96547_, Component.m_237113_((fluid == Fluids.f_76191_ ? "Empty" : fluid.getFluidType().getDescription().getString()) + ": "
                            + this.f_97732_.getFluidAmount(i) + "/" + this.f_97732_.getFluidCapacity(i) + " mB"),
                    mouseX, mouseY);
        }
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
        // Centres the panel in the window without calling the base background. The extra 38 pixels
        // of width hold the tank and status icon drawn at x 179 and 190.
        int x = (this.f_96543_ - f_97726_) / 2;
        int y = (this.f_96544_ - f_97727_) / 2;
        guiGraphics.m_280218_(texture, x, y, 0, 0,  f_97726_ + 38, f_97727_);

        this.renderNewProgressArrow(guiGraphics, this.f_97735_ + 82, this.f_97736_ + 14, mouseX, mouseY);
        this.renderEnergyBar(guiGraphics, this.f_97735_ + 29, this.f_97736_ + 49);
        this.renderNewFluid(guiGraphics, this.f_97735_ + 179, this.f_97736_ + 33, 6, 41, 0);
        this.renderDial(guiGraphics, this.f_97735_ + 21, this.f_97736_ + 70);
        this.renderIssues(guiGraphics, this.f_97735_ + 190, this.f_97736_ + 9, mouseX, mouseY);
    }

    @Override
    protected void m_280072_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        super.m_280072_(guiGraphics, mouseX, mouseY);

        this.renderEnergyTooltip(guiGraphics, mouseX, mouseY, this.f_97735_ + 29, this.f_97736_ + 49);
        // Hover areas: energy 9×16, the temperature strip 135×5, and the tank 10×45, which is a
        // little larger than its 6×41 fill.
        this.renderTemperatureTooltip(guiGraphics, mouseX, mouseY, this.f_97735_ + 19, this.f_97736_ + 67);
        this.renderTankTooltip(guiGraphics, mouseX, mouseY, this.f_97735_ + 177, this.f_97736_ + 31, 10, 45, 0);

        this.renderNewProgressArrow(guiGraphics, this.f_97735_ + 82, this.f_97736_ + 14, mouseX, mouseY);
    }
}
