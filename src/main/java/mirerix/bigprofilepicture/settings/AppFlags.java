/*
 * Static, mutable switches shared by the whole process; MainFragment reads showAds to decide
 * whether to load an ad.
 */
package mirerix.bigprofilepicture.settings;

/**
 * Global feature switches.
 */
public class AppFlags {
    // Show ads.
    public static boolean showAds = true;

    public static boolean enableSearch = true;

    public static int retryLimit = 1;

    public static boolean enableHistory = true;

    public static int minVersion;

}
