// Stand-in for the image loader's request: reads the image off the main thread (a URL String, or a
// drawable resource Integer), decodes it with BitmapFactory and delivers it on the main thread.
package com.b.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.b.a.h.b.b_2;
import com.b.a.h.b.j;
import com.b.a.h.d;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class c {
    private final Context context;
    private final Object model;
    private d listener;
    private int errorResId;

    c(Context context, Object model) {
        this.context = context;
        this.model = model;
    }

    /** asBitmap: every load here gives a Bitmap */
    public c h() {
        return this;
    }

    /** listener */
    public c a(d listener) {
        this.listener = listener;
        return this;
    }

    /** error: the drawable shown when the load fails */
    public c a(int errorResId) {
        this.errorResId = errorResId;
        return this;
    }

    /** dontAnimate: nothing animates here */
    public c a() {
        return this;
    }

    /** into(ImageView) */
    public void a(ImageView view) {
        a(new b_2(view));
    }

    /** into(Target) */
    public void a(final j<Bitmap> target) {
        final Handler main = new Handler(Looper.getMainLooper());
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final Bitmap bitmap = decode();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener == null || !listener.a(bitmap, model, target, false, true)) {
                                target.b(bitmap);
                            }
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener == null || !listener.a(e, model, target, true)) {
                                Drawable error = errorResId == 0 ? null : context.getDrawable(errorResId);
                                target.c(error);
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
