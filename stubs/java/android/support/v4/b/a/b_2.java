// Stand-in for the support library's rounded bitmap drawable, as a plain BitmapDrawable.
package android.support.v4.b.a;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class b_2 extends BitmapDrawable {
    b_2(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    /** getBitmap */
    public final Bitmap a() {
        return getBitmap();
    }
}
