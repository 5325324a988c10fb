package com.privovio.captcha.extension

import android.content.res.Resources
import android.util.TypedValue

/** [sp] scaled pixels in pixels, at the system's display metrics. */
fun spToPx(sp: Number): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), Resources.getSystem().displayMetrics)
