/*
 * Draws the particle accelerator GUI: a horizontal progress arrow, a vertical energy bar and three
 * vertical fluid tanks that fill from the bottom, all scaled from values read from f_97732_. A
 * tank is drawn only when it holds one of four specific fluids, and each of those fluids has its
 * own texture column. Tooltips in m_280072_ use the same offsets and sizes as the drawing in
 * m_7286_. m_7856_ adds two drain buttons that send the block position captured at construction.
 */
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

public class ParticleAcceleratorScreen extends BaseBlockScreen<ParticleAcceleratorMenu> {
    /**
     * Block position taken from the menu's block entity in the constructor and sent with each
     * drain request.
     */
    private final BlockPos pos;

    public ParticleAcceleratorScreen(ParticleAcceleratorMenu menu, Inventory inv, Component title) {
        super(menu, inv, title, new ResourceLocation("appliedscience", "textures/gui/particle_accelerator_gui.png"));
        this.pos = menu.getBlockEntity().m_58899_();
    }
    //多槽流体渲染，底部对齐，槽内容由高到低扣取
    protected void renderTank(GuiGraphics graphics, int x, int y, int height, int tank) {
        int maxFluid = f_97732_.getFluidCapacity(tank);
        // With no capacity nothing is drawn, which also avoids a division by zero.
        if (maxFluid <= 0) return;
        Fluid fluid = f_97732_.getFluidInTank(tank);
        int fluidAmount = f_97732_.getFluidAmount(tank);
        // Example: 2000 of 4000 mB in a 33-pixel tank gives 16.5, truncated to a fluidHeight of
        // 16.
        int fluidHeight = (int) (height * (fluidAmount / (float) maxFluid));
        // 液体纹理填充：从顶部扣除空余部分
        int drawY = y + (height - fluidHeight);
        // All values start at zero, so a fluid not matched below leaves texW at 0 and nothing is
        // drawn.
        int texU = 0, texV = 0, texW = 0, texH = 0;
        // 只处理sourceAntimatter, sourceHydrogen, sourcePositron, sourceMaterializedGravityFluid
        if (fluid == ModFluids.SOURCE_ANTIMATTER.get()) {
            // Each fluid has its own 8 by 33 texture column; the columns are 11 pixels apart,
            // starting at u 202.
            texU = 202; texV = 19; texW = 8; texH = 33;
        } else if (fluid == ModFluids.SOURCE_HYDROGEN.get()) {
            texU = 213; texV = 19; texW = 8; texH = 33;
        } else if (fluid == ModFluids.SOURCE_POSITRON.get()) {
            texU = 224; texV = 19; texW = 8; texH = 33;
        } else if (fluid == ModFluids.SOURCE_MATERIALIZED_GRAVITY_FLUID.get()) {
            texU = 235; texV = 19; texW = 8; texH = 33;
        }
        // 用填充方式
        if (texW > 0) {
            // Both the screen y and the texture v skip the empty top part: with fluidHeight 16 of
            // 33, drawing starts 17 pixels down at v 36, so the lower part of the column is shown.
            graphics.m_280218_(texture, x, drawY, texU, texV + (height - fluidHeight), texW, fluidHeight);
        }
    }
    @Override
    protected void renderProgressArrow(GuiGraphics graphics, int containerX, int containerY) {
        int maxProgress = f_97732_.getMaxProgress();
        // Nothing is drawn until a positive maximum exists, which avoids dividing by zero.
        if (maxProgress <= 0) return;
        int progress = f_97732_.getProgress();
        // Progress 30 of 60 gives 46 * 0.5 = 23 pixels; the arrow is cropped in width at a
        // constant height of 10.
        int arrowWidth = (int) (46 * ((float) progress / (float) maxProgress));
        // arrow 纹理 u:185, v:59
        graphics.m_280218_(texture, containerX, containerY, 185, 59, arrowWidth, 10);
    }
    @Override
    protected void renderEnergyTooltip(GuiGraphics graphics, int mouseX, int mouseY, int x, int y) {
        super.renderEnergyTooltip(graphics, mouseX, mouseY, x, y);
    }
    //渲染energy bar（竖向底部对齐，纹理 v 16~54）
    protected void renderEnergyBar(GuiGraphics graphics, int containerX, int containerY) {
        int maxEnergy = f_97732_.getMaxEnergy();
        // No bar while the maximum is zero or negative.
        if (maxEnergy <= 0) return;
        int energy = f_97732_.getEnergy();
        int barHeight = 38;
        // The bar rises from the bottom of its 38-pixel column: 500 of 1000 gives filled 19, so
        // drawY is containerY + 19 and v is 35, showing the lower half of the strip.
        int filled = (int) (barHeight * (energy / (float) maxEnergy));
        int drawY = containerY + (barHeight - filled);
        int u = 192, v = 16 + (barHeight - filled);
        int width = 8;
        graphics.m_280218_(texture, containerX, drawY, u, v, width, filled);
    }

