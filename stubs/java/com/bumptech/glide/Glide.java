// Stand-in for the image loader's entry point.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class Glide {
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    /**
     * Not tied to the activity's lifecycle, as Glide's is.
     */
    public static RequestManager with(Activity activity) {
        return new RequestManager(activity);
    }

    /** The view shows nothing until its next load. */
    public static void clear(View view) {
        ((ImageView) view).setImageDrawable(null);
    }
}
