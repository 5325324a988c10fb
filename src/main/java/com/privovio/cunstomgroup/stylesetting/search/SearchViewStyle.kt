package com.privovio.cunstomgroup.stylesetting.search

import android.os.Parcelable
import androidx.annotation.ColorRes
import com.privovio.cunstomgroup.R
import kotlinx.parcelize.Parcelize

/**
 * The colours (resource ids) of the stock search page; each part has a default.
 */
@Parcelize
class SearchViewStyle(
    val title: String = "搜尋",
    @ColorRes val titleColor: Int = R.color.search_edit_text_text_color,
    @ColorRes val backImageColor: Int = R.color.search_edit_text_text_color,
    @ColorRes val backgroundColor: Int = R.color.search_view_background_color,
    @ColorRes val searchBackgroundColor: Int = R.color.search_view_background_color,
    @ColorRes val popularSearchTitleTextColor: Int = R.color.search_popular_search_title_text_color,
    @ColorRes val popularSearchTitleBackgroundColor: Int = R.color.search_popular_search_background_color,
    @ColorRes val popularSearchBackgroundColor: Int = R.color.search_popular_search_background_color,
    @ColorRes val searchResultTitleTextColor: Int = R.color.search_result_title_text_color,
    @ColorRes val searchResultTitleBackgroundColor: Int = R.color.search_view_background_color,
    @ColorRes val historyTitleTextColor: Int = R.color.history_title_text_color,
    @ColorRes val historyClearIconColor: Int = R.color.history_clear_icon_color,
    @ColorRes val historyTitleBackgroundColor: Int = R.color.history_background_color,
    @ColorRes val historyBackgroundColor: Int = R.color.history_background_color,
    val popularStockCellStyle: PopularStockCellStyle = PopularStockCellStyle(),
    val searchResultCellStyle: SearchResultCellStyle = SearchResultCellStyle(),
    val historyCellStyle: HistoryCellStyle = HistoryCellStyle(),
    val searchEditTextStyle: SearchEditTextStyle = SearchEditTextStyle()
) : Parcelable
