/*
 * Forces a fixed Typeface onto its text and ignores the family name, which only reaches the
 * superclass. Drawing and measuring set the same typeface, so the widths measured for layout match
 * what is drawn.
 */
package mirerix.bigprofilepicture.utils;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * A TypefaceSpan that draws and measures its text with the given typeface.
 */
public class BoldTypefaceSpan extends TypefaceSpan {
    private final Typeface typeface;

    public BoldTypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTypeface(typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
    }
}
