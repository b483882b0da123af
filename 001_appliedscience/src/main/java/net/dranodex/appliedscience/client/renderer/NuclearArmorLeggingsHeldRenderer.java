/*
 * Picks the texture for nuclear armor leggings drawn as an item rather than worn.
 * GeckoArmorStyleUtil derives a path from the stack's color tag, falling back to the stock nuclear
 * armor texture when it is empty.
 */
package net.dranodex.appliedscience.client.renderer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.dranodex.appliedscience.client.GeckoArmorStyleUtil;
import net.dranodex.appliedscience.client.model.NuclearArmorLeggingsModel;
import net.dranodex.appliedscience.item.armor.NuclearArmorLeggings;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class NuclearArmorLeggingsHeldRenderer extends GeoItemRenderer<NuclearArmorLeggings> {
    @Override
    public ResourceLocation getTextureLocation(NuclearArmorLeggings animatable) {
        // currentItemStack supplies the per-stack color tag, which the animatable item argument
        // does not carry.
        ItemStack stack = this.currentItemStack;
        String path = GeckoArmorStyleUtil.getPathFromColorTag(stack);
        return new ResourceLocation("appliedscience", path.isEmpty() ? "textures/item/nuclear_armor.png" : path);
    }
    public NuclearArmorLeggingsHeldRenderer() {
        super(new NuclearArmorLeggingsModel());
    }
}
