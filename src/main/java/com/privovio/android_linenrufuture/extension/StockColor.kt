/*
 * Maps a value, checked against a reference, to one of three color resources. A greater value gets
 * the up color, a smaller one the down color, and an equal, null or NaN value the default.
 * Overloads for Double, Float, Long and Int share this rule. Only the Double version logs its
 * choice and compares through BigDecimal. getColorCompat turns a returned resource id into a color
 * int.
 */
package com.privovio.android_linenrufuture.extension

import android.content.Context

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.utils.Logg

import java.math.BigDecimal

// Color
@ColorRes
const val PRICE_DEFAULT_COLOR_ID = R.color.white
@ColorRes
const val PRICE_DOWN_COLOR_ID = R.color.stock_down_color
@ColorRes
const val PRICE_UP_COLOR_ID = R.color.stock_up_color

fun Context.getColorCompat(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

/**
 * 回傳不同顏色
 */
@ColorRes
fun getColorIdByPositiveOrNegative(value: Double?, reference: Double? = 0.0, tag: String = ""): Int {
    // BigDecimal(String) builds the value from the Double's decimal text, such as "0.1", not from
    // its exact binary value. A null reference compares against zero.
    val referenceBigDecimal =
        if (reference != null) BigDecimal(reference.toString()) else BigDecimal(0.0.toString())
    var result = PRICE_DEFAULT_COLOR_ID
    // Null and NaN are handled first because BigDecimal cannot parse the text "NaN".
    if (value == null || value.isNaN()) {
        Logg.debugLog(tag, "null nan $value")
    } else if (BigDecimal(value.toString()).compareTo(referenceBigDecimal) > 0) {
        Logg.debugLog(tag, "紅 ${BigDecimal(value.toString())}")
        result = PRICE_UP_COLOR_ID
    } else if (BigDecimal(value.toString()).compareTo(referenceBigDecimal) < 0) {
        Logg.debugLog(tag, "綠 ${BigDecimal(value.toString())}")
        result = PRICE_DOWN_COLOR_ID
    } else {
        Logg.debugLog(tag, "else $value")
    }

    return result
}

@ColorRes
fun getColorIdByPositiveOrNegative(value: Float?, reference: Float? = 0f): Int {
    // Compares the raw floats. With a null reference treated as 0f, 0.5f gives the up color and
    // -0.5f the down color.
    return when {
        value == null || value.isNaN() -> PRICE_DEFAULT_COLOR_ID
        value > (reference ?: 0f) -> PRICE_UP_COLOR_ID
        value < (reference ?: 0f) -> PRICE_DOWN_COLOR_ID
        else -> PRICE_DEFAULT_COLOR_ID
    }
}

@ColorRes
fun getColorIdByPositiveOrNegative(value: Long?, reference: Long? = 0L): Int {
    // The Long and Int versions use the same order but have no NaN case.
    return when {
        value == null -> PRICE_DEFAULT_COLOR_ID
        value > (reference ?: 0L) -> PRICE_UP_COLOR_ID
        value < (reference ?: 0L) -> PRICE_DOWN_COLOR_ID
        else -> PRICE_DEFAULT_COLOR_ID
    }
}

@ColorRes
fun getColorIdByPositiveOrNegative(value: Int?, reference: Int? = 0): Int {
    return when {
        value == null -> PRICE_DEFAULT_COLOR_ID
        value > (reference ?: 0) -> PRICE_UP_COLOR_ID
        value < (reference ?: 0) -> PRICE_DOWN_COLOR_ID
        else -> PRICE_DEFAULT_COLOR_ID
    }
}
