/*
 * Picks the texture for nuclear armor boots drawn as an item rather than worn. A path derived from
 * the stack's color tag is used when non-empty, otherwise the stock nuclear armor texture.
 */
package net.dranodex.appliedscience.client.renderer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.dranodex.appliedscience.client.GeckoArmorStyleUtil;
import net.dranodex.appliedscience.client.model.NuclearArmorBootsModel;
import net.dranodex.appliedscience.item.armor.NuclearArmorBoots;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class NuclearArmorHeldBootsRenderer extends GeoItemRenderer<NuclearArmorBoots> {
    @Override
    public ResourceLocation getTextureLocation(NuclearArmorBoots animatable) {
        // The item renderer keeps its stack in currentItemStack, the counterpart of currentStack
        // in the worn-armor renderers.
        ItemStack stack = this.currentItemStack;
        String path = GeckoArmorStyleUtil.getPathFromColorTag(stack);
        return new ResourceLocation("appliedscience", path.isEmpty() ? "textures/item/nuclear_armor.png" : path);
    }
    public NuclearArmorHeldBootsRenderer() {
        super(new NuclearArmorBootsModel());
    }
}
