/*
 * Draws the cautious roamer entity as a pig: it uses a pig model built from a model part the
 * context supplies, and the stock pig texture.
 */
package net.dranodex.appliedscience.mob.renderer;

import net.minecraft.client.model.PigModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.mob.monster.CautiousRoamerEntity;

public class ThrowawayRenderer
        extends MobRenderer<CautiousRoamerEntity, PigModel<CautiousRoamerEntity>> {
    /**
     * The path resolves in the "minecraft" namespace rather than this mod's, and one instance is
     * shared by all renderers.
     */
    private static final ResourceLocation TEXTURE =
        new ResourceLocation("minecraft", "textures/entity/pig/pig.png");

    public ThrowawayRenderer(EntityRendererProvider.Context ctx) {
        // 0.7f is the shadow radius MobRenderer takes.
        super(ctx, new PigModel<>(ctx.m_174023_(ModelLayers.f_171205_)), 0.7f);
    }

    @Override
    public ResourceLocation m_5478_(CautiousRoamerEntity entity) {
        return TEXTURE;
    }
}
