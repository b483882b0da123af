/*
 * AmpApplicator subclass that swaps in its own renderer and appends a tooltip line that depends on
 * Screen.m_96638_. Any behaviour beyond drawing and tooltip text comes from AmpApplicator. The
 * modifier type is handed to the superclass unchanged.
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
import net.dranodex.appliedscience.client.renderer.NegationAmplifierRenderer;
import net.dranodex.appliedscience.item.api.Modifiers;

import org.jetbrains.annotations.Nullable;

public class NegationAmplifier extends AmpApplicator {
    /**
     * The modifier type is forwarded as given; the subclass stores no state of its own.
     */
    public NegationAmplifier(Item.Properties properties, Modifiers.ModifierTypes modifierType) {
        super(properties, modifierType);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // Overrides the superclass client hook so this item draws with NegationAmplifierRenderer,
        // created on first request and reused afterwards.
        consumer.accept(new IClientItemExtensions() {
            private NegationAmplifierRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null)
                    renderer = new NegationAmplifierRenderer();
                return renderer;
            }
        });
    }


    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
        // Calls the superclass first so its lines come before the line added here.
        super.m_7373_(stack, level, tooltipComponents, isAdvanced);
        if (Screen.m_96638_()) {
            // The five-minute figure is only text here; nothing in this class enforces it.
            tooltipComponents.add(Component.m_237113_("Negate death passively once every 5 minutes")
                    .m_130940_(ChatFormatting.RED));
        } else {
            // Shown when Screen.m_96638_ returns false; it prompts for the detailed line above.
            tooltipComponents.add(Component.m_237113_("Hold SHIFT for more info")
                    .m_130940_(ChatFormatting.DARK_GRAY));
        }
    }
}
