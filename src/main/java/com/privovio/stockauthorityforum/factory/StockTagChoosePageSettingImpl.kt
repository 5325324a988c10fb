/*
 * Supplies the style for the stock-tag choosing page as one `SearchViewStyle` built entirely from
 * this module's color resources. The class declares no constructor properties, so `Parcelize` has
 * nothing to write. An instance read back from a `Parcel` therefore yields the same style. Each
 * part of the page gets its own color ids: the background, popular list, search results, history
 * section and edit box. To recolor one part, change the matching resource; to add a part, add both
 * a resource and an argument below.
 */
package com.privovio.stockauthorityforum.factory

import com.privovio.cunstomgroup.stylesetting.search.HistoryCellStyle
import com.privovio.cunstomgroup.stylesetting.search.PopularStockCellStyle
import com.privovio.cunstomgroup.stylesetting.search.SearchEditTextStyle
import com.privovio.cunstomgroup.stylesetting.search.SearchResultCellStyle
import com.privovio.cunstomgroup.stylesetting.search.SearchViewStyle
import com.privovio.stockauthorityforum.R
import com.privovio.stockauthorityforum.model.interfacemodel.StockTagChoosePageSetting
import kotlinx.android.parcel.Parcelize

/**
 * 個股選擇分頁資訊
 * 未設定者，將會使用 Android SDK 預設的樣式
 */
@Parcelize
class StockTagChoosePageSettingImpl : StockTagChoosePageSetting {
    /**
     * A getter, not a stored value, so each read builds a new `SearchViewStyle` object; callers
     * should not expect the same instance twice. The values are `R.color` resource ids, not
     * resolved colors. Most arguments are named, so their order need not follow the constructors.
     * `PopularStockCellStyle` is the exception: it takes positional arguments, so background first
     * and text second must match its constructor order.
     */
    override val searchViewStyle: SearchViewStyle
        get() = SearchViewStyle(
            // searchViewBackgroundColor
            backgroundColor = R.color.search_view_background_color,
            // popularSearchSectionTitleTextColor
            popularSearchTitleTextColor = R.color.search_popular_search_title_text_color,
            // popularSearchSectionBackgroundColor
            popularSearchBackgroundColor = R.color.search_popular_search_background_color,
            // popularStockCellStyle
            popularStockCellStyle = PopularStockCellStyle(
                R.color.popular_stock_cell_background_color,
                R.color.popular_stock_cell_text_color
            ),
            // searchResultCellStyle
            searchResultCellStyle = SearchResultCellStyle(
                // cellDividerColor
                divideLineColor = R.color.search_result_cell_divide_line_color,
                // cellStockNameColor
                stockNameTextColor = R.color.search_result_cell_stock_name_text_color,
                // cellStockKeyColor
                stockKeyTextColor = R.color.search_result_cell_stock_key_text_color,
                // cellAddIconColor
                addStockIconColor = R.color.search_result_cell_add_stock_icon_color
            ),
            // searchResultSectionTitleTextColor
            searchResultTitleTextColor = R.color.search_result_title_text_color,
            // historyTitleTextColor
            historyTitleTextColor = R.color.history_title_text_color,
            // historyClearIconColor
            historyClearIconColor = R.color.history_clear_icon_color,
            // historySectionBackgroundColor
            historyBackgroundColor = R.color.history_background_color,
            // historyCellStytle
            historyCellStyle = HistoryCellStyle(
                // cellDividerColor
                divideLineColor = R.color.history_cell_style_divide_line_color,
                // stockNameColor
                stockNameTextColor = R.color.history_cell_style_stock_name_text_color,
                // stockKeyColor
                stockKeyTextColor = R.color.history_cell_style_stock_key_text_color,
                // addIconColor
                addStockIconColor = R.color.history_cell_style_add_stock_icon_color
            ),
            // searchEditTextStyle
            searchEditTextStyle = SearchEditTextStyle(
                // backgroundColor
                backgroundColor = R.color.search_edit_text_background_color,
                // hintTextColor
                hintTextColor = R.color.search_edit_text_hint_text_color,
                // textColor
                textColor = R.color.search_edit_text_text_color
            )
        )

}
