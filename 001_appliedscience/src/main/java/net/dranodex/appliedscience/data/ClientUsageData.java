/*
 * Two mutable static fields, starting at 0 and null.
 */
package net.dranodex.appliedscience.data;

public class ClientUsageData {
    public static int requiredInt = 0;
    public static String issueType = null;
}
