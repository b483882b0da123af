// Stand-in for GeckoLib's entry class: initialize() only records that it was called.
package software.bernie.geckolib;

public final class GeckoLib {
    public static final String MOD_ID = "geckolib";
    private static boolean initialized;

    public static synchronized void initialize() {
        initialized = true;
    }
}
