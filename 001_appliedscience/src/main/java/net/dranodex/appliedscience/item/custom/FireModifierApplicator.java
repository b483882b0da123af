/*
 * Modifier applicator item that always hands ATTACKS_DEAL_FIRE to its superclass as the modifier
 * type. It supplies a FireModifierApplicatorRenderer as its custom item renderer.
 */
package net.dranodex.appliedscience.item.custom;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.dranodex.appliedscience.client.renderer.FireModifierApplicatorRenderer;
import net.dranodex.appliedscience.item.api.Modifiers;

public class FireModifierApplicator extends ModifierApplicator {


    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // The renderer is created on the first request and reused afterwards.
        consumer.accept(new IClientItemExtensions() {
            private FireModifierApplicatorRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null)
                    renderer = new FireModifierApplicatorRenderer();
                return renderer;
            }
        });
    }

    public FireModifierApplicator(Properties properties, Modifiers.ModifierTypes modifierType) {
        super(properties, Modifiers.ModifierTypes.ATTACKS_DEAL_FIRE);
    }
}
