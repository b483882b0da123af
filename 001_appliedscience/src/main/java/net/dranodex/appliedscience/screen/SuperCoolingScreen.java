/*
 * Draws the super cooling machine's GUI from values the menu exposes. A progress arrow, an energy
 * bar and three fluid tanks are painted from fixed regions of one texture, each scaled by a
 * current-to-maximum ratio. Hover tooltips repeat the numbers as text. Two small buttons send a
 * drain request to the server carrying a tank index and the machine's position. That position is
 * captured once in the constructor, so buttons built later in m_7856_ reuse it.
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

public class SuperCoolingScreen extends BaseBlockScreen<SuperCoolingMenu> {
    private final BlockPos pos;

    public SuperCoolingScreen(SuperCoolingMenu menu, Inventory inv, Component title) {
        super(menu, inv, title, new ResourceLocation("appliedscience", "textures/gui/super_cooler_gui.png"));
        // The block position is stored so the button callbacks can send it without going back to
        // the block entity.
        this.pos = menu.getBlockEntity().m_58899_();
    }

    protected void renderTank(GuiGraphics graphics, int x, int y, int maxHeight, int tank) {
        int cap = ((SuperCoolingMenu) this.f_97732_).getFluidCapacity(tank);

        // A zero or negative capacity returns early, which avoids a division by zero and draws
        // nothing for that tank.
        if (cap <= 0) {
            return;
        }

        Fluid fluid = ((SuperCoolingMenu) this.f_97732_).getFluidInTank(tank);
        int amount = ((SuperCoolingMenu) this.f_97732_).getFluidAmount(tank);

        // Fill height scales linearly: with capacity 4000, amount 1000 and maxHeight 33, the bar
        // is (int) 8.25 = 8 pixels and yOffset is 25, so the bar sits at the bottom of the tank.
        int height = (int) (maxHeight * ((float) amount / (float) cap));
        int yOffset = maxHeight - height;
        int spriteXOffset = 0;
        int spriteYOffset = 0;
        int spriteWidth = 0;
        int spriteHeight = 0;

        // Each recognised fluid selects an 8-pixel-wide column of the texture; a fluid that
        // matches none leaves spriteWidth at 0.
        if (fluid == ModFluids.SOURCE_COMPRESSED_AIR.get()) {
            spriteXOffset = 202;
            spriteYOffset = 19;
            spriteWidth = 8;
            spriteHeight = 33;
        } else if (fluid == ModFluids.SOURCE_LIQUID_NITROGEN.get()) {
            spriteXOffset = 213;
            spriteYOffset = 19;
            spriteWidth = 8;
            spriteHeight = 33;
        } else if (fluid == ModFluids.SOURCE_HELIUM.get()) {
            spriteXOffset = 224;
            spriteYOffset = 19;
            spriteWidth = 8;
            spriteHeight = 33;
        } else if (fluid == ModFluids.SOURCE_LIQUID_HELIUM.get()) {
            spriteXOffset = 235;
            spriteYOffset = 19;
            spriteWidth = 8;
            spriteHeight = 33;
        } else if (fluid == ModFluids.SOURCE_MATERIALIZED_TIME.get()) {
            spriteXOffset = 224;
            spriteYOffset = 71;
            spriteWidth = 8;
            spriteHeight = 33;
        } else if (fluid == ModFluids.SOURCE_MATERIALIZED_GRAVITY_FLUID.get()) {
            spriteXOffset = 202;
            spriteYOffset = 71;
            spriteWidth = 8;
            spriteHeight = 33;
        } else if (fluid == ModFluids.SOURCE_MATERIALIZED_MALEVOLENCE.get()) {
            spriteXOffset = 213;
            spriteYOffset = 19;
            spriteWidth = 8;
            spriteHeight = 33;
        } else if (fluid == ModFluids.SOURCE_MATERIALIZED_IMPOSSIBILITY.get()) {
            spriteXOffset = 235;
            spriteYOffset = 71;
            spriteWidth = 8;
            spriteHeight = 33;
        }

        // Fluids with no matching branch, the empty fluid among them, draw nothing. The texture
        // source is shifted by the same yOffset, so the visible part is the bottom of the sprite.
        if (spriteWidth > 0) {
            graphics.m_280218_(this.texture, x, y + yOffset, spriteXOffset, spriteYOffset + yOffset, spriteWidth, height);
        }
    }

    @Override
    protected void renderProgressArrow(GuiGraphics graphics, int x, int y) {
        int max = ((SuperCoolingMenu) this.f_97732_).getMaxProgress();
        // Guards the ratio below against a zero maximum.
        if (max <= 0) {
            return;
        }
        int progress = ((SuperCoolingMenu) this.f_97732_).getProgress();
        // The arrow grows sideways up to 46 pixels: progress 30 of 120 gives (int) 11.5 = 11.
        int arrowLength = (int) (46.0F * ((float) progress / (float) max));
        graphics.m_280218_(this.texture, x, y, 185, 59, arrowLength, 10);
    }

    @Override
    protected void renderEnergyTooltip(GuiGraphics graphics, int mouseX, int mouseY, int x, int y) {
        super.renderEnergyTooltip(graphics, mouseX, mouseY, x, y);
    }

    protected void renderEnergyBar(GuiGraphics graphics, int x, int y) {
        int max = ((SuperCoolingMenu) this.f_97732_).getMaxEnergy();
        if (max <= 0) {
            return;
        }

        int energy = ((SuperCoolingMenu) this.f_97732_).getEnergy();

        // The bar is 38 pixels tall and fills upward; energy 5000 of 20000 gives 9 pixels and a
        // yOffset of 29.
        int height = (int) (38.0F * ((float)energy / (float)max));
        int yOffset = 38 - height;

        graphics.m_280218_(this.texture, x, y + yOffset, 192, 16 + yOffset, 8, height);
    }

    /**
     * Left empty so this screen draws nothing in this step.
     */
    @Override
    protected void m_280003_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
        // The parent draws first, so the arrow, energy bar and tanks are painted over it; the
        // offsets match the tooltip regions in m_280072_.
        super.m_7286_(graphics, partialTicks, mouseX, mouseY);
        renderProgressArrow(graphics, this.f_97735_ + 76, this.f_97736_ + 45);
        renderEnergyBar(graphics, this.f_97735_ + 155, this.f_97736_ + 31);
        renderTank(graphics, this.f_97735_ + 52, this.f_97736_ + 33, 33, 0);
        renderTank(graphics, this.f_97735_ + 64, this.f_97736_ + 33, 33, 1);
        renderTank(graphics, this.f_97735_ + 143, this.f_97736_ + 33, 33, 2);
    }

    @Override
    protected void renderTankTooltip(GuiGraphics graphics, int mouseX, int mouseY, int x, int y, int width, int height, int tank) {
        // The hover test takes offsets from the screen origin, so the absolute x and y are
        // converted back first.
        if (this.m_6774_(x - this.f_97735_, y - this.f_97736_, width, height, mouseX, mouseY)) {
            Fluid type = ((SuperCoolingMenu) this.f_97732_).getFluidInTank(tank);
            // The empty fluid is shown as "Empty"; otherwise the tooltip reads like "name:
            // 1000/4000 mB".
            String name = type == Fluids.f_76191_ ? "Empty" : type.getFluidType().getDescription().getString();
            graphics.m_280557_(this.f_96547_, Component.m_237113_(name + ": " + ((SuperCoolingMenu) this.f_97732_).getFluidAmount(tank) + "/" + ((SuperCoolingMenu) this.f_97732_).getFluidCapacity(tank) + " mB"), mouseX, mouseY);
        }
    }

    @Override
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        super.m_280072_(graphics, mouseX, mouseY);
        // These rectangles use the same origins as the drawing calls, with each tank 8 by 33
        // pixels.
        renderEnergyTooltip(graphics, mouseX, mouseY, this.f_97735_ + 155, this.f_97736_ + 31);
        renderTankTooltip(graphics, mouseX, mouseY, this.f_97735_ + 52, this.f_97736_ + 33, 8, 33, 0);
        renderTankTooltip(graphics, mouseX, mouseY, this.f_97735_ + 64, this.f_97736_ + 33, 8, 33, 1);
        renderTankTooltip(graphics, mouseX, mouseY, this.f_97735_ + 143, this.f_97736_ + 33, 8, 33, 2);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Two 5 by 5 buttons sit below tanks 0 and 1 and send a ChemicalReactorDrainPacket with
        // that tank index; tank 2 gets no button. They are placed from the screen origin each time
        // m_7856_ runs.
        this.m_142416_(Button.m_253074_(Component.m_237119_(), btn -> {
            ModNetwork.CHANNEL.sendToServer(new ChemicalReactorDrainPacket(0, this.pos));
        }).m_252987_(this.f_97735_ + 53, this.f_97736_ + 68, 5, 5).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237119_(), btn -> {
            ModNetwork.CHANNEL.sendToServer(new ChemicalReactorDrainPacket(1, this.pos));
        }).m_252987_(this.f_97735_ + 65, this.f_97736_ + 68, 5, 5).m_253136_());
    }
}
