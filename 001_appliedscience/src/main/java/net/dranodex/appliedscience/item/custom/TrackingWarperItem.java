/*
 * Sets up an energy-holding item by passing AcceptsEnergyItem a capacity of 100,000 and receive
 * and extract limits of 100,000 each.
 */
package net.dranodex.appliedscience.item.custom;

public class TrackingWarperItem extends AcceptsEnergyItem {
    private static final int capacity = 100000;
    private static final int maxReceive = 100000;
    private static final int energy_extracted = 20000;
    private static final int maxExtract = 100000;

    public TrackingWarperItem(Properties properties) {
        super(properties, capacity, maxReceive, maxExtract);
    }
}
