// Stand-in for the image loader's request manager.
package com.b.a;

import android.content.Context;

public class k {
    private final Context context;

    k(Context context) {
        this.context = context;
    }

    /** load: a URL String or a drawable resource Integer */
    public c a(Object model) {
        return new c(context, model);
    }
}
