// Stand-in for the support library's rounded bitmap drawable, as a plain BitmapDrawable.
package android.support.v4.graphics.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class RoundedBitmapDrawable extends BitmapDrawable {
    RoundedBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }
}
