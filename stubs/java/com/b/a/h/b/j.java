// Stand-in for the image loader's target.
package com.b.a.h.b;

import android.graphics.drawable.Drawable;

public interface j<R> {
    /** onResourceReady */
    void b(R resource);

    /** onLoadFailed, with the error drawable or null */
    void c(Drawable error);
}
