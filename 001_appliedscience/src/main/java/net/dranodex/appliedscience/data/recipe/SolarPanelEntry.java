/*
 * Record holding the energy a solar panel entry generates.
 */
package net.dranodex.appliedscience.data.recipe;

public record SolarPanelEntry(
        int energyGenerated
) {
}
