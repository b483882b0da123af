/*
 * Item that holds a processing-speed factor, fixed at construction and read through its getter by
 * other code.
 */
package net.dranodex.appliedscience.item.custom;

import net.minecraft.world.item.Item;

public class DrillHeadItem extends Item {

    private final float processingSpeedFactor;

    public DrillHeadItem(Properties pProperties, float processingSpeedFactor) {
        super(pProperties);
        this.processingSpeedFactor = processingSpeedFactor;
    }

    public float getProcessingSpeedFactor() {
        return processingSpeedFactor;
    }

}
