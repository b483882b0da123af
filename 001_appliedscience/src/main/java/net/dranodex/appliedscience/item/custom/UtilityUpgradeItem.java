package net.dranodex.appliedscience.item.custom;

import net.minecraft.world.item.Item;
import net.dranodex.appliedscience.data.ArmorTypeUpgrade;

/**
 * Holds only the ArmorTypeUpgrade given at construction. The field is final and never reassigned.
 */
public class UtilityUpgradeItem extends Item {
    private final ArmorTypeUpgrade armorTypeUpgrade;

    /*
        Gets what armor types an item can apply to and what its default upgrades are
     */
    public ArmorTypeUpgrade getArmorTypeUpgrade() {
        return armorTypeUpgrade;
    }

    public UtilityUpgradeItem(Properties pProperties, ArmorTypeUpgrade armorTypeUpgrade) {
        super(pProperties);
        this.armorTypeUpgrade = armorTypeUpgrade;
    }
}
