// Plain stand-in for the ads service's interstitial (not rebuilt): loading marks it loaded, and
// showing it opens a plain full-screen dialog saying "Ad".
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class g {
    private final Context context;
    private boolean loaded;

    public g(Context context) {
        this.context = context;
    }

    /** loadAd */
    public void a(c_2 request) {
        loaded = true;
    }

    /** isLoaded */
    public boolean a() {
        return loaded;
    }

    /** show */
    public void b() {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView text = new TextView(context);
        text.setText("Ad");
        dialog.setContentView(text);
        dialog.show();
    }
}
