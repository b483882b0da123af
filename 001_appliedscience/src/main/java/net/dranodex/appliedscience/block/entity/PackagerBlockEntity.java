/*
 * Declares an empty packager class with no fields or behaviour.
 */
package net.dranodex.appliedscience.block.entity;

public class PackagerBlockEntity {}
