/*
 * Modifier applicator item that passes BREAK_SPEED to its parent and gives itself a custom
 * renderer.
 */
package net.dranodex.appliedscience.item.custom;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.dranodex.appliedscience.client.renderer.BreakSpeedModifierApplicatorRenderer;
import net.dranodex.appliedscience.item.api.Modifiers;

public class BreakSpeedModifierApplicator extends ModifierApplicator{
    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private BreakSpeedModifierApplicatorRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // The renderer is created on the first request from this client extension and then
                // reused for later requests.
                if (renderer == null) {
                    renderer = new BreakSpeedModifierApplicatorRenderer();
                }
                return renderer;
            }


        });
    }

    public BreakSpeedModifierApplicator(Properties pProperties, Modifiers.ModifierTypes modifierType) {
        super(pProperties, Modifiers.ModifierTypes.BREAK_SPEED);
    }
}
