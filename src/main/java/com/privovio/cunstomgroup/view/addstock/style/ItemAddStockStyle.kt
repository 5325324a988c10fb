/*
 * Parcelable set of color and drawable resource IDs that AddStockViewHolder resolves lazily to
 * paint each row.
 */
package com.privovio.cunstomgroup.view.addstock.style

import android.os.Parcelable

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import com.privovio.cunstomgroup.R

import kotlinx.parcelize.Parcelize

@Parcelize
data class ItemAddStockStyle(
    @ColorRes val backgroundColor: Int = android.R.color.transparent,
    @DrawableRes val unChooseIcon: Int = R.drawable.custom_group_ic_uncheck,
    @DrawableRes val choosingIcon: Int = R.drawable.custom_group_ic_checking,
    @ColorRes val groupNameTextColor: Int = R.color.custom_group_item_add_stock_choose_name_color
) : Parcelable
