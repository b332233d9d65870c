// Plain stand-in for the crash-reporting service's set-up (not rebuilt): it does nothing.
package a.a.a.a;

import android.content.Context;

public class c_2 {
    /** with(Context, kits...) */
    public static void a(Context context, Object... kits) {
    }
}
