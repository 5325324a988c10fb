/*
 * Implements ISearchStock as a parcelable object that builds the Intent for opening
 * SearchActivity. The constructor holds the search style, the add-stock handler, an optional
 * single-data-page handler and a list of excluded hot-search entries, and all but the
 * single-data-page handler have defaults. onClickGoToSearchStock passes them, with the caller's
 * context and position, straight to SearchActivity.createIntent.
 */
package com.privovio.cunstomgroup.page.edit

import android.content.Context
import android.content.Intent
import com.privovio.cunstomgroup.page.search.IAddStock
import com.privovio.cunstomgroup.page.search.SearchActivity
import com.privovio.cunstomgroup.page.singledata.IGoToSingleDataPage
import com.privovio.cunstomgroup.stylesetting.search.SearchViewStyle
import com.privovio.cunstomgroup.view.addstock.AddStockDialogFragment
import kotlinx.parcelize.Parcelize

@Parcelize
internal class GoToSearchStock(
    private val searchViewStyle: SearchViewStyle = SearchViewStyle(),
    private val iAddStock: IAddStock = AddStockDialogFragment.Factory(),
    private val iGoToSingleDataPage: IGoToSingleDataPage?,
    private val excludeHotSearchList: ArrayList<String> = arrayListOf()
) : ISearchStock {
    override fun onClickGoToSearchStock(context: Context, position: Int): Intent {
        return SearchActivity.createIntent(
            context,
            position,
            iGoToSingleDataPage,
            searchViewStyle,
            iAddStock,
            excludeHotSearchList
        )
    }
}
