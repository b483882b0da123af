/*
 * Picks the texture for worn nuclear armor boots from the stack being drawn. GeckoArmorStyleUtil
 * turns the stack's color tag into a path, and an empty result falls back to the stock nuclear
 * armor texture.
 */
package net.dranodex.appliedscience.client.renderer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.dranodex.appliedscience.client.GeckoArmorStyleUtil;
import net.dranodex.appliedscience.client.model.NuclearArmorBootsModel;
import net.dranodex.appliedscience.item.armor.NuclearArmorBoots;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class NuclearArmorBootsRenderer extends GeoArmorRenderer<NuclearArmorBoots> {
    @Override
    public ResourceLocation getTextureLocation(NuclearArmorBoots animatable) {
        // Reads the renderer's currentStack, because the color tag lives on the stack and not on
        // the item passed in.
        ItemStack stack = this.currentStack;
        String path = GeckoArmorStyleUtil.getPathFromColorTag(stack);
        return new ResourceLocation("appliedscience", path.isEmpty() ? "textures/item/nuclear_armor.png" : path);
    }
    public NuclearArmorBootsRenderer() {
        super(new NuclearArmorBootsModel());
    }

}
