/*
 * A plain item with no behaviour beyond the base Item class.
 */
package net.dranodex.appliedscience.item.custom;

import net.minecraft.world.item.Item;

public class ConceptLatticeItem extends Item {
    public ConceptLatticeItem(Properties pProperties) {
        super(pProperties);
    }
}
