package com.privovio.android_linenrufuture.view.indexandfuture

import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.CombinedChart
import com.privovio.android_linenrufuture.MarketApp
import com.privovio.android_linenrufuture.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The 6-minute K's chart settings sheet: what a member switches off is hidden and kept for the next time. */
@RunWith(RobolectricTestRunner::class)
class ChartSettingTest {
    @After
    fun tearDown() = MarketApp.stop()

    /** Shows the 6-minute K page, waits for its lines, taps its settings button and returns the sheet's rows. */
    private fun openSheet(): Pair<LinEnRuSixMinutesKFragment, RecyclerView> {
        val fragment = MarketApp.show(LinEnRuSixMinutesKFragment())
        val chart = fragment.requireView().findViewById<CombinedChart>(R.id.main_combineChart)
        MarketApp.waitFor(20) { chart.lineData?.getDataSetByLabel("BULL_LINE_LABEL", false) != null }
        fragment.requireView().findViewById<View>(R.id.main_chartTopBarView).findViewById<View>(R.id.setting_button).performClick()
        MarketApp.waitFor { (fragment.parentFragmentManager.findFragmentByTag("ChartSettingBottomSheet") as? ChartSettingBottomSheetDialogFragment)?.dialog?.isShowing == true }
        val sheet = fragment.parentFragmentManager.findFragmentByTag("ChartSettingBottomSheet") as ChartSettingBottomSheetDialogFragment
        val rows = sheet.requireView().findViewById<RecyclerView>(R.id.chart_setting_recyclerView)
        MarketApp.waitFor { rows.childCount == 4 }
        return fragment to rows
    }

    private fun RecyclerView.switch(row: Int) = getChildAt(row).findViewById<CompoundButton>(R.id.chart_setting_switch)

    @Test
    fun aSwitchedOffLineIsHiddenAndStaysOffNextTime() {
        MarketApp.start()
        val (fragment, rows) = openSheet()
        // A free member may switch only the first setting; the others are locked on.
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById<View>(R.id.chart_setting_locked_switch_imageView).visibility)
        rows.switch(0).performClick()
        val sheet = fragment.parentFragmentManager.findFragmentByTag("ChartSettingBottomSheet") as ChartSettingBottomSheetDialogFragment
        sheet.requireView().findViewById<View>(R.id.confirm_and_exit_button).performClick()
        MarketApp.waitFor { sheet.dialog?.isShowing != true }
        val chart = fragment.requireView().findViewById<CombinedChart>(R.id.main_combineChart)
        assertFalse(chart.lineData.getDataSetByLabel("BULL_LINE_LABEL", false).isVisible)

        MarketApp.closeScreens()
        val (_, reopened) = openSheet()
        assertFalse(reopened.switch(0).isChecked)
    }
}
