/*
 * Lists four armor pieces plus an ANY constant.
 */
package net.dranodex.appliedscience.data;

public enum ArmorTypeUpgrade {
    HELMET,
    CHESTPLATE,
    LEGGINGS,
    BOOTS,
    ANY
}
