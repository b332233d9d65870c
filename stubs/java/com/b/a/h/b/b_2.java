// Stand-in for the image loader's bitmap target over an ImageView.
package com.b.a.h.b;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class b_2 implements j<Bitmap> {
    private final ImageView view;

    public b_2(ImageView view) {
        this.view = view;
    }

    @Override
    public final void b(Bitmap resource) {
        a(resource);
    }

    /** setResource */
    protected void a(Bitmap resource) {
        view.setImageBitmap(resource);
    }

    @Override
    public void c(Drawable error) {
        if (error != null) {
            view.setImageDrawable(error);
        }
    }
}
