/*
 * Client screen base that draws a machine's texture centred on screen and turns the menu's synced
 * values into gauges and hover text. Each gauge scales value over max onto a fixed pixel size and
 * fills upward or rightward. A gauge draws nothing when its maximum is zero or less, which avoids
 * dividing by zero. Tooltip helpers take absolute screen coordinates and convert them for the
 * hover test. A small button near the top right sends an OpenConfigPacket with the block position
 * to the server.
 */
package net.dranodex.appliedscience.screen;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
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

public abstract class BaseBlockScreen<T extends BaseBlockMenu> extends AbstractContainerScreen<T> {
    protected final ResourceLocation texture;
    protected final BlockPos pos;

    public BaseBlockScreen(T menu, Inventory playerInventory, Component title, ResourceLocation texture) {
        super(menu, playerInventory, title);
        this.texture = texture;
        this.pos = menu.getBlockEntity().m_58899_();
    }

    @Override
    protected void m_7286_(GuiGraphics pGuiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
        // The texture's top-left corner sits half the leftover width and height in, which centres
        // it.
        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;

        pGuiGraphics.m_280218_(texture, x, y, 0, 0, f_97726_, f_97727_);
    }

    @Override
    public void m_88315_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        // Dimmed background first, then slots and widgets, and item tooltips last so they draw on
        // top.
        m_280273_(pGuiGraphics);
        super.m_88315_(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
        m_280072_(pGuiGraphics, pMouseX, pMouseY);
    }

    protected void renderEnergyBar(GuiGraphics pGuiGraphics, int x, int y) {
        int maxEnergy = f_97732_.getMaxEnergy();
        if (maxEnergy <= 0) return;
        // The bar is 52 px tall and grows upward, so 250 of 1000 FE gives 13 px, drawn 39 px below
        // y from texture point (176, 0). Float division keeps partial fills from truncating to
        // zero.
        int energyBarHeight = (int)(52.0f * ((float)f_97732_.getEnergy() / (float)maxEnergy));
        pGuiGraphics.m_280218_(texture, x, y + (52 - energyBarHeight), 176, 0, 8, energyBarHeight);
    }

    protected void renderProgressArrow(GuiGraphics pGuiGraphics, int x, int y) {
        int maxProgress = f_97732_.getMaxProgress();
        if (maxProgress <= 0) return;
        // Width scales to 24 px, so progress 50 of 200 gives 6 px of the 17 px tall arrow taken
        // from texture (176, 14).
        int progressArrowWidth = (int)(24.0f * ((float)f_97732_.getProgress() / (float)maxProgress));
        pGuiGraphics.m_280218_(texture, x, y, 176, 14, progressArrowWidth, 17);
    }

    protected void renderFluidBar(GuiGraphics pGuiGraphics, int x, int y, int tank, int height, int u, int v, int width) {
        int capacity = this.f_97732_.getFluidCapacity(tank);
        if (capacity <= 0) return;
        int amount = this.f_97732_.getFluidAmount(tank);
        int barHeight = (int)(height * ((float)amount / capacity));
        int barStartY = y + (height - barHeight);
        int barU = u;
        // The texture v shifts by the same amount as the screen y, so the bottom slice of the bar
        // art shows. A 40 px bar at half capacity draws 20 px starting at v + 20.
        int barV = v + (height - barHeight);
        pGuiGraphics.m_280218_(texture, x, barStartY, barU, barV, width, barHeight);
    }

    protected void renderFluidTooltip(GuiGraphics pGuiGraphics, int mouseX, int mouseY, int x, int y, int width, int height, int tank, String tankName) {
        // Subtracting f_97735_ and f_97736_ turns screen coordinates into the container-relative
        // ones m_6774_ expects.
        if (m_6774_(x - f_97735_, y - f_97736_, width, height, mouseX, mouseY)) {
            pGuiGraphics.m_280557_(f_96547_, Component.m_237113_(tankName).m_130940_(ChatFormatting.AQUA)
                            .m_130946_(": " + this.f_97732_.getFluidAmount(tank) + " / " + this.f_97732_.getFluidCapacity(tank) + " mB"),
                    mouseX, mouseY);
        }
    }

    protected void renderEnergyTooltip(GuiGraphics pGuiGraphics, int mouseX, int mouseY, int x, int y) {
        // The hover area is 8 by 35 px from (x, y).
        if (m_6774_(x - f_97735_, y - f_97736_, 8, 35, mouseX, mouseY)) {
            pGuiGraphics.m_280557_(f_96547_, Component.m_237113_(this.f_97732_.getEnergy() + " / " + this.f_97732_.getMaxEnergy() + " FE"), mouseX, mouseY);
        }
    }

    protected void renderEnergyBar(GuiGraphics pGuiGraphics, int x, int y, int mouseX, int mouseY) {
        renderEnergyBar(pGuiGraphics, x, y);
        renderEnergyTooltip(pGuiGraphics, mouseX, mouseY, x, y);
    }

