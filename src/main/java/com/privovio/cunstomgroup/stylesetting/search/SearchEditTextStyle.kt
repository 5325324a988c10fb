/*
 * Holds the search field's colour and icon resource ids, parcelable so the style can travel in a
 * bundle. appendStyleToView resolves the background, hint and text colours against the field's
 * context and applies them to an EditText.
 */
package com.privovio.cunstomgroup.stylesetting.search

import android.content.res.ColorStateList
import android.os.Parcelable
import android.widget.EditText
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.privovio.cunstomgroup.R
import kotlinx.parcelize.Parcelize

/**
 * The search field: its background, hint and text colours and its clear icon.
 */
@Parcelize
class SearchEditTextStyle(
    @ColorRes val backgroundColor: Int = R.color.search_edit_text_background_color,
    @ColorRes val hintTextColor: Int = R.color.search_edit_text_hint_text_color,
    @ColorRes val textColor: Int = R.color.search_edit_text_text_color,
    @DrawableRes val inputClearIcon: Int = R.drawable.custom_group_ic_clear
) : Parcelable {
    companion object {
        fun appendStyleToView(searchEditText: EditText, searchEditTextStyle: SearchEditTextStyle) {
            val context = searchEditText.context
            // A single-colour tint list, so the background drawable keeps its shape but takes the
            // same colour in every state, focused or pressed.
            searchEditText.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, searchEditTextStyle.backgroundColor))
            // The hint colour is set separately from the text colour because the hint shows only
            // while the field is empty.
            searchEditText.setHintTextColor(ContextCompat.getColor(context, searchEditTextStyle.hintTextColor))
            searchEditText.setTextColor(ContextCompat.getColor(context, searchEditTextStyle.textColor))
        }
    }
}
