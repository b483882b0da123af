/*
 * A utility upgrade item that passes its properties and ArmorTypeUpgrade straight to
 * UtilityUpgradeItem and adds no behaviour of its own.
 */
package net.dranodex.appliedscience.item.custom;

import net.minecraft.world.item.Item;
import net.dranodex.appliedscience.data.ArmorTypeUpgrade;

public class ColorSwitchingUtilityUpgradeItem extends UtilityUpgradeItem {
    public ColorSwitchingUtilityUpgradeItem(Item.Properties pProperties, ArmorTypeUpgrade armorTypeUpgrade) {
        super(pProperties, armorTypeUpgrade);
    }
}
