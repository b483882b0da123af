/*
 * Modifier applicator item fixed to Modifiers.ModifierTypes.POTION_DURATION, whose client
 * extension supplies a PotionDurationModifierApplicatorRenderer for drawing.
 */
package net.dranodex.appliedscience.item.custom;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.dranodex.appliedscience.client.renderer.PotionDurationModifierApplicatorRenderer;
import net.dranodex.appliedscience.item.api.Modifiers;

public class PotionDurationModifierApplicator extends ModifierApplicator {

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private PotionDurationModifierApplicatorRenderer renderer;
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // The renderer is built on the first getCustomRenderer call and reused, one
                // instance per extension object.
                if (renderer == null) {
                    renderer = new PotionDurationModifierApplicatorRenderer();
                }
                return renderer;
            }
        });
    }

    public PotionDurationModifierApplicator(Item.Properties pProperties, Modifiers.ModifierTypes modifierType) {
        // The parent always receives POTION_DURATION as the modifier type.
        super(pProperties, Modifiers.ModifierTypes.POTION_DURATION);
    }
}
