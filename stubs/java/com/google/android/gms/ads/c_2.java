// Plain stand-in for the ads service's request (not rebuilt).
package com.google.android.gms.ads;

public class c_2 {
    /** Builder */
    public static class a_2 {
        /** build */
        public c_2 a() {
            return new c_2();
        }
    }
}
