/*
 * Converts dp or sp values to pixels through TypedValue, using the system display metrics.
 */
package com.privovio.community.extension

import android.content.res.Resources
import android.util.TypedValue

/**
 * dp 轉 px
 */
fun Number.dpToPx(): Float {
    // The system metrics ignore app-level overrides; at density 2.0, 16.dpToPx() returns 32f.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )
}

/**
 * sp 轉 px
 */
fun Number.spToPx(): Float {
    // The sp result also applies the user's font scale, so it can differ from the dp result for
    // the same number.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )
}
