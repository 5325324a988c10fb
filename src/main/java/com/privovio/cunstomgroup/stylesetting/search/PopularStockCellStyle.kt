package com.privovio.cunstomgroup.stylesetting.search

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.privovio.cunstomgroup.R
import kotlinx.parcelize.Parcelize

/**
 * A popular-stock chip: its colours and the icon of the top three.
 */
@Parcelize
class PopularStockCellStyle(
    @ColorRes val backgroundColor: Int = R.color.popular_stock_cell_background_color,
    @ColorRes val textColor: Int = R.color.popular_stock_cell_text_color,
    @DrawableRes val topThreeIcon: Int = R.drawable.custom_group_ic_top_three
) : Parcelable
