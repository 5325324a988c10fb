package com.privovio.cunstomgroup.stylesetting.edit

import android.os.Parcelable
import androidx.annotation.ColorRes
import com.privovio.cunstomgroup.R
import com.privovio.cunstomgroup.stylesetting.ButtonStyleSetting
import com.privovio.cunstomgroup.stylesetting.EditTextStyle
import kotlinx.parcelize.Parcelize

/**
 * A row of the group list on the edit page, with its rename field and button.
 */
@Parcelize
class EditCustomGroupGroupCellStyle(
    @ColorRes val backgroundColor: Int = R.color.custom_group_edit_background_color,
    @ColorRes val stockTextColor: Int = R.color.custom_group_edit_text_color,
    @ColorRes val renameImageColor: Int = R.color.custom_group_edit_icon_color,
    @ColorRes val sortButtonColor: Int = R.color.custom_group_edit_icon_color,
    @ColorRes val divideLineColor: Int = R.color.custom_group_edit_divide_line_color,
    val editButtonStyleSetting: ButtonStyleSetting = ButtonStyleSetting(),
    val editTextStyle: EditTextStyle = EditTextStyle()
) : Parcelable