    @Override
    protected void m_280003_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {}

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
        // The background comes from super first, and the arrow, bar and tanks are drawn on top of
        // it.
        super.m_7286_(graphics, partialTicks, mouseX, mouseY);
        renderProgressArrow(graphics, f_97735_ + 76, f_97736_ + 45);
        renderEnergyBar(graphics, f_97735_ + 155, f_97736_ + 31);
        // Tanks 0 and 1 sit 12 pixels apart at x 52 and 64, and tank 2 is at x 143; all are 33
        // pixels tall.
        renderTank(graphics, f_97735_ + 52, f_97736_ + 33, 33, 0);
        renderTank(graphics, f_97735_ + 64, f_97736_ + 33, 33, 1);
        renderTank(graphics, f_97735_ + 143, f_97736_ + 33, 33, 2);
    }
    @Override
    protected void renderTankTooltip(GuiGraphics graphics, int mouseX, int mouseY, int x, int y, int width, int height, int tank) {
        // The hit box is the area passed in, which here is the exact 8 by 33 size of each drawn
        // tank, made relative by subtracting f_97735_ and f_97736_.
        if (m_6774_(x - f_97735_, y - f_97736_, width, height, mouseX, mouseY)) {
            Fluid fluid = f_97732_.getFluidInTank(tank);
            // Fluids.f_76191_ is labelled "Empty"; any other fluid takes its name from its fluid
            // type description, giving text such as "Name: 2000/4000 mB".
            String name = (fluid == Fluids.f_76191_) ? "Empty" : fluid.getFluidType().getDescription().getString();
            graphics.m_280557_(f_96547_, Component.m_237113_(name + ": " + f_97732_.getFluidAmount(tank) + "/" + f_97732_.getFluidCapacity(tank) + " mB"), mouseX, mouseY);
        }
    }
    @Override
    protected void m_280072_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {
        super.m_280072_(pGuiGraphics, pMouseX, pMouseY);
        // The energy tooltip is anchored at the energy bar's position 155, 31 and relies on the
        // inherited size check.
        renderEnergyTooltip(pGuiGraphics, pMouseX, pMouseY, f_97735_ + 155, f_97736_ + 31);
        renderTankTooltip(pGuiGraphics, pMouseX, pMouseY, f_97735_ + 52, f_97736_ + 33, 8, 33, 0);
        renderTankTooltip(pGuiGraphics, pMouseX, pMouseY, f_97735_ + 64, f_97736_ + 33, 8, 33, 1);
        renderTankTooltip(pGuiGraphics, pMouseX, pMouseY, f_97735_ + 143, f_97736_ + 33, 8, 33, 2);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // 两个排水按钮
        this.m_142416_(Button.m_253074_(Component.m_237119_(), btn -> {
            ModNetwork.CHANNEL.sendToServer(new ChemicalReactorDrainPacket(0, pos));
        }).m_252987_(f_97735_ + 53, f_97736_ + 68, 5, 5).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237119_(), btn -> {
            ModNetwork.CHANNEL.sendToServer(new ChemicalReactorDrainPacket(1, pos));
        }).m_252987_(f_97735_ + 65, f_97736_ + 68, 5, 5).m_253136_());
    }
}
