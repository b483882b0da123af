/*
 * Unmodifiable List.of table of solar panel entries, with one entry generating 4.
 */
package net.dranodex.appliedscience.data.recipe;

import java.util.List;

public class SolarPanelRecipes {
    public static final List<SolarPanelEntry> ENTRIES = List.of(
            new SolarPanelEntry(4)
    );
}
