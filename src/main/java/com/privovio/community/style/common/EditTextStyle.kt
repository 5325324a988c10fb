/*
 * Holds resource ids for an EditText's hint, text colors, background shape and border, and is
 * Parcelable so it can travel in a Bundle. applyStyleToView resolves each id against the
 * EditText's context and applies the hint and text colors first. It then sets the background,
 * which it recolors only when that drawable is a GradientDrawable.
 */
package com.privovio.community.style.common

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Parcelable
import android.widget.EditText
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.privovio.community.R
import kotlinx.parcelize.Parcelize

/**
 * Edit text style.
 *
 * @property background background style.
 * @property backgroundColor edit text background color.
 * @property borderColor edit text border color.
 * @property borderWidth edit text border width.
 * @property hint hint text.
 * @property hintTextColor hint text color.
 * @property textColor text color
 * @constructor Create empty Edit text style
 */
@Parcelize
data class EditTextStyle(
    @DrawableRes
    val background: Int = R.drawable.community_shape_message_edit_text_background,
    @ColorRes
    val backgroundColor: Int = android.R.color.white,
    @ColorRes
    val borderColor: Int = android.R.color.transparent,
    @DimenRes
    val borderWidth: Int = R.dimen.community_default_non_dimen,
    @StringRes
    val hint: Int = R.string.community_reply_hint,
    @ColorRes
    val hintTextColor: Int = R.color.community_more,
    @ColorRes
    val textColor: Int = android.R.color.black
) : Parcelable {
    companion object {
        fun applyStyleToView(editText: EditText, style: EditTextStyle) {
            editText.setHint(style.hint)
            val color = ContextCompat.getColor(editText.context, style.textColor)
            editText.setTextColor(color)
            val hintTextColor = ContextCompat.getColor(editText.context, style.hintTextColor)
            editText.setHintTextColor(hintTextColor)
            // The background must be set before mutate() below, because mutate() gives this view
            // its own drawable state so the color and stroke changes don't reach other views using
            // the same drawable resource.
            editText.setBackgroundResource(style.background)
            val backgroundDrawable = editText.background?.mutate()
            // Only a GradientDrawable, such as a shape drawable, gets the fill color and stroke;
            // any other background keeps its own colors.
            if (backgroundDrawable is GradientDrawable) {
                val backgroundColor =
                    ContextCompat.getColor(editText.context, style.backgroundColor)
                backgroundDrawable.setColor(backgroundColor)
                val borderColor = ContextCompat.getColor(editText.context, style.borderColor)
                // getDimension returns pixels as a float and toInt() truncates, so 1.5px becomes
                // 1.
                val borderWidth =
                    editText.context.resources.getDimension(style.borderWidth).toInt()
                // With the default transparent border or a zero width, no stroke is set, and the
                // shape keeps any stroke from its own resource.
                if (borderColor != Color.TRANSPARENT && borderWidth > 0) {
                    backgroundDrawable.setStroke(
                        borderWidth,
                        borderColor
                    )
                }
            }
        }
    }
}
