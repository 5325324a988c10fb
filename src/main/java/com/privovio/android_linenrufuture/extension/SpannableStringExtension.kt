/*
 * Appends text to a SpannableStringBuilder with one foreground color that covers exactly that
 * text.
 */
package com.privovio.android_linenrufuture.extension

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

import androidx.annotation.ColorInt

fun SpannableStringBuilder.appendWithColor(text: String, @ColorInt color: Int) {
    val spannableText = SpannableString(text)
    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later from taking on this color.
    spannableText.setSpan(
        ForegroundColorSpan(color),
        0,
        spannableText.length,
        SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    append(spannableText)
}
