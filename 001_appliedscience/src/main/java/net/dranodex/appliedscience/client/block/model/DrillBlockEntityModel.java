/*
 * Chooses the placed drill's texture from its installed head, while the geometry and animation
 * stay fixed. getTextureResource reads slot 18 of the entity's itemStackHandler on every call and
 * maps each of four known drill heads to its own texture, falling back to a no-drill texture.
 * Because nothing is cached, the look follows the slot's contents.
 */
package net.dranodex.appliedscience.client.block.model;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.dranodex.appliedscience.block.entity.DrillBlockEntity;
import net.dranodex.appliedscience.item.ModItems;

import software.bernie.geckolib.model.GeoModel;

public class DrillBlockEntityModel extends GeoModel<DrillBlockEntity> {
    @Override
    public ResourceLocation getModelResource(DrillBlockEntity animatable) {
        return new ResourceLocation("appliedscience", "geo/drill_block.geo.json");
    }

    @Override
    public ResourceLocation getAnimationResource(DrillBlockEntity animatable) {
        return new ResourceLocation("appliedscience", "animations/drill_block.animation.json");
    }

    @Override
    public ResourceLocation getTextureResource(DrillBlockEntity animatable) {
        // Slot 18 holds the drill head, which picks the texture
        Item bit = animatable.itemStackHandler.getStackInSlot(18).m_41720_();
        // The checks run in this order and the first match wins. Each one compares against the
        // registered item obtained through get() on the ModItems entry.
        if (bit.equals(ModItems.IRON_DRILL_HEAD_ITEM.get()))
            return new ResourceLocation("appliedscience", "textures/block/drill_block_iron.png");
        if (bit.equals(ModItems.DIAMOND_DRILL_HEAD_ITEM.get()))
            return new ResourceLocation("appliedscience", "textures/block/drill_block_diamond.png");
        if (bit.equals(ModItems.NETHERITE_DRILL_HEAD_ITEM.get()))
            return new ResourceLocation("appliedscience", "textures/block/drill_block_netherite.png");
        // The max-tier head uses the titanium texture file.
        if (bit.equals(ModItems.MAX_DRILL_HEAD_ITEM.get()))
            return new ResourceLocation("appliedscience", "textures/block/drill_block_titanium.png");
        // Any value that matched none of the four heads lands here, and the drill is drawn with no
        // head.
        return new ResourceLocation("appliedscience", "textures/block/drill_block_no_drill.png");
    }

}
