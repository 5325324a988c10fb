/*
 * The test searches for 2454 on `SearchActivity` and taps the result's add view. This opens
 * `AddEntryDialogFragment`, found by its tag. The dialog lists the member's two groups, both
 * unchecked. Tapping the first row checks it, and the test waits for the adapter's list to reflect
 * that before pressing the positive button. The server must then have 2454 at the end of g-tw-1
 * and leave g-tw-2 as it was.
 */
package com.privovio.cunstomgroup.view.addstock

import android.app.AlertDialog
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.privovio.android_linenrufuture.tap
import com.privovio.backend2.customgroup2.service.CustomGroup2Web
import com.privovio.cunstomgroup.R
import com.privovio.cunstomgroup.page.search.SearchActivity
import com.privovio.stockauthorityforum.ForumTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Job 11: from a search result, add the stock to one of the member's groups. */
class AddStockTest : ForumTest() {
    @Test
    fun addAStockToAGroup() {
        login()
        val page = Robolectric.buildActivity(
            SearchActivity::class.java,
            SearchActivity.createIntent(RuntimeEnvironment.getApplication(), iGoToSingleDataPage = HostStockPage())
        ).setup().get()
        page.findViewById<EditText>(R.id.search_editText)!!.setText("2454")
        val results = page.findViewById<RecyclerView>(R.id.search_recyclerView)!!
        waitWithClock { results.childCount == 1 }
        results.getChildAt(0).findViewById<android.view.View>(R.id.add_stock_touch_view)!!.tap()
        waitWithClock { page.supportFragmentManager.findFragmentByTag("AddEntryDialogFragment") != null }

        // The `AlertDialog` comes from the tagged `DialogFragment`; its group list lives inside
        // that dialog, not the activity.
        val dialog = (page.supportFragmentManager.findFragmentByTag("AddEntryDialogFragment") as DialogFragment).dialog as AlertDialog
        val groups = dialog.findViewById<RecyclerView>(R.id.custom_group_add_stock_choose_recyclerView)!!
        waitWithClock { groups.childCount == 2 }
        val rows = (0 until 2).map { groups.getChildAt(it) }
        assertEquals(listOf("自選1", "ETF"), rows.map { it.findViewById<TextView>(R.id.name_textView)!!.text.toString() })
        // Neither group starts checked, because 2454 is in neither group yet.
        assertEquals(listOf(false, false), rows.map { it.findViewById<CheckBox>(R.id.choose_checkBox)!!.isChecked })
        // Tapping the whole row, not the checkbox, is what checks the group.
        rows[0].tap()
        // the dialog's list takes the change before 完成 compares it with where it began
        waitWithClock { (groups.adapter as AddStockAdapter).currentList.map { it.isChecked } == listOf(true, false) }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).tap()

        waitWithClock { "2454" in stocksOf("g-tw-1") }
        // The new stock is appended after the group's existing 2330 and 2317.
        assertEquals(listOf("2330", "2317", "2454"), stocksOf("g-tw-1"))
        // g-tw-2 still holds only 00878, so only the checked group changed.
        assertEquals(listOf("00878"), stocksOf("g-tw-2"))
    }

    /**
     * Reads the group from the server each time; a missing stock list becomes an empty list.
     */
    private fun stocksOf(id: String) = runBlocking {
        getKoin().get<CustomGroup2Web>().getCustomGroup(id).getOrThrow().stocks.orEmpty()
    }
}
