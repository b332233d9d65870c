// Stand-in for the image loader's entry point.
package com.b.a;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class g_2 {
    /** with(Context) */
    public static k b(Context context) {
        return new k(context);
    }

    /** with(Activity) */
    public static k a(Activity activity) {
        return new k(activity);
    }

    /** clear: the view shows nothing until its next load */
    public static void a(View view) {
        ((ImageView) view).setImageDrawable(null);
    }
}
