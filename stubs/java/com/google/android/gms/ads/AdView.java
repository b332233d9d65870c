// Plain stand-in for the ads service's banner (not rebuilt): an empty view that loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** loadAd */
    public void a(c_2 request) {
    }

    /** pause */
    public void b() {
    }

    /** resume */
    public void a() {
    }

    /** destroy */
    public void c() {
    }
}
