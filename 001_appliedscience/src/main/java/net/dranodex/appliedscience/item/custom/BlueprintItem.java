/*
 * Plain item with no behaviour beyond the base Item.
 */
package net.dranodex.appliedscience.item.custom;

import net.minecraft.world.item.Item;

public class BlueprintItem extends Item {

    public BlueprintItem(Properties pProperties) {
        super(pProperties);
    }
}
