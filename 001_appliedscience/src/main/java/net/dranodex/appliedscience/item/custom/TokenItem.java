/*
 * Plain item that adds no behavior to what Item already provides.
 */
package net.dranodex.appliedscience.item.custom;

import net.minecraft.world.item.Item;

public class TokenItem extends Item {
    public TokenItem(Item.Properties pProperties) {
        super(pProperties);
    }
}