    protected void renderEnergyBarWide(GuiGraphics pGuiGraphics, int x, int y) {
        int maxEnergy = f_97732_.getMaxEnergy();
        if (maxEnergy <= 0) return;
        int barWidth = (int)(94.0f * ((float)f_97732_.getEnergy() / (float)maxEnergy));
        // The wide bar grows rightward up to 94 px, so half of the maximum gives 47 px of the 11
        // px tall strip at texture (146, 201).
        pGuiGraphics.m_280218_(texture, x, y, 146, 201, barWidth, 11);
    }

    protected void renderEnergyWideTooltip(GuiGraphics pGuiGraphics, int mouseX, int mouseY, int x, int y) {
        if (m_6774_(x - f_97735_, y - f_97736_, 94, 13, mouseX, mouseY)) {
            pGuiGraphics.m_280557_(f_96547_, Component.m_237113_(this.f_97732_.getEnergy() + " / " + this.f_97732_.getMaxEnergy() + " FE"), mouseX, mouseY);
        }
    }

    protected void renderNewProgressArrow(GuiGraphics pGuiGraphics, int x, int y, int mouseX, int mouseY) {
        renderProgressArrow(pGuiGraphics, x, y);
        if (m_6774_(x - f_97735_, y - f_97736_, 24, 17, mouseX, mouseY)) {
            pGuiGraphics.m_280557_(f_96547_, Component.m_237113_(f_97732_.getProgress() + " / " + f_97732_.getMaxProgress()), mouseX, mouseY);
        }
    }

    protected void renderNewFluid(GuiGraphics pGuiGraphics, int x, int y, int width, int maxHeight, int tank) {
        int amount = this.f_97732_.getFluidAmount(tank);
        int capacity = this.f_97732_.getFluidCapacity(tank);
        // Nothing is drawn for an empty tank or a capacity of zero or less.
        if (amount <= 0 || capacity <= 0) return;
        Fluid fluid = this.f_97732_.getFluidInTank(tank);
        // For tank fluids, BlenderMenu resolves the fluid from a synced registry id.
        if (fluid == Fluids.f_76191_) return;
        IClientFluidTypeExtensions clientFluid = IClientFluidTypeExtensions.of(fluid);
        int fluidColor = clientFluid.getTintColor(new FluidStack(fluid, amount));
        TextureAtlasSprite sprite = Minecraft.m_91087_().m_91258_(InventoryMenu.f_39692_).apply(clientFluid.getStillTexture());
        // The tint is unpacked from ARGB (red from bits 16–23, green from 8–15, blue from 0–7,
        // alpha from 24–31), each scaled to 0..1.
        pGuiGraphics.m_280246_((fluidColor >> 16 & 255) / 255.0F, (fluidColor >> 8 & 255) / 255.0F, (fluidColor & 255) / 255.0F, (fluidColor >> 24 & 255) / 255.0F);
        int height = (int) (maxHeight * ((float)amount / capacity));
        // The sprite height scales like the plain bar and is anchored to the bottom of the
        // maxHeight area.
        pGuiGraphics.m_280159_(x, y + (maxHeight - height), 0, width, height, sprite);
        // The shader colour goes back to white so later draws are not tinted.
        pGuiGraphics.m_280246_(1, 1, 1, 1);
    }

    protected void renderTankTooltip(GuiGraphics pGuiGraphics, int mouseX, int mouseY, int x, int y, int width, int height, int tank) {
        if (m_6774_(x - f_97735_, y - f_97736_, width, height, mouseX, mouseY)) {
            Fluid fluid = this.f_97732_.getFluidInTank(tank);
            // An empty fluid shows as "Empty"; any other fluid is named by its fluid type's
            // description.
            pGuiGraphics.m_280557_(f_96547_, Component.m_237113_((fluid == Fluids.f_76191_ ? "Empty" : fluid.getFluidType().getDescription().getString()) + ": "
                    + this.f_97732_.getFluidAmount(tank) + " / " + this.f_97732_.getFluidCapacity(tank) + " mB"), mouseX, mouseY);
        }
    }

    protected Button createConfigButton() {
        return Button.m_253074_(Component.m_237119_(), btn ->
        {
        	ModNetwork.CHANNEL.sendToServer(new OpenConfigPacket(pos));
        })
        .m_252987_(this.f_97735_ + 143, this.f_97736_ + 7, 5, 5)
        .m_253136_();
    }

    @Override
    protected void m_7856_() {
        // Super runs first so the screen offsets exist before the config button is placed from
        // them.
        super.m_7856_();
        // Add config button in top right
        Button configButton = createConfigButton();
        // An override of createConfigButton that returns null leaves the screen without the
        // button.
        if (configButton != null) this.m_142416_(configButton);
    }
}
