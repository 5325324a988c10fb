/*
 * Holds resource ids for one signal entry: a title string, an icon drawable and a description
 * string.
 */
package com.privovio.android_linenrufuture.view.signaldescription

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class SignalDescriptionData(
    @StringRes
    val titleStringId: Int,
    @DrawableRes
    val iconDrawableId: Int,
    @StringRes
    val descriptionStringId: Int
)
