/*
 * An item that is a ModifierApplicator for the ATTACKS_DEAL_WITHER modifier type. On the client it
 * hands the extension consumer an object whose getCustomRenderer supplies a
 * WitherModifierApplicatorRenderer.
 */
package net.dranodex.appliedscience.item.custom;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.dranodex.appliedscience.client.renderer.WitherModifierApplicatorRenderer;
import net.dranodex.appliedscience.item.api.Modifiers;

public class WitherModifierApplicator extends ModifierApplicator {
    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {

        consumer.accept(new IClientItemExtensions() {

            // This stays null until the first getCustomRenderer call. After that the same instance
            // is returned, so each extension object builds at most one renderer, and only when
            // first asked.
            private WitherModifierApplicatorRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null)
                    renderer = new WitherModifierApplicatorRenderer();

                return renderer;
            }

        });

    }
    public WitherModifierApplicator(Item.Properties pProperties, Modifiers.ModifierTypes modifierType) {
        super(pProperties, Modifiers.ModifierTypes.ATTACKS_DEAL_WITHER);
    }
}
