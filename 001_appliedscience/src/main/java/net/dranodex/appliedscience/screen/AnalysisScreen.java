/*
 * Client screen for the analysis block that reads the item in the block entity's first handler
 * slot on each label pass and draws a fixed description for four known items in half-size wrapped
 * text. getDescription maps the stack to its text. m_280003_ fetches the stack through the
 * item-handler capability, scales the pose, and draws either that description or a literal NULL.
 */
package net.dranodex.appliedscience.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.dranodex.appliedscience.block.ModBlocks;
import net.dranodex.appliedscience.item.ModItems;

public class AnalysisScreen extends BaseBlockScreen<AnalysisMenu> {

    private final BlockPos pos;

    public AnalysisScreen(AnalysisMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, new ResourceLocation("appliedscience", "textures/gui/analysis_gui.png"));
        this.pos = menu.getBlockEntity().m_58899_();
    }

    /**
     * Checks run in order and return on the first match, and any other item yields the literal
     * text NULL.
     */
    private Component getDescription(ItemStack stack) {
        if (stack.m_150930_(ModItems.IRON_PLATE.get())) {
            return Component.m_237113_("Iron ingots are great, sure, they're durable, but are they small? No, they aren't. Which is exactly why this little bit of engineering genius exists. The template for it was skillfully created by hitting an iron ingot with a very large hammer.");
        }
        if (stack.m_150930_(ModItems.COPPER_BATTERY.get())) {
            return Component.m_237113_("One could consider this flawed, useless even and one would be correct to do so but what other company provides power generation at such a low cost? Nexitech thinks you should be grateful for getting anything at all. ");
        }
        // Blocks are compared through their item form from m_5456_, because the slot holds item
        // stacks.
        if (stack.m_150930_(ModBlocks.MACHINE_FRAME.get().m_5456_())) {
            return Component.m_237113_("The most fundamental base of engineering, the frame. This frame balances the durability and thinness of iron plating with the entirely unnecessary extravagance of gold.  Nexitech believes that gold should be required in the making of this component because it looks better. The gold serves no actual function.");
        }
        if (stack.m_150930_(ModBlocks.RUTILE_SAND_BLOCK.get().m_5456_())) {
            return Component.m_237113_("Rich in Rutile, and impossible to find.  The Rutile Sand Block is essential in titanium processing, Nexitech highly advises first mining the block before trying to use it. Specifically with a shovel of the diamond variety (note that specifically with a shovel means NOT with a pickaxe. Or axe. Or hoe.");
        }
        return Component.m_237113_("NULL");
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Falls back to ItemStack.f_41583_ when the block entity exposes no item handler
        // capability, so the code below always has a stack to test.
        ItemStack stack = this.f_97732_.getBlockEntity().getCapability(ForgeCapabilities.ITEM_HANDLER).map(cap -> cap.getStackInSlot(0)).orElse(ItemStack.f_41583_);
        Component text = getDescription(stack);

        guiGraphics.m_280168_().m_85836_();
        float scaleX = 0.5f;
        float scaleY = 0.5f;
        guiGraphics.m_280168_().m_85841_(scaleX, scaleY, 1.0f);

        // Coordinates are divided by the 0.5 factors so that, after the scaling above, they land
        // where the unscaled values would: 50/0.5 = 100 and 21/0.5 = 42 in scaled units, and the
        // 230-unit wrap width covers 115 on screen.
        int targetX = (int) (50 / scaleX);
        int targetY = (int) (21 / scaleY);
        int wrapWidth = (int) (115 / scaleX);

        // When m_41619_ reports true, the else branch draws a single unwrapped NULL instead of the
        // description.
        if (!stack.m_41619_())
        {
            guiGraphics.m_280554_(f_96547_, text, targetX, targetY, wrapWidth, 0x0014FC2B);
        }
        else {
            guiGraphics.m_280488_(f_96547_, "NULL", targetX, targetY, 0x0014FC2B);
        }

        // Closes the m_85836_ call above so the 0.5 scale does not carry into later drawing on
        // this GuiGraphics.
        guiGraphics.m_280168_().m_85849_();
    }

    @Override
    protected void m_7286_(GuiGraphics pGuiGraphics, float partialTick, int mouseX, int mouseY) {
        super.m_7286_(pGuiGraphics, partialTick, mouseX, mouseY);
    }
}
