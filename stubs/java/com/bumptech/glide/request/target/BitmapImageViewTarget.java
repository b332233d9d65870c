// Stand-in for the image loader's bitmap target over an ImageView.
package com.bumptech.glide.request.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class BitmapImageViewTarget implements Target<Bitmap> {
    private final ImageView view;

    public BitmapImageViewTarget(ImageView view) {
        this.view = view;
    }

    @Override
    public final void onResourceReady(Bitmap resource) {
        setResource(resource);
    }

    protected void setResource(Bitmap resource) {
        view.setImageBitmap(resource);
    }

    @Override
    public void onLoadFailed(Drawable error) {
        // A null error keeps the old image; Glide's target clears it.
        if (error != null) {
            view.setImageDrawable(error);
        }
    }
}
