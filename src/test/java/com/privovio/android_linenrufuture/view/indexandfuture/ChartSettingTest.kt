/*
 * Shows the 6-minute K page through MarketApp and opens its ChartSettingBottomSheetDialogFragment
 * from the settings button. Each test flips the first row's switch, confirms, and checks whether
 * the BULL_LINE_LABEL line set is visible and how the switch is saved. The helpers wait at each
 * step: showPage for the bull line set, openSheet for a showing sheet with four rows, and confirm
 * for the sheet to close. Only then do the assertions read the chart.
 */
package com.privovio.android_linenrufuture.view.indexandfuture

import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.CombinedChart
import com.privovio.android_linenrufuture.MarketApp
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The 6-minute K's chart settings sheet: what a member switches off is hidden and kept for the next time; 恢復預設 brings it back. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ChartSettingTest {
    /**
     * Ends the MarketApp session after each test.
     */
    @After
    fun tearDown() = MarketApp.stop()

    /** Shows the 6-minute K page and waits for its lines. */
    private fun showPage(): LinEnRuSixMinutesKFragment {
        val fragment = MarketApp.show(LinEnRuSixMinutesKFragment())
        // The false flag makes the label match case-sensitive.
        MarketApp.waitFor(20) { fragment.chart().lineData?.getDataSetByLabel("BULL_LINE_LABEL", false) != null }
        return fragment
    }

    private fun LinEnRuSixMinutesKFragment.chart() = requireView().findViewById<CombinedChart>(R.id.main_combineChart)

    /**
     * Whether the bull line is drawn is what the first row's switch governs.
     */
    private fun LinEnRuSixMinutesKFragment.bullLineShown() = chart().lineData.getDataSetByLabel("BULL_LINE_LABEL", false).isVisible

    /** Taps the page's settings button and returns the sheet once its rows show. */
    private fun LinEnRuSixMinutesKFragment.openSheet(): ChartSettingBottomSheetDialogFragment {
        requireView().findViewById<View>(R.id.main_chartTopBarView).findViewById<View>(R.id.setting_button).tap()
        // A lambda, so each check looks the tag up again; it yields null until the sheet has been
        // added.
        val sheet = { parentFragmentManager.findFragmentByTag("ChartSettingBottomSheet") as? ChartSettingBottomSheetDialogFragment }
        // Waits for four laid-out rows as well as the dialog, because switch(row) reads
        // getChildAt, which only sees rows that are attached.
        MarketApp.waitFor { sheet()?.dialog?.isShowing == true && sheet()!!.rows().childCount == 4 }
        return sheet()!!
    }

    private fun ChartSettingBottomSheetDialogFragment.rows() = requireView().findViewById<RecyclerView>(R.id.chart_setting_recyclerView)

    /**
     * getChildAt indexes attached views, not adapter positions; these match while all four rows
     * fit on screen.
     */
    private fun ChartSettingBottomSheetDialogFragment.switch(row: Int) = rows().getChildAt(row).findViewById<CompoundButton>(R.id.chart_setting_switch)

    private fun ChartSettingBottomSheetDialogFragment.confirm() {
        requireView().findViewById<View>(R.id.confirm_and_exit_button).tap()
        // Returns only once the dialog is gone, so the chart is read after the sheet has closed.
        MarketApp.waitFor { dialog?.isShowing != true }
    }

    @Test
    fun aSwitchedOffLineIsHiddenAndStaysOffNextTime() {
        MarketApp.start()
        val fragment = showPage()
        val sheet = fragment.openSheet()
        // A free member may switch only the first setting; the others are locked on.
        assertEquals(View.VISIBLE, sheet.rows().getChildAt(1).findViewById<View>(R.id.chart_setting_locked_switch_imageView).visibility)
        sheet.switch(0).tap()
        sheet.confirm()
        assertFalse(fragment.bullLineShown())

        // After the screens close, a new page and sheet must still show the switch off, so the
        // choice is kept beyond the fragment.
        MarketApp.closeScreens()
        assertFalse(showPage().openSheet().switch(0).isChecked)
    }

    @Test
    fun restoringTheDefaultsBringsASwitchedOffLineBack() {
        MarketApp.start()
        val fragment = showPage()
        fragment.openSheet().run { switch(0).tap(); confirm() }
        assertFalse(fragment.bullLineShown())
        fragment.openSheet().run {
            // The restore button resets the switches; the lock check after it shows that it does
            // not unlock row 1.
            requireView().findViewById<View>(R.id.reverse_chart_setting_button).tap()
            // A free member's locked settings stay locked.
            assertEquals(View.VISIBLE, rows().getChildAt(1).findViewById<View>(R.id.chart_setting_locked_switch_imageView).visibility)
            confirm()
        }
        assertTrue(fragment.bullLineShown())
    }

    @Test
    fun aSwitchFlippedTwiceIsSavedAsItShows() {
        MarketApp.start()
        val fragment = showPage()
        // Two taps return the switch to on; the test checks that the saved state and the chart
        // follow what the switch shows.
        fragment.openSheet().run { switch(0).tap(); switch(0).tap(); confirm() }
        assertTrue(fragment.bullLineShown())
        assertTrue(fragment.openSheet().switch(0).isChecked)
    }
}
