package net.dranodex.appliedscience.block.entity;

// Placeholder for the juicing station; not implemented yet
public class JuicingStationBlockEntity {
}
