/*
 * Hosts MainIndexAndFutureFragment through MarketApp and reads MainViewModel's live values against
 * what the board shows. The first test checks the temperature image and market light text, then
 * watches the temperature move with the futures' last deal. The other two serve the trial remote
 * config: without a trial, the 6-minute K's window covers the chart and its button opens
 * PurchaseActivity; with a trial granted in StandIn and started, the window goes and the chart's
 * last close keeps changing.
 */
package com.privovio.android_linenrufuture.view.indexandfuture

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.data.CandleEntry
import com.privovio.android_linenrufuture.MarketApp
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.tap
import com.privovio.android_linenrufuture.model.additionalinformation.data.LinEnruMarket
import com.privovio.android_linenrufuture.model.enum_.LinEnruTemperatureEnum
import com.privovio.android_linenrufuture.view.purchase.PurchaseActivity
import com.privovio.android_linenrufuture.viewmodels.MainViewModel
import com.privovio.android_linenrufuture.viewmodels.TrialViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import stubserver.StandIn

/** The index and futures board: its market lights and temperature, and its 6-minute K page, gated by the trial. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class IndexAndFutureTest {
    @After
    fun tearDown() = MarketApp.stop()

    /**
     * The close of the last candle in the first candle set, or null while there is no candle data
     * or the set is empty; this serves both as a readiness check and as a change check.
     */
    private fun CombinedChart.lastClose() = candleData?.dataSets?.firstOrNull()?.takeIf { it.entryCount > 0 }
        ?.let { (it.getEntryForIndex(it.entryCount - 1) as CandleEntry).close }

    @Test
    fun theBoardShowsTheMarketLightAndTemperatureTheServerGivesAndFollowsTheMarket() {
        MarketApp.start()
        val fragment = MarketApp.show(MainIndexAndFutureFragment.newInstance())
        val main = fragment.requireActivity().getViewModel<MainViewModel>()
        val temperatures = mutableListOf<LinEnruMarket>()
        // Records only values whose time is not 0, the ones the wait below treats as arrived from
        // the server.
        main.liveLinenruMarketTemperature.observe(fragment.viewLifecycleOwner) { if (it.time != 0L) temperatures += it }
        // Both the temperature and the market sign must have a non-zero time before the board is
        // read.
        MarketApp.waitFor { main.liveLinenruMarketTemperature.value?.time != 0L && main.liveLinenruMarketSign.value?.time != 0L }
        val board = fragment.requireView()
        // Maps the flag to its enum by value; first throws if no entry matches.
        val temperature = LinEnruTemperatureEnum.values().first { it.value == main.liveLinenruMarketTemperature.value!!.linenruIndexFlag }
        // Compares the resource the image's drawable was created from with the enum's resource id.
        assertEquals(temperature.resourceId, shadowOf(board.findViewById<ImageView>(R.id.linenru_index_market_temperature_imageView).drawable).createdFromResId)
        assertEquals(fragment.getString(main.liveLinenruMarketSign.value!!.linEnruMarketSignEnum.textResourceId), board.findViewById<TextView>(R.id.taiex_light_textView).text.toString())
        // The temperature moves with the market, and each one shown is the six-minute bar's of the futures' last deal.
        MarketApp.waitFor { temperatures.map { it.linenruIndexFlag }.distinct().size > 1 }
        val lastDeal = main.liveFuturePrice.value!!.latestUpdateTime
        // Each time must fall within six minutes at or before the last deal: for a last deal at
        // 13:44:30.000, times after 13:38:30.000, up to 13:44:30.000, pass. The list is the
        // failure message.
        assertTrue(temperatures.toString(), temperatures.all { lastDeal - it.time in 0 until 6 * 60_000 })
    }

    @Test
    fun aFreeMemberSeesTheTrialWindowOverTheSixMinuteKAndItsButtonOpensThePurchase() {
        MarketApp.start(MarketApp.trialConfig)
        val board = MarketApp.show(MainIndexAndFutureFragment.newInstance()).requireView()
        // Waits for a candle first, so the window is checked on a filled chart.
        MarketApp.waitFor(20) { board.findViewById<CombinedChart>(R.id.main_combineChart)?.lastClose() != null }
        val window = board.findViewById<View>(R.id.six_minute_k_trial_window_dialog)
        assertEquals(View.VISIBLE, window.visibility)
        window.findViewById<View>(R.id.six_minute_k_trial_times_up_button).tap()
        // nextStartedActivity removes the intent it returns from the queue of started activities.
        assertEquals(PurchaseActivity::class.java.name, shadowOf(MarketApp.app).nextStartedActivity.component?.className)
    }

    @Test
    fun aTrialLiftsTheWindowAndTheSixMinuteKFollowsTheMarket() {
        MarketApp.start(MarketApp.trialConfig)
        // Grants the signed-in member a trial in StandIn before the board is shown.
        StandIn.call("grantTrial", "guid" to MarketApp.guid, "trialKey" to "trial-key", "quota" to 60)
        val fragment = MarketApp.show(MainIndexAndFutureFragment.newInstance())
        // startTrail is called directly on the activity's TrialViewModel rather than through a
        // button.
        fragment.requireActivity().getViewModel<TrialViewModel>().startTrail()
        val board = fragment.requireView()
        MarketApp.waitFor { board.findViewById<View>(R.id.six_minute_k_trial_window_dialog)?.visibility == View.GONE }
        val chart = board.findViewById<CombinedChart>(R.id.main_combineChart)
        MarketApp.waitFor(20) { chart.lastClose() != null }
        val close = chart.lastClose()
        // Passes only once a later close differs from the one read, so the chart keeps following
        // the market.
        MarketApp.waitFor { chart.lastClose() != close }
    }
}
