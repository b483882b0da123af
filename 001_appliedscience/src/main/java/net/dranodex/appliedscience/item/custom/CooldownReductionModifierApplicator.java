/*
 * Defines the cooldown reduction modifier applicator item, a ModifierApplicator fixed to the
 * COOLDOWN_REDUCTION modifier type, and links it to its GeckoLib renderer through Forge's client
 * item extensions. Forge calls initializeClient to get an extension whose getCustomRenderer
 * returns that renderer.
 */
package net.dranodex.appliedscience.item.custom;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.dranodex.appliedscience.client.renderer.CooldownReductionModifierApplicatorRenderer;
import net.dranodex.appliedscience.item.api.Modifiers;

public class CooldownReductionModifierApplicator extends ModifierApplicator {

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private CooldownReductionModifierApplicatorRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // The renderer is built lazily on the first request and reused afterward, so each
                // extension instance holds at most one renderer.
                if (renderer == null) {
                    renderer = new CooldownReductionModifierApplicatorRenderer();
                }
                return renderer;
            }
        });
    }

    public CooldownReductionModifierApplicator(Item.Properties pProperties, Modifiers.ModifierTypes modifierType) {
        // The super call passes COOLDOWN_REDUCTION whatever modifierType is given.
        super(pProperties, Modifiers.ModifierTypes.COOLDOWN_REDUCTION);
    }
}
