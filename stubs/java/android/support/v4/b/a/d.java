// Stand-in for the support library's rounded bitmap drawable factory.
package android.support.v4.b.a;

import android.content.res.Resources;
import android.graphics.Bitmap;

public final class d {
    /** create */
    public static b_2 a(Resources res, Bitmap bitmap) {
        return new b_2(res, bitmap);
    }
}
