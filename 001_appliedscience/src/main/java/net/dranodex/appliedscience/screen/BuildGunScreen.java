/*
 * Shows every registered block except air as an icon grid of 11 columns by 9 rows. A left click on
 * an icon sends that block to the server and closes the screen. The list is built once at
 * construction and nothing scrolls, so only the first 99 entries can be shown or picked. Labels
 * are not drawn.
 */
package net.dranodex.appliedscience.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;
import net.dranodex.appliedscience.data.network.ModNetwork;
import net.dranodex.appliedscience.data.packet.SelectBlockPacket;

public class BuildGunScreen extends AbstractContainerScreen<BuildGunMenu> {
    /**
     * The grid index row * COLUMNS + col maps a cell to an entry, in the registry's iteration
     * order.
     */
    private final List<ItemStack> usableBlocks;

    private static final int COLUMNS = 11;
    private static final int SLOT_SIZE = 18;
    private static final int ROW_GAP = 4;
    private static final int VISIBLE_ROWS = 9;
    private static final int PANEL_WIDTH = 228;
    private static final int PANEL_HEIGHT = 228;

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("appliedscience", "textures/gui/build_gun_gui.png");

    @Override
    protected void m_7856_() {
        super.m_7856_();
    }

    public BuildGunScreen(BuildGunMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);

        // Set in the constructor, so the 228x228 size is already in place before init runs.
        this.f_97727_ = PANEL_HEIGHT;
        this.f_97726_ = PANEL_WIDTH;

        this.usableBlocks = ForgeRegistries.BLOCKS.getValues().stream()
                .filter(block -> block != Blocks.f_50016_)
                .map(ItemStack::new)
                .collect(Collectors.toList());
    }

    @Override
    protected void m_7286_(GuiGraphics pGuiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // Copies a 228x228 region starting at texture coordinate (9, 8) of a 256x256 sheet, with
        // blending enabled only around this call.
        pGuiGraphics.m_280163_(TEXTURE,
                this.f_97735_, this.f_97736_,
                9f, 8f,
                this.f_97726_, this.f_97727_,
                256, 256);

        RenderSystem.disableBlend();
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public void m_88315_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        // The break only leaves the column loop; once entries run out, each later row breaks at
        // column 0. Icons are drawn before super, so anything super renders lands on top.
        for (int row = 0; row < VISIBLE_ROWS; row++) {
            for (int col = 0; col < COLUMNS; col++) {
                int index = row * COLUMNS + col;
                if (index >= usableBlocks.size()) break;
                int x = this.f_97735_ + 7 + col * SLOT_SIZE;
                // Cells are 18 px wide and 22 px apart vertically. Index 25 is row 2, column 3,
                // drawn at (61, 68) from the panel origin.
                int y = this.f_97736_ + 24 + row * (SLOT_SIZE + ROW_GAP);
                pGuiGraphics.m_280480_(usableBlocks.get(index), x, y);
            }
        }
        super.m_88315_(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
    }
    @Override
    public boolean m_6375_(double pMouseX, double pMouseY, int pButton) {
        if (pButton == 0) {
            for (int row = 0; row < VISIBLE_ROWS; row++) {
                for (int col = 0; col < COLUMNS; col++) {
                    int x = this.f_97735_ + 7 + col * SLOT_SIZE;
                    int y = this.f_97736_ + 24 + row * (SLOT_SIZE + ROW_GAP);
                    // Only the 16x16 icon area counts, so the 2 px column gaps and 6 px row gaps
                    // select nothing.
                    if (pMouseX >= x && pMouseX < x + 16 &&
                            pMouseY >= y && pMouseY < y + 16) {
                        int index = row * COLUMNS + col;
                        // Cells past the end of the list fall through to the default click
                        // handling.
                        if (index < usableBlocks.size()) {
                            ItemStack stack = usableBlocks.get(index);
                            onBlockSelected(stack);
                            return true;
                        }
                    }
                }
            }
        }
        return super.m_6375_(pMouseX, pMouseY, pButton);
    }
    private void onBlockSelected(ItemStack stack) {
        // A stack whose item is not a BlockItem is sent as air; the screen closes right after
        // sending.
        ModNetwork.CHANNEL.sendToServer(new SelectBlockPacket(stack.m_41720_() instanceof BlockItem blockItem ? blockItem.m_40614_() : Blocks.f_50016_));
        this.m_7379_();
    }
    @Override
    protected void m_280003_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {

    }

}
