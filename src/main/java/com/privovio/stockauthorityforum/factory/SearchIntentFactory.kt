/*
 * Builds the `Intent` that opens the shared `SearchActivity` for choosing stock tags. A missing
 * style setting is replaced with a default `SearchViewStyle`, and every intent gets the same
 * default tag list.
 */
package com.privovio.stockauthorityforum.factory

import android.content.Context
import android.content.Intent
import com.privovio.cunstomgroup.page.search.SearchActivity
import com.privovio.cunstomgroup.page.singledata.IGoToSingleDataPage
import com.privovio.cunstomgroup.stylesetting.search.SearchViewStyle
import com.privovio.stockauthorityforum.model.interfacemodel.StockTagChoosePageSetting

object SearchIntentFactory {
    /**
     * `DefaultStockTags` is the lazy initializer, so the list is built on first use, and that same
     * list object then goes to every intent this factory creates.
     */
    private val defaultTags by lazy(
        DefaultStockTags
    )
    fun createIntent(
        context: Context,
        searchStyleSetting: StockTagChoosePageSetting?,
        iGoToSingleDataPage: IGoToSingleDataPage
    ): Intent {
        // When `searchStyleSetting` is null, or its style is null, a default-constructed
        // `SearchViewStyle` is used instead.
        return SearchActivity.createIntent(
            context,
            -1,
            iGoToSingleDataPage,
            searchStyleSetting?.searchViewStyle ?: SearchViewStyle(),
            null,
            defaultTags
        )
    }
}
