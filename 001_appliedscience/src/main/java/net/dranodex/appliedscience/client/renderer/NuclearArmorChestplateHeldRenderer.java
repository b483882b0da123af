/*
 * Picks the texture for a nuclear armor chestplate drawn as an item rather than worn. The path
 * comes from the stack's color tag via GeckoArmorStyleUtil, with the stock nuclear armor texture
 * used when that path is empty.
 */
package net.dranodex.appliedscience.client.renderer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.dranodex.appliedscience.client.GeckoArmorStyleUtil;
import net.dranodex.appliedscience.client.model.NuclearArmorChestplateModel;
import net.dranodex.appliedscience.item.armor.NuclearArmorChestplate;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class NuclearArmorChestplateHeldRenderer extends GeoItemRenderer<NuclearArmorChestplate> {
    @Override
    public ResourceLocation getTextureLocation(NuclearArmorChestplate animatable) {
        // currentItemStack is GeoItemRenderer's stack field. It is read because the item argument
        // carries no per-stack color tag.
        ItemStack stack = this.currentItemStack;
        String path = GeckoArmorStyleUtil.getPathFromColorTag(stack);
        return new ResourceLocation("appliedscience", path.isEmpty() ? "textures/item/nuclear_armor.png" : path);
    }
    public NuclearArmorChestplateHeldRenderer() {
        super(new NuclearArmorChestplateModel());
    }
}
