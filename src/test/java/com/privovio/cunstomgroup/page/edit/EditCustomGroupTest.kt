/*
 * Each test logs in and uses the same edit page, built with `HostSearchStock` as its add-stock
 * entry. The long test works in order, so each step depends on the ones before it. It deletes
 * 2317, moves 2330 to the ETF group, then adds, renames and deletes groups. Finally it adds 2454
 * through `SearchActivity` and returns its result to the page by hand. Every change is read back
 * from `CustomGroup2Web` through `stocksOf` and `names`, as well as from visible rows. Two tests
 * read a button's stroke colour through reflection, before and after a press. One test observes
 * `EditCustomGroupViewModel` directly to see the stock names filled into its entries.
 */
package com.privovio.cunstomgroup.page.edit

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.privovio.android_linenrufuture.tap
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.privovio.backend2.customgroup2.service.CustomGroup2Web
import com.privovio.backend2.customgroup2.service.api.data.DocMarketType
import com.privovio.cunstomgroup.R
import com.privovio.cunstomgroup.page.search.SearchActivity
import com.privovio.cunstomgroup.stylesetting.ButtonStyleSetting
import com.privovio.cunstomgroup.view.addstock.AddStockAdapter
import com.privovio.cunstomgroup.viewmodel.EditCustomGroupViewModel
import com.privovio.stockauthorityforum.ForumTest
import kotlinx.coroutines.runBlocking
import kotlinx.parcelize.Parcelize
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * Job 12: editing the custom groups: delete a stock, move one to another group, add a group,
 * rename and delete groups; the stand-in keeps each change.
 */
class EditCustomGroupTest : ForumTest() {
    /** The host's add-stock entry: the search page. */
    @Parcelize
    class HostSearchStock : ISearchStock {
        override fun onClickGoToSearchStock(context: Context, position: Int): Intent =
            SearchActivity.createIntent(context, position, HostStockPage())
    }

