// Stand-in for MPAndroidChart (served by no registry; see README): dp conversion and text measuring.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;

public final class Utils {
    private Utils() {}

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static FSize calcTextSize(Paint paint, String text) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return new FSize(Math.max(bounds.width(), paint.measureText(text)), bounds.height());
    }
}
