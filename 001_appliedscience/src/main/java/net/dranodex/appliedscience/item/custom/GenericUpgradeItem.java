/*
 * Item that carries an upgrade factor and an UpgradeType, both fixed at construction, and exposes
 * them through getters so that other code can read what this upgrade provides.
 */
package net.dranodex.appliedscience.item.custom;

import net.minecraft.world.item.Item;
import net.dranodex.appliedscience.data.UpgradeType;

public class GenericUpgradeItem extends Item {

    private int upgradeFactor;

    private UpgradeType upgradeType;

    public GenericUpgradeItem(Properties properties, int upgradeFactor, UpgradeType upgradeType) {
        super(properties);

        this.upgradeFactor = upgradeFactor;
        this.upgradeType = upgradeType;
    }

    public int getUpgradeFactor() {
        return this.upgradeFactor;
    }

    public UpgradeType getUpgradeType() {
        return this.upgradeType;
    }

}
