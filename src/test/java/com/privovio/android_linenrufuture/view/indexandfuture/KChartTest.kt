package com.privovio.android_linenrufuture.view.indexandfuture

import androidx.fragment.app.Fragment
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.data.CandleEntry
import com.privovio.android_linenrufuture.MarketApp
import com.privovio.android_linenrufuture.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The 60-minute and day K charts fill from the stand-in's market and follow it while their page shows. */
@RunWith(RobolectricTestRunner::class)
class KChartTest {
    @After
    fun tearDown() = MarketApp.stop()

    private fun CombinedChart.lastCandle() = candleData?.dataSets?.firstOrNull()?.let { it.getEntryForIndex(it.entryCount - 1) as CandleEntry }

    /** Waits for candles with their two moving averages and the power-index bars, then for the last candle to move. */
    private fun chartsFollowTheMarket(fragment: Fragment, mainId: Int, subId: Int) {
        MarketApp.show(fragment)
        val main = fragment.requireView().findViewById<CombinedChart>(mainId)
        val sub = fragment.requireView().findViewById<BarLineChartBase<*>>(subId)
        MarketApp.waitFor(20) { (main.candleData?.entryCount ?: 0) > 0 && (sub.data?.entryCount ?: 0) > 0 }
        assertEquals(2, main.lineData.dataSetCount)
        val close = main.lastCandle()!!.close
        MarketApp.waitFor { main.lastCandle()!!.close != close }
    }

    @Test
    fun sixtyMinuteAndDayKChartsFollowTheMarket() {
        MarketApp.start()
        chartsFollowTheMarket(LinEnRuSixtyMinutesKFragment.newInstance(), R.id.main_sixty_combineChart, R.id.first_sixty_sub_chart_sign_combineChart)
        chartsFollowTheMarket(LinEnRuDayKFragment.newInstance(), R.id.main_combineChart, R.id.first_sub_chart_sign_combineChart)
    }
}
