package com.privovio.cunstomgroup.stylesetting.search

import android.os.Parcelable
import androidx.annotation.ColorRes
import com.privovio.cunstomgroup.R
import kotlinx.parcelize.Parcelize

/**
 * A search-result row: its divider, texts, background and add-stock icon colours.
 */
@Parcelize
class SearchResultCellStyle(
    @ColorRes val divideLineColor: Int = R.color.search_result_cell_divide_line_color,
    @ColorRes val stockNameTextColor: Int = R.color.search_result_cell_stock_name_text_color,
    @ColorRes val stockKeyTextColor: Int = R.color.search_result_cell_stock_key_text_color,
    @ColorRes val backgroundColor: Int = R.color.search_view_background_color,
    @ColorRes val addStockIconColor: Int = R.color.search_result_cell_add_stock_icon_color
) : Parcelable
