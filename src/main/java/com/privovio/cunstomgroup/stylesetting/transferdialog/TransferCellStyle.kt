package com.privovio.cunstomgroup.stylesetting.transferdialog

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.privovio.cunstomgroup.R
import kotlinx.parcelize.Parcelize

/**
 * A group row of the move-stock dialog: the group the stock comes from and the groups that already
 * hold it cannot be chosen, and say why.
 */
@Parcelize
class TransferCellStyle(
    @ColorRes val backgroundColor: Int = R.color.custom_group_edit_background_color,
    @ColorRes val groupNameTextColor: Int = R.color.custom_group_item_add_stock_choose_name_color,
    @ColorRes val notAbleToSelectInfoTextColor: Int = R.color.custom_group_unable_text_color,
    @DrawableRes val fromIcon: Int = R.drawable.custom_group_ic_from,
    @DrawableRes val hasInGroupIcon: Int = R.drawable.custom_group_ic_has_in_group,
    @DrawableRes val choosingIcon: Int = R.drawable.custom_group_ic_checking,
    @DrawableRes val unChooseIcon: Int = R.drawable.custom_group_ic_uncheck,
    val fromGroupInfoText: String = "原群組",
    val hasInGroupInfoText: String = "已在群組中"
) : Parcelable
