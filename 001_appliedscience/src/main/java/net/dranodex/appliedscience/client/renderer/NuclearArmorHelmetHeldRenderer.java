/*
 * Picks the texture for a nuclear armor helmet drawn as an item. GeckoArmorStyleUtil turns the
 * stack's color tag into a path, and the stock nuclear armor texture is used when that path is
 * empty.
 */
package net.dranodex.appliedscience.client.renderer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.dranodex.appliedscience.client.GeckoArmorStyleUtil;
import net.dranodex.appliedscience.client.model.NuclearArmorHelmetModel;
import net.dranodex.appliedscience.item.armor.NuclearArmorHelmet;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class NuclearArmorHelmetHeldRenderer extends GeoItemRenderer<NuclearArmorHelmet> {
    @Override
    public ResourceLocation getTextureLocation(NuclearArmorHelmet animatable) {
        // The per-stack color tag is read from currentItemStack, since the animatable argument is
        // the shared item type.
        ItemStack stack = this.currentItemStack;
        String path = GeckoArmorStyleUtil.getPathFromColorTag(stack);
        return new ResourceLocation("appliedscience", path.isEmpty() ? "textures/item/nuclear_armor.png" : path);
    }
    public NuclearArmorHelmetHeldRenderer() {
        super(new NuclearArmorHelmetModel());
    }
}
