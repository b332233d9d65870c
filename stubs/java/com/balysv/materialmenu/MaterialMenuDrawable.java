// Stand-in for the menu icon drawable: draws its state (burger, X or arrow) as plain lines.
package com.balysv.materialmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class MaterialMenuDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    private IconState state = IconState.BURGER;

    public MaterialMenuDrawable(Context context, int color, Stroke stroke) {
        float density = context.getResources().getDisplayMetrics().density;
        size = Math.round(24 * density);
        paint.setColor(color);
        // The Stroke argument is ignored: lines are always 2 dp wide.
        paint.setStrokeWidth(2 * density);
    }

    public void setIconState(IconState state) {
        this.state = state;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        float left = r.left + r.width() / 6f, right = r.right - r.width() / 6f;
        float top = r.top + r.height() / 4f, mid = r.exactCenterY(), bottom = r.bottom - r.height() / 4f;
        if (state == IconState.BURGER) {
            canvas.drawLine(left, top, right, top, paint);
            canvas.drawLine(left, mid, right, mid, paint);
            canvas.drawLine(left, bottom, right, bottom, paint);
        } else if (state == IconState.X) {
            canvas.drawLine(left, top, right, bottom, paint);
            canvas.drawLine(left, bottom, right, top, paint);
        } else {
            canvas.drawLine(left, mid, right, mid, paint);
            canvas.drawLine(left, mid, r.exactCenterX(), top, paint);
            canvas.drawLine(left, mid, r.exactCenterX(), bottom, paint);
        }
    }

    @Override public int getIntrinsicWidth() { return size; }
    @Override public int getIntrinsicHeight() { return size; }
    @Override public void setAlpha(int alpha) { paint.setAlpha(alpha); }
    @Override public void setColorFilter(ColorFilter filter) { paint.setColorFilter(filter); }
    @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }

    /**
     * The library also has a CHECK state.
     */
    public enum IconState { BURGER, X, ARROW }

    public enum Stroke { THIN }
}
