// Stand-in for the event bus's thread enforcer; b allows the main thread only.
package com.d.a;

import android.os.Looper;

public class i {
    public static final i b = new i();

    void a() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Event bus accessed from a thread other than main");
        }
    }
}
