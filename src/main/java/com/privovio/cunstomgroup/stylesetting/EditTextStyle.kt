/*
 * Carries the two colour resource ids of a text field, parcelable so it can travel in a bundle,
 * and applies them to an EditText.
 */
package com.privovio.cunstomgroup.stylesetting

import android.os.Parcelable
import android.widget.EditText
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.privovio.cunstomgroup.R
import kotlinx.parcelize.Parcelize

/**
 * The text and hint colours (resource ids) of a text field.
 */
@Parcelize
class EditTextStyle(
    @ColorRes val textColor: Int = R.color.custom_group_edit_text_color,
    @ColorRes val hintTextColor: Int = R.color.search_edit_text_hint_text_color
) : Parcelable {
    companion object {
        fun appendStyleToView(editText: EditText, editTextStyle: EditTextStyle) {
            // The ids resolve through the field's own context, so the current theme and
            // configuration choose the actual colour.
            editText.setTextColor(ContextCompat.getColor(editText.context, editTextStyle.textColor))
            editText.setHintTextColor(ContextCompat.getColor(editText.context, editTextStyle.hintTextColor))
        }
    }
}
