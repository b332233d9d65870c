// Plain stand-in for the analytics service (not rebuilt): events go to the log.
package com.c.a.a;

import android.util.Log;

public class a_2 {
    private static final a_2 instance = new a_2();

    /** getInstance */
    public static a_2 c() {
        return instance;
    }

    /** logCustom */
    public void a(k event) {
        Log.i("Analytics", event.toString());
    }
}
