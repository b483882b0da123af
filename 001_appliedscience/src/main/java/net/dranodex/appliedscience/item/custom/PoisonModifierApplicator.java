/*
 * Applies the poison attack modifier through a ModifierApplicator and supplies a lazily built
 * client renderer of its own.
 */
package net.dranodex.appliedscience.item.custom;

import net.dranodex.appliedscience.item.api.Modifiers;

public class PoisonModifierApplicator extends ModifierApplicator {
    @Override
    public void initializeClient(java.util.function.Consumer<net.minecraftforge.client.extensions.common.IClientItemExtensions> consumer) {
        consumer.accept(new net.minecraftforge.client.extensions.common.IClientItemExtensions() {
            private net.dranodex.appliedscience.client.renderer.PoisonModifierApplicatorRenderer renderer;

            @Override
            public net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // The renderer is created on the first request and reused afterwards.
                if (renderer == null) renderer = new net.dranodex.appliedscience.client.renderer.PoisonModifierApplicatorRenderer();
                return renderer;
            }
        });
    }
    public PoisonModifierApplicator(Properties pProperties, Modifiers.ModifierTypes modifierType) {
        // The superclass always gets ATTACKS_DEAL_POISON. The modifierType argument is not read.
        super(pProperties, Modifiers.ModifierTypes.ATTACKS_DEAL_POISON);
    }
}
