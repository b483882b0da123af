/*
 * A plain item with no behaviour beyond the base Item and its properties.
 */
package net.dranodex.appliedscience.item.custom;

import net.minecraft.world.item.Item;

public class DegenerateMatterItem extends Item {
    public DegenerateMatterItem(Properties properties) {
        super(properties);
    }
}
