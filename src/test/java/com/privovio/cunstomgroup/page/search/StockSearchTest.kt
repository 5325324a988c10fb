/*
 * The search page is built with `HostStockPage` as the handler for opening a stock. The test
 * checks that three popular stocks are shown first. Typing "23" hides them and lists 2330 and
 * 2317. Tapping the first result records "2330 台積電" in `HostRecord.stockPages`, showing the key
 * and name reached the handler. Clearing the field shows the history with 2330 first, and the bin
 * view empties it.
 */
package com.privovio.cunstomgroup.page.search

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privovio.android_linenrufuture.tap
import com.privovio.cunstomgroup.R
import com.privovio.stockauthorityforum.ForumTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Job 10: stock search: the popular stocks, results as one types, and the search history. */
class StockSearchTest : ForumTest() {
    @Test
    fun popularStocksResultsAndHistory() {
        login()
        val page = Robolectric.buildActivity(
            SearchActivity::class.java,
            SearchActivity.createIntent(RuntimeEnvironment.getApplication(), iGoToSingleDataPage = HostStockPage())
        ).setup().get()
        val popular = page.findViewById<ViewGroup>(R.id.hot_search_flexboxLayout)!!
        waitWithClock { popular.childCount == 3 }
        // Only the first three children are read, in order, from the popular-stock layout.
        assertEquals(listOf("TSMC", "Hon Hai", "MediaTek"), (0 until 3).map { popular.getChildAt(it).findViewById<TextView>(R.id.hot_search_title_textView)!!.text.toString() })

        page.findViewById<EditText>(R.id.search_editText)!!.setText("23")
        val results = page.findViewById<RecyclerView>(R.id.search_recyclerView)!!
        waitWithClock { results.keys(R.id.search_entry_key_textView) == listOf("2330", "2317") }
        // While results are shown, the popular-stock layout is `GONE`.
        assertEquals(View.GONE, popular.visibility)
        results.getChildAt(0).tap()
        assertEquals(listOf("2330 台積電"), HostRecord.stockPages)

        // with the field emptied, the stock just opened heads the history; the bin clears it
        page.findViewById<EditText>(R.id.search_editText)!!.setText("")
        val history = page.findViewById<RecyclerView>(R.id.search_history_recyclerView)!!
        // The history list is a separate `RecyclerView`, read with its own key view id.
        waitWithClock { history.keys(R.id.history_entry_key_textView) == listOf("2330") }
        page.findViewById<View>(R.id.garbage_touch_view)!!.tap()
        waitWithClock { history.keys(R.id.history_entry_key_textView).isEmpty() }
    }

    /**
     * `mapNotNull` skips any bound child without a view under `id`, so only rows showing that key
     * view are counted.
     */
    private fun RecyclerView.keys(id: Int): List<String> =
        (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(id)?.text?.toString() }
}
