package com.privovio.cunstomgroup.stylesetting.edit

import android.os.Parcelable
import androidx.annotation.ColorRes
import com.privovio.cunstomgroup.R
import kotlinx.parcelize.Parcelize

/**
 * A row of a group's stock list on the edit page.
 */
@Parcelize
class EditCustomGroupStockCellStyle(
    @ColorRes val backgroundColor: Int = R.color.custom_group_edit_background_color,
    @ColorRes val stockTextColor: Int = R.color.custom_group_edit_text_color,
    @ColorRes val sortButtonColor: Int = R.color.custom_group_edit_icon_color,
    @ColorRes val transferIconColor: Int = R.color.custom_group_edit_icon_color,
    @ColorRes val divideLineColor: Int = R.color.custom_group_edit_divide_line_color
) : Parcelable
