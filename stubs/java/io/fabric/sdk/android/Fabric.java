// Plain stand-in for the crash-reporting service's set-up (not rebuilt): it does nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    /**
     * Starts none of the kits, unlike Fabric.
     */
    public static void with(Context context, Object... kits) {
    }
}