    @Test
    fun editStocksAndGroups() {
        login()
        val page = Robolectric.buildActivity(
            EditCustomGroupActivity::class.java,
            EditCustomGroupActivity.createIntent(RuntimeEnvironment.getApplication(), HostSearchStock())
        ).setup().get()
        // Reads only the bound children of the list, so it reports what is shown, not the
        // adapter's full contents.
        fun stocks() = page.findViewById<RecyclerView>(R.id.edit_stockList_recyclerView)!!.texts(R.id.stock_key_textView)
        waitWithClock { page.findViewById<RecyclerView>(R.id.edit_stockList_recyclerView)?.childCount == 2 }
        assertEquals(listOf("2330", "2317"), stocks())
        val tabs = page.findViewById<TabLayout>(R.id.edit_stockList_tabLayout)!!
        assertEquals(listOf("自選1", "ETF"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // Deletes 2317 through its row's delete view and confirms the alert. The test waits first
        // for the server's copy of g-tw-1 and then for the list to drop the row.
        page.findViewById<RecyclerView>(R.id.edit_stockList_recyclerView)!!.row(R.id.stock_key_textView, "2317")
            .findViewById<View>(R.id.delete_touch_view)!!.tap()
        clickAlert()
        waitWithClock { stocksOf("g-tw-1") == listOf("2330") }
        waitWithClock { stocks() == listOf("2330") }

        page.findViewById<RecyclerView>(R.id.edit_stockList_recyclerView)!!.row(R.id.stock_key_textView, "2330")
            .findViewById<View>(R.id.transfer_touch_view)!!.tap()
        // The move dialog is searched for in every fragment, including child ones, and its
        // `AlertDialog` is taken from the `DialogFragment`.
        waitWithClock { page.supportFragmentManager.all().any { it is DialogFragment } }
        val transfer = (page.supportFragmentManager.all().first { it is DialogFragment } as DialogFragment).dialog as AlertDialog
        val choices = transfer.findViewById<RecyclerView>(R.id.transfer_stock_choose_recyclerView)!!
        waitWithClock { choices.childCount == 2 }
        choices.row(R.id.customgroup_name_textView, "ETF").tap()
        transfer.getButton(AlertDialog.BUTTON_POSITIVE).tap()
        // After the move, g-tw-2 lists 2330 after its existing 00878, and g-tw-1 is empty. This
        // shows that g-tw-2 is the ETF group.
        waitWithClock { stocksOf("g-tw-2") == listOf("00878", "2330") && stocksOf("g-tw-1").isEmpty() }

        // the groups tab
        page.findViewById<TabLayout>(R.id.edit_customGroup_tabLayout)!!.getTabAt(1)!!.select()
        waitWithClock { page.findViewById<RecyclerView>(R.id.edit_group_recyclerView)?.childCount == 2 }
        val groups = page.findViewById<RecyclerView>(R.id.edit_group_recyclerView)!!
        // Adding a group makes a third row. Its name is typed into that row and committed with its
        // complete button, and the result is read from the server's group names.
        page.findViewById<Button>(R.id.add_group_button)!!.tap()
        waitWithClock { groups.childCount == 3 }
        groups.getChildAt(2).findViewById<EditText>(R.id.edit_group_name_editText)!!.setText("短線")
        groups.getChildAt(2).findViewById<View>(R.id.edit_group_name_complete_button)!!.tap()
        waitWithClock { names() == listOf("自選1", "ETF", "短線") }

        // Row 1's rename view is looked up again after the wait instead of reusing a view from
        // before the add, because the list may have rebound its rows.
        waitWithClock { groups.childCount == 3 && groups.getChildAt(1).findViewById<View>(R.id.rename_touch_view) != null }
        groups.getChildAt(1).findViewById<View>(R.id.rename_touch_view)!!.tap()
        waitWithClock { groups.getChildAt(1).findViewById<EditText>(R.id.edit_group_name_editText)?.visibility == View.VISIBLE }
        groups.getChildAt(1).findViewById<EditText>(R.id.edit_group_name_editText)!!.setText("高股息")
        groups.getChildAt(1).findViewById<View>(R.id.edit_group_name_complete_button)!!.tap()
        // The rename keeps the group's id: g-tw-2 is still the renamed group when the search step
        // below adds to it.
        waitWithClock { names() == listOf("自選1", "高股息", "短線") }

        waitWithClock { groups.getChildAt(0).findViewById<View>(R.id.delete_touch_view) != null }
        // Deletes the first group, 自選1, after confirming, which leaves the renamed and the new
        // group.
        groups.getChildAt(0).findViewById<View>(R.id.delete_touch_view)!!.tap()
        clickAlert()
        waitWithClock { names() == listOf("高股息", "短線") }

        // a stock found by the search goes to a group, and the list shows it with its name
        page.findViewById<TabLayout>(R.id.edit_customGroup_tabLayout)!!.getTabAt(0)!!.select()
        idle()
        page.findViewById<View>(R.id.add_stock_button)!!.tap()
        // The add-stock button starts the search page for a result. That intent builds the
        // `SearchActivity` here, and the same intent is later answered with `receiveResult`.
        val asked = shadowOf(page).nextStartedActivityForResult
        val search = Robolectric.buildActivity(SearchActivity::class.java, asked.intent).setup().get()
        search.findViewById<EditText>(R.id.search_editText)!!.setText("2454")
        val results = search.findViewById<RecyclerView>(R.id.search_recyclerView)!!
        waitWithClock { results.childCount == 1 }
        results.getChildAt(0).findViewById<View>(R.id.add_stock_touch_view)!!.tap()
        waitWithClock { search.supportFragmentManager.findFragmentByTag("AddEntryDialogFragment") != null }
        val add = (search.supportFragmentManager.findFragmentByTag("AddEntryDialogFragment") as DialogFragment).dialog as AlertDialog
        val groupsToAdd = add.findViewById<RecyclerView>(R.id.custom_group_add_stock_choose_recyclerView)!!
        waitWithClock { groupsToAdd.childCount == 2 }
        groupsToAdd.row(R.id.name_textView, "高股息").tap()
        // The dialog's adapter must hold the checked row before the positive button is pressed, as
        // in the add-stock test.
        waitWithClock { (groupsToAdd.adapter as AddStockAdapter).currentList.any { it.isChecked } }
        add.getButton(AlertDialog.BUTTON_POSITIVE).tap()
        // The chosen group is the renamed one, whose id is still g-tw-2.
        waitWithClock { "2454" in stocksOf("g-tw-2") }
        // a user's pause before back: the app takes the server's answer on the main thread after the server has it
        val answered = System.currentTimeMillis() + 500
        waitWithClock { System.currentTimeMillis() > answered }
        search.onBackPressedDispatcher.onBackPressed()
        // The search page's result code is returned to the edit page by hand, with no data. The
        // page then has to show the new stock's name from what it loads itself.
        shadowOf(page).receiveResult(asked.intent, shadowOf(search).resultCode, null)
        waitWithClock { "聯發科" in allTexts(page.window.decorView) }
    }

    /**
     * The add-stock button's stroke is the enabled border colour until it is pressed, then the
     * active border colour.
     */
    @Test
    fun theAddStockButtonsBorderFollowsAPress() {
        login()
        val page = Robolectric.buildActivity(
            EditCustomGroupActivity::class.java,
            EditCustomGroupActivity.createIntent(RuntimeEnvironment.getApplication(), HostSearchStock())
        ).setup().get()
        val button = page.findViewById<View>(R.id.add_stock_button)!!
        assertEquals(page.getColor(R.color.default_enable_button_borderColor), button.border())
        button.isPressed = true
        assertEquals(page.getColor(R.color.default_active_button_borderColor), button.border())
    }

    @Test
    fun oneShapeForEveryStateKeepsEachStatesBorder() {
        login()
        val page = Robolectric.buildActivity(
            EditCustomGroupActivity::class.java,
            EditCustomGroupActivity.createIntent(RuntimeEnvironment.getApplication(), HostSearchStock())
        ).setup().get()
        val button = page.findViewById<View>(R.id.add_stock_button)!!
        val shape = R.drawable.shape_edit_stocklist_button_noraml_customgroup_library
        ButtonStyleSetting.setBackground(button, ButtonStyleSetting(), shape, shape, shape)
        assertEquals(page.getColor(R.color.default_enable_button_borderColor), button.border())
        button.isPressed = true
        assertEquals(page.getColor(R.color.default_active_button_borderColor), button.border())
    }

    /** The stroke the shown state's shape draws (the button's tint gives the state list fresh copies of its shapes). */
    private fun View.border() = ReflectionHelpers.getField<ColorStateList>(
        ReflectionHelpers.getField<Any>(background.current as GradientDrawable, "mGradientState"), "mStrokeColors"
    ).defaultColor

    /**
     * The view model comes straight from Koin, with no page built. `observeForever` maps each
     * group's entries to their names, and the wait passes once both groups carry names instead of
     * bare keys.
     */
    @Test
    fun theEditorsEntriesTakeTheStocksNamesOnceTheyArrive() {
        login()
        val editor = getKoin().get<EditCustomGroupViewModel>()
        var names = listOf<List<String>>()
        editor.editEntryData.observeForever { entries -> names = entries.map { group -> group.map { it.name } } }
        waitWithClock { names == listOf(listOf("台積電", "鴻海"), listOf("國泰永續高股息")) }
    }

    private fun RecyclerView.texts(id: Int) = (0 until childCount).map { getChildAt(it).findViewById<TextView>(id)!!.text.toString() }

    /**
     * Returns the first bound child whose text view, under `id`, shows `text`. `first` throws when
     * no visible row matches.
     */
    private fun RecyclerView.row(id: Int, text: String): View =
        (0 until childCount).map { getChildAt(it) }.first { it.findViewById<TextView>(id)?.text == text }

    /** Every fragment, the pages' own included (the move dialog opens from a page). */
    private fun FragmentManager.all(): List<Fragment> = fragments + fragments.flatMap { it.childFragmentManager.all() }

    private val web get() = getKoin().get<CustomGroup2Web>()

    /**
     * Reads the group with this id from the server; a missing stock list counts as empty.
     */
    private fun stocksOf(id: String) = runBlocking { web.getCustomGroup(id).getOrThrow().stocks.orEmpty() }

    /**
     * Lists the names of every stock-market group in the server's order, which the tests compare
     * with the expected tab order.
     */
    private fun names() = runBlocking { web.getCustomGroup(DocMarketType.Stock).getOrThrow().map { it.name } }
}
