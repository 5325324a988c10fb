/*
 * Parcelable label and click intent for one bottom sheet button, so lists of them fit in fragment
 * arguments.
 */
package com.privovio.stockauthorityforum.view.addablebottomdialog

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ButtonSetting(
    val text: String,
    val clickAction: ClickBottomSheetButtonIntent
): Parcelable
