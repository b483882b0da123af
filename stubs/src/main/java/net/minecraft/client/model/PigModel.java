// Stand-in for Minecraft's PigModel: the pig model; posing and drawing are no-ops.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public class PigModel<T extends Entity> extends EntityModel<T> {
    private final ModelPart root;

    public PigModel(ModelPart root) { this.root = root; }
}
