package net.dranodex.appliedscience.client;

import net.dranodex.appliedscience.overlay.BlockScannerResult;
import net.dranodex.appliedscience.overlay.MobScannerResult;
import net.dranodex.appliedscience.overlay.SpeedScannerResult;

/**
 * Client-side state shared between scanner handlers and overlays.
 */

public class ClientData {
    /**
     * Null means there is no result to draw. Scanner handlers replace these each tick and clear
     * them on release.
     */
    public static MobScannerResult currentScan = null;
    public static BlockScannerResult currentBlockScan = null;
    public static SpeedScannerResult currentSpeedScan = null;
    //time of death
    public static long clientDeathAt = 0L;
}
