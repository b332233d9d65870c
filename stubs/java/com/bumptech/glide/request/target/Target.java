// Stand-in for the image loader's target.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

public interface Target<R> {
    void onResourceReady(R resource);

    /** With the error drawable or null. */
    void onLoadFailed(Drawable error);
}
