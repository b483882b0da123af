/*
 * Declares three upgrade kinds: ENERGY, COOLANT and SPEED.
 */
package net.dranodex.appliedscience.data;

public enum UpgradeType {
    ENERGY,
    COOLANT,
    SPEED
}
