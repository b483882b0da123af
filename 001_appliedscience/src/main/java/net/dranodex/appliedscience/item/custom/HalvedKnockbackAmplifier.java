/*
 * Gives an AmpApplicator item that adds a custom renderer and a tooltip line, while the knockback
 * change itself is not applied anywhere in this class. Whether the tooltip shows its detail line
 * or a hint depends on Screen.m_96638_.
 */
package net.dranodex.appliedscience.item.custom;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.dranodex.appliedscience.client.renderer.HalvedKnockbackAmplifierItemRenderer;
import net.dranodex.appliedscience.item.api.Modifiers;

import org.jetbrains.annotations.Nullable;

public class HalvedKnockbackAmplifier extends AmpApplicator {
    /**
     * The modifier type is only forwarded to AmpApplicator.
     */
    public HalvedKnockbackAmplifier(Item.Properties pProperties, Modifiers.ModifierTypes modifierType) {
        super(pProperties, modifierType);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // The renderer is built lazily on the first getCustomRenderer call and then reused.
        consumer.accept(new IClientItemExtensions() {
            private HalvedKnockbackAmplifierItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (this.renderer == null) {
                    this.renderer = new HalvedKnockbackAmplifierItemRenderer();
                }
                return this.renderer;
            }
        });
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        // Calling super first keeps the parent's tooltip lines above the line added here.
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        // Only one of the two lines is added on each call, never both.
        if (Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237113_("Reduce all incoming knockback by 75%")
                    .m_130940_(ChatFormatting.RED));
        } else {
            pTooltipComponents.add(Component.m_237113_("Hold SHIFT for more info").m_130940_(ChatFormatting.DARK_GRAY));
        }
    }
}
