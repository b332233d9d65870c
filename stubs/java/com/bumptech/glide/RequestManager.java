// Stand-in for the image loader's request manager.
package com.bumptech.glide;

import android.content.Context;

public class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    /** A URL String or a drawable resource Integer. */
    public GenericRequestBuilder load(Object model) {
        return new GenericRequestBuilder(context, model);
    }
}
