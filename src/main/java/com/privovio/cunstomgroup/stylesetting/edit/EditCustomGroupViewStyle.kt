package com.privovio.cunstomgroup.stylesetting.edit

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.privovio.cunstomgroup.R
import com.privovio.cunstomgroup.stylesetting.ButtonStyleSetting
import kotlinx.parcelize.Parcelize

/**
 * The colours, icons and buttons (resource ids) of the edit-custom-groups page.
 */
@Parcelize
class EditCustomGroupViewStyle(
    @ColorRes val backButtonImageColor: Int = R.color.custom_group_edit_text_color,
    @ColorRes val backgroundColor: Int = R.color.custom_group_edit_background_color,
    @ColorRes val addStockSuggestTextColor: Int = R.color.custom_group_edit_icon_color,
    @ColorRes val errorMessageTextColor: Int = R.color.custom_group_edit_text_color,
    @DrawableRes val networkErrorIcon: Int = R.drawable.custom_group_ic_network_error,
    @DrawableRes val serverErrorIcon: Int = R.drawable.custom_group_ic_server_error,
    val editToolbarTabLayoutStyle: TabLayoutStyle = TabLayoutStyle(),
    val editStockListTabLayoutStyle: TabLayoutStyle = TabLayoutStyle(),
    val addGroupButtonStyle: ButtonStyleSetting = ButtonStyleSetting(),
    val addStockButtonStyle: ButtonStyleSetting = ButtonStyleSetting(),
    val editStockListErrorButtonStyleSetting: ButtonStyleSetting = ButtonStyleSetting(),
    val editGroupCellStyle: EditCustomGroupGroupCellStyle = EditCustomGroupGroupCellStyle(),
    val editStockCellStyle: EditCustomGroupStockCellStyle = EditCustomGroupStockCellStyle()
) : Parcelable {
    /**
     * The colours of a tab layout.
     */
    @Parcelize
    class TabLayoutStyle(
        @ColorRes val unselectedTabTextColor: Int = R.color.custom_group_tab_unselected_color,
        @ColorRes val selectedTabTexColor: Int = R.color.custom_group_tab_selected_color,
        @ColorRes val tabRippleColor: Int = R.color.custom_group_tab_ripple_color,
        @ColorRes val tabIndicatorColor: Int = R.color.custom_group_tab_selected_color
    ) : Parcelable
}
