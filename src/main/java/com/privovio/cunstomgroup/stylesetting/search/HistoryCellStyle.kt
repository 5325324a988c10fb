package com.privovio.cunstomgroup.stylesetting.search

import android.os.Parcelable
import androidx.annotation.ColorRes
import com.privovio.cunstomgroup.R
import kotlinx.parcelize.Parcelize

/**
 * A search-history row: its divider, texts, background and add-stock icon colours.
 */
@Parcelize
class HistoryCellStyle(
    @ColorRes val divideLineColor: Int = R.color.history_cell_style_divide_line_color,
    @ColorRes val stockNameTextColor: Int = R.color.history_cell_style_stock_name_text_color,
    @ColorRes val stockKeyTextColor: Int = R.color.history_cell_style_stock_key_text_color,
    @ColorRes val backgroundColor: Int = R.color.history_background_color,
    @ColorRes val addStockIconColor: Int = R.color.history_cell_style_add_stock_icon_color
) : Parcelable
