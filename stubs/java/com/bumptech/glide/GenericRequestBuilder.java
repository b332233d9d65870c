// Stand-in for the image loader's request: reads the image off the main thread (a URL String, or a
// drawable resource Integer), decodes it with BitmapFactory and delivers it on the main thread.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class GenericRequestBuilder {
    private final Context context;
    private final Object model;
    private RequestListener listener;
    private int errorResId;

    GenericRequestBuilder(Context context, Object model) {
        this.context = context;
        this.model = model;
    }

    /** Every load here gives a Bitmap. */
    public GenericRequestBuilder asBitmap() {
        return this;
    }

    public GenericRequestBuilder listener(RequestListener listener) {
        this.listener = listener;
        return this;
    }

    /** The drawable shown when the load fails. */
    public GenericRequestBuilder error(int errorResId) {
        this.errorResId = errorResId;
        return this;
    }

    /** Nothing animates here. */
    public GenericRequestBuilder dontAnimate() {
        return this;
    }

    public void into(ImageView view) {
        into(new BitmapImageViewTarget(view));
    }

    /**
     * Earlier loads into the same target are not cancelled, so the one that finishes last wins;
     * Glide clears the previous request.
     */
    public void into(final Target<Bitmap> target) {
        final Handler main = new Handler(Looper.getMainLooper());
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final Bitmap bitmap = decode();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            // Nothing is cached and isFromMemoryCache is always false; Glide
                            // serves repeat loads from memory or disk.
                            if (listener == null || !listener.onResourceReady(bitmap, model, target, false, true)) {
                                target.onResourceReady(bitmap);
                            }
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener == null || !listener.onException(e, model, target, true)) {
                                Drawable error = errorResId == 0 ? null : context.getDrawable(errorResId);
                                target.onLoadFailed(error);
                            }
                        }
                    });
                }
            }
        });
    }

    private Bitmap decode() throws IOException {
        Bitmap bitmap;
        if (model instanceof Integer) {
            // Decoded at full size here; Glide downsamples to the target's size.
            bitmap = BitmapFactory.decodeResource(context.getResources(), (Integer) model);
        } else {
            try (InputStream in = new URL((String) model).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode " + model);
        }
        return bitmap;
    }
}
