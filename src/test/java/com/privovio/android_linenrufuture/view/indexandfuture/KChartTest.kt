package com.privovio.android_linenrufuture.view.indexandfuture

import android.content.DialogInterface
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CandleEntry
import com.google.android.material.tabs.TabLayout
import com.privovio.android_linenrufuture.MainActivity
import com.privovio.android_linenrufuture.MarketApp
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.di.LINENRU_SIX_MINUTE_K_QUALIFIER
import com.privovio.android_linenrufuture.model.entity.AccumulateFuturesCalculationTarget
import com.privovio.android_linenrufuture.module.usecase.LinEnRuKUseCase
import com.privovio.android_linenrufuture.tap
import com.privovio.android_linenrufuture.view.monitor.MonitorMainActivity
import com.privovio.android_linenrufuture.view.trial.TrialTimesUpDialogFragment
import com.privovio.android_linenrufuture.viewmodels.SixtyMinuteKViewModel
import java.time.format.DateTimeFormatter
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.market

/** The K charts fill from the stand-in's market, open at their newest bars and follow the market while their page shows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class KChartTest {
    private var main: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        main?.pause()?.stop()?.destroy()
        MarketApp.stop()
    }

    private fun CombinedChart.lastCandle() = candleData?.dataSets?.firstOrNull()?.let { it.getEntryForIndex(it.entryCount - 1) as CandleEntry }

    /** Waits for candles with their two moving averages and the power-index bars, then for the last candle to move. */
    private fun chartsFollowTheMarket(fragment: Fragment, mainId: Int, subId: Int): CombinedChart {
        MarketApp.show(fragment)
        val main = fragment.requireView().findViewById<CombinedChart>(mainId)
        val sub = fragment.requireView().findViewById<BarLineChartBase<*>>(subId)
        MarketApp.waitFor(20) { (main.candleData?.entryCount ?: 0) > 0 && (sub.data?.entryCount ?: 0) > 0 }
        assertEquals(2, main.lineData.dataSetCount)
        val close = main.lastCandle()!!.close
        MarketApp.waitFor { main.lastCandle()!!.close != close }
        return main
    }

    @Test
    fun sixtyMinuteAndDayKChartsFollowTheMarket() {
        MarketApp.start()
        chartsFollowTheMarket(LinEnRuSixtyMinutesKFragment.newInstance(), R.id.main_sixty_combineChart, R.id.first_sixty_sub_chart_sign_combineChart)
        val dayK = chartsFollowTheMarket(LinEnRuDayKFragment.newInstance(), R.id.main_combineChart, R.id.first_sub_chart_sign_combineChart)
        // No day bar finishes while the feed runs two seconds more: the day K keeps its candles.
        val candles = dayK.candleData.entryCount
        val end = System.currentTimeMillis() + 2000
        MarketApp.waitFor { System.currentTimeMillis() > end }
        assertEquals(candles, dayK.candleData.entryCount)
    }

    /** The 60- and 6-minute K's views made again (a detach and attach): the power index shows on the new view. */
    @Test
    fun theMinuteKsShowTheirPowerIndexOnTheirViewsMadeAgain() {
        MarketApp.start()
        for ((page, barId) in listOf(LinEnRuSixtyMinutesKFragment.newInstance() to R.id.first_sub_chartTopBarView,
            LinEnRuSixMinutesKFragment.newInstance() to R.id.second_sub_chartTopBarView)) {
            MarketApp.show(page)
            fun powerIndex() = page.requireView().findViewById<View>(barId).findViewById<TextView>(R.id.main_sign_title_textView).text
            MarketApp.waitFor(20) { powerIndex().isNotEmpty() }
            page.parentFragmentManager.beginTransaction().detach(page).commitNow()
            page.parentFragmentManager.beginTransaction().attach(page).commitNow()
            MarketApp.waitFor { powerIndex().isNotEmpty() }
        }
    }

    /** The 6-minute K (the 60-minute K sets its chart the same way) opens with its newest bar at the right edge. */
    @Test
    fun theSixMinuteKOpensAtItsNewestBar() {
        MarketApp.start()
        val chart = MarketApp.show(LinEnRuSixMinutesKFragment()).requireView().findViewById<CombinedChart>(R.id.main_combineChart)
        MarketApp.waitFor(20) { (chart.candleData?.entryCount ?: 0) > 0 }
        assertEquals(chart.data.xMax, chart.highestVisibleX, 1f)
    }

    /** After a realtime 6-minute K row (a bar finished), the next futures tick opens a new forming bar at that tick's price. */
    @Test
    fun aFinishedBarStartsANewFormingBar() {
        MarketApp.start()
        val sixMinuteK = MarketApp.koin.get<LinEnRuKUseCase<*>>(LINENRU_SIX_MINUTE_K_QUALIFIER)
        val finished = AtomicBoolean()
        val formingAfterIt = CopyOnWriteArrayList<AccumulateFuturesCalculationTarget>()
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { sixMinuteK.onRealtime().collect { finished.set(true) } }
        scope.launch { sixMinuteK.onAccumulateFutureCalculation().filterNotNull().collect { if (finished.get()) formingAfterIt += it } }
        sixMinuteK.subscribe()
        // The seeded market's 13:39 bar finishes at 13:45, a minute into the feed.
        MarketApp.waitFor(120) { formingAfterIt.size >= 2 }
        sixMinuteK.unsubscribe()
        scope.cancel()
        // The tick that comes with the row may still reach the finished bar.
        assertTrue(formingAfterIt.take(2).any { it.open == it.dealPrice && it.high == it.low })
    }

    /** The zoomed 6-minute K draws several time labels under the bars that show (its power-index chart, at the page's foot). */
    @Test
    fun theSixMinuteKLabelsItsVisibleBarsWithTheirTimes() {
        MarketApp.start()
        val chart = MarketApp.show(LinEnRuSixMinutesKFragment()).requireView().findViewById<BarLineChartBase<*>>(R.id.second_sub_chart_sign_combineChart)
        MarketApp.waitFor(20) { (chart.data?.entryCount ?: 0) > 0 }
        val drawn = mutableListOf<String>()
        chart.draw(object : Canvas() { override fun drawText(text: String, x: Float, y: Float, paint: Paint) { drawn += text } })
        val visibleTimes = (chart.lowestVisibleX.toInt()..chart.highestVisibleX.toInt()).map { chart.xAxis.valueFormatter.getAxisLabel(it.toFloat(), chart.xAxis) }
        assertTrue(drawn.toString(), drawn.filter { it in visibleTimes }.size >= 3)
    }

    /** The day K shows today once, its forming candle after the previous trading day's, and opens full up to it. */
    @Test
    fun theDayKShowsTodayOnceAndOpensFull() {
        MarketApp.start()
        val chart = MarketApp.show(LinEnRuDayKFragment.newInstance()).requireView().findViewById<CombinedChart>(R.id.main_combineChart)
        // The history labels its own days; the forming candle after it has no label.
        MarketApp.waitFor(20) { chart.lastCandle()?.let { chart.xAxis.valueFormatter.getFormattedValue(it.x) == "-" } == true }
        val today = chart.lastCandle()!!
        assertEquals(market.day(-1).format(DateTimeFormatter.ofPattern("MM/dd")), chart.xAxis.valueFormatter.getFormattedValue(today.x - 1))
        val right = chart.getTransformer(YAxis.AxisDependency.LEFT).getValuesByTouchPoint(chart.viewPortHandler.contentRight(), 0f).x
        assertEquals(today.x.toDouble(), right, 1.0)
    }

    /** A paid member's trip to the forum tab and back (the board pauses and resumes): the next futures ticks still move the 6-minute K's forming bar. */
    @Test
    fun theSixMinuteKsFormingBarFollowsTheTicksAfterAnotherTab() {
        MarketApp.start()
        MarketApp.pay()
        val board = Robolectric.buildActivity(MainActivity::class.java).also { main = it }.setup().get().window.decorView
        // What the 6-minute K's forming bar shows, read where its chart takes it.
        val bars = CopyOnWriteArrayList<AccumulateFuturesCalculationTarget>()
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { MarketApp.koin.get<LinEnRuKUseCase<*>>(LINENRU_SIX_MINUTE_K_QUALIFIER).onAccumulateFutureCalculation().filterNotNull().collect { bars += it } }
        // Twice: a 6-minute boundary's finished bar moves it once.
        fun follows() = repeat(2) { val seen = bars.size; MarketApp.waitFor { bars.size > seen } }
        follows()
        board.findViewById<View>(R.id.main_tab_forum).tap()
        // The forum asks to follow its author: 取消.
        lateinit var no: View
        MarketApp.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.getButton(DialogInterface.BUTTON_NEGATIVE)?.also { no = it }?.isShown == true }
        no.tap()
        board.findViewById<View>(R.id.main_tab_taiex).tap()
        follows()
        scope.cancel()
    }

    /** A paid member's 60-minute K after the screen goes off and on: the finished bar's realtime row adds its moving-average points once. */
    @Test
    fun theSixtyMinuteKAddsARealtimeBarOnceAfterThePageResumes() {
        MarketApp.start()
        MarketApp.pay()
        val screen = Robolectric.buildActivity(MainActivity::class.java).also { main = it }.setup()
        val board = screen.get().window.decorView
        MarketApp.waitFor(20) { board.findViewById<TabLayout>(R.id.linenru_minute_k_tabLayout)?.tabCount == 3 }
        board.findViewById<TabLayout>(R.id.linenru_minute_k_tabLayout).getTabAt(1)!!.view.tap()
        lateinit var chart: CombinedChart
        MarketApp.waitFor(20) {
            screen.get().supportFragmentManager.fragments.filterIsInstance<LinEnRuSixtyMinutesKFragment>().singleOrNull()
                ?.view?.findViewById<CombinedChart>(R.id.main_sixty_combineChart)?.also { chart = it }?.candleData?.entryCount ?: 0 > 0
        }
        screen.pause().resume()
        // The seeded market's 12:45 bar finishes at 13:45, a minute into the feed.
        val sixtyK = screen.get().getViewModel<SixtyMinuteKViewModel>()
        MarketApp.waitFor(120) { sixtyK.realtimeSixtyK.value != null }
        val x = sixtyK.realtimeSixtyK.value!!.index
        val twentyMa = chart.lineData.getDataSetByLabel("SIXTY_K_20MA_TAG", true)
        assertEquals(1, (0 until twentyMa.entryCount).count { twentyMa.getEntryForIndex(it).x == x })
    }

    /** After the day K, the monitors and back: the day K is set again from its data. */
    @Test
    fun theDayKComesBackFromTheMonitors() {
        MarketApp.start()
        val screen = Robolectric.buildActivity(MainActivity::class.java).also { main = it }.setup()
        val board = screen.get().window.decorView
        // A free member's main screen opens with the trial-ended dialog over it: 繼續免費 closes it.
        lateinit var free: View
        MarketApp.waitFor(20) {
            screen.get().supportFragmentManager.fragments.filterIsInstance<TrialTimesUpDialogFragment>().singleOrNull()
                ?.dialog?.findViewById<View>(R.id.free_button)?.also { free = it }?.isShown == true
        }
        free.tap()
        MarketApp.waitFor(20) { board.findViewById<TabLayout>(R.id.linenru_minute_k_tabLayout)?.tabCount == 3 }
        board.findViewById<TabLayout>(R.id.linenru_minute_k_tabLayout).getTabAt(2)!!.view.tap()
        // The pager scrolls to its page and makes it over the next frames.
        lateinit var chart: CombinedChart
        MarketApp.waitFor(20) {
            screen.get().supportFragmentManager.fragments.filterIsInstance<LinEnRuDayKFragment>().singleOrNull()
                ?.view?.findViewById<CombinedChart>(R.id.main_combineChart)?.also { chart = it }?.candleData?.entryCount ?: 0 > 0
        }
        val shown = chart.data
        while (shadowOf(MarketApp.app).nextStartedActivity != null) Unit
        board.findViewById<View>(R.id.main_index_and_future_monitor_imageView).tap()
        val intent = shadowOf(MarketApp.app).nextStartedActivity
        assertEquals(MonitorMainActivity::class.java.name, intent.component?.className)
        screen.pause().stop()
        val monitors = MarketApp.launch(MonitorMainActivity::class.java, intent)
        monitors.onBackPressedDispatcher.onBackPressed()
        MarketApp.closeWhenFinished(monitors)
        screen.restart().resume()
        MarketApp.waitFor { chart.data !== shown }
        assertTrue(chart.lastCandle() != null)
    }
}
