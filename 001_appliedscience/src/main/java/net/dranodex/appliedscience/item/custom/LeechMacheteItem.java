/*
 * Machete variant that keeps the parent's construction and tooltip, draws with its own client
 * renderer and appends one fixed red, bold tooltip line.
 */
package net.dranodex.appliedscience.item.custom;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.dranodex.appliedscience.client.renderer.LeechMacheteItemRenderer;

import org.jetbrains.annotations.Nullable;

public class LeechMacheteItem extends MacheteItem {

    private static final int leechValue = 1;

    public LeechMacheteItem(Item.Properties pProperties, Tier pTier) {
        super(pProperties, pTier);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer){
        consumer.accept(new IClientItemExtensions() {
            private LeechMacheteItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // The renderer is built lazily on the first request and reused by this extension
                // after that.
                if (renderer == null){
                        renderer = new LeechMacheteItemRenderer();
                    }


                return renderer;
            }
        });

    }



    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        // Added on every tooltip after the parent's lines, with no condition; both styles apply to
        // this one component.
        pTooltipComponents.add(Component.m_237113_("MANKIND IS DEAD. BLOOD IS FUEL. HELL IS FULL").m_130940_(ChatFormatting.RED).m_130940_(ChatFormatting.BOLD));


    }
}
