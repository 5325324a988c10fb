/*
 * Tests the additional information web service through AdditionalInformationWebDataSourceImpl,
 * loading its Koin module on top of BackendTest's modules before each test. Six-minute K rows must
 * parse into ordered bars with a consistent high and low, and the previous-day series must end
 * earlier. Candlestick bars must follow the requested minute interval and keep the day's total
 * volume. Calculation targets come back only for known keys and only on a commodity key path, and
 * each signal row marks exactly one requested channel.
 */
package com.privovio.backend2.additioninformationrevisit

import com.google.gson.Gson
import com.privovio.android_linenrufuture.model.additionalinformation.EnRuFutureConfigHelper_Impl
import com.privovio.android_linenrufuture.model.additionalinformation.data.CandleStickRequestValue
import com.privovio.android_linenrufuture.model.additionalinformation.data.FutureCommodityCandlestickTick
import com.privovio.android_linenrufuture.model.additionalinformation.data.FuturesCalculationTarget
import com.privovio.android_linenrufuture.model.additionalinformation.data.LinEnRuSixMinuteK
import com.privovio.backend2.BackendTest
import com.privovio.backend2.additioninformationrevisit.di.additionalInformationRevisitServiceModule
import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebDataSourceImpl
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.loadKoinModules

class AdditionalInformationRevisitWebTest : BackendTest() {
    /**
     * Set in loadModule after the extra module is loaded; resolving it any earlier would find no
     * definition.
     */
    private lateinit var web: AdditionalInformationRevisitWeb
    /**
     * url and path read through web on every access, so they can only be used after loadModule has
     * run.
     */
    private val url get() = web.setting.domainUrl
    private val path get() = web.servicePath

    @Before
    fun loadModule() {
        // Adds to the context that BackendTest started; stopKoin in stopBackend clears it after
        // the test.
        loadKoinModules(additionalInformationRevisitServiceModule)
        web = web()
    }

    @Test
    fun sixMinuteK_rowsParseIntoBarsSixMinutesApart_previousDayBefore() = runBlocking {
        val source = AdditionalInformationWebDataSourceImpl(EnRuFutureConfigHelper_Impl(), web)
        val strategy = CacheStrategy.Plus(6, TimeUnit.MINUTES)
        val today = source.getAll(LinEnRuSixMinuteK::class, emptyList(), strategy).getOrThrow().map { it as LinEnRuSixMinuteK }
        val previous = source.getPreviousAll(LinEnRuSixMinuteK::class, emptyList(), strategy).getOrThrow().map { it as LinEnRuSixMinuteK }
        assertTrue(today.isNotEmpty())
        // Timestamps are in milliseconds, so each gap must be a positive multiple of 360000 ms,
        // which is six minutes. For example, a gap of 720000 over one missing bar still passes.
        assertTrue(today.zipWithNext().all { (a, b) -> b.timestamp > a.timestamp && (b.timestamp - a.timestamp) % (6 * 60_000) == 0L })
        assertTrue(today.all { it.high >= maxOf(it.open, it.close) && it.low <= minOf(it.open, it.close) })
        // Only the last bars are compared, so the two series may overlap as long as the previous
        // one ends earlier.
        assertTrue(previous.last().timestamp < today.last().timestamp)
        // An unknown type name on the raw web call must come back as a failed Result.
        assertTrue(web.getAll(url, path.all, listOf("收盤價"), "NoSuchType", emptyList()).isFailure)
    }

    @Test
    fun candlesticks_followTheMinuteIntervalOfTheValue() = runBlocking {
        val source = AdditionalInformationWebDataSourceImpl(EnRuFutureConfigHelper_Impl(), web)
        // Both intervals go through this helper, so the key, the request format and the cache
        // strategy are the same and only the minutes differ.
        fun bars(minutes: Int) = runBlocking {
            source.getMultiple(
                FutureCommodityCandlestickTick::class, listOf("Key"), Gson().toJson(CandleStickRequestValue("TXF1", minutes)),
                emptyList(), CacheStrategy.Plus(6, TimeUnit.MINUTES)
            ).getOrThrow().map { it as FutureCommodityCandlestickTick }
        }
        val six = bars(6)
        val sixty = bars(60)
        assertTrue(sixty.size < six.size)
        assertTrue(sixty.all { it.commKey == "TXF1" && it.minuteInterval == 60L })
        // the accumulated volume of the last bar is the day's volume, whatever the bar length
        assertEquals(six.last().accumulateTotalVolume, sixty.last().accumulateTotalVolume)
        // The six-minute bars' interval volumes must add up to the last bar's running total.
        assertEquals(six.sumOf { it.intervalTotalVolume }, six.last().accumulateTotalVolume)
    }

    @Test
    fun target_answersOneCalculationPerKnownKey_andOnlyForACommKeyPath() = runBlocking {
        val source = AdditionalInformationWebDataSourceImpl(EnRuFutureConfigHelper_Impl(), web)
        val strategy = CacheStrategy.Plus(1, TimeUnit.MINUTES)
        val path = listOf("Commodity", "CommKey")
        // NOPE sits between two known keys; the answer drops it and keeps the known keys in
        // request order.
        val targets = source.getTarget(FuturesCalculationTarget::class, path, "[\"TXF1\",\"NOPE\",\"TWA00\"]", emptyList(), strategy)
            .getOrThrow().map { it as FuturesCalculationTarget }
        assertEquals(listOf("TXF1", "TWA00"), targets.map { it.commKey })
        assertTrue(targets.all { it.totalTransactionAmount > 0 && it.low <= it.dealPrice && it.dealPrice <= it.high })
        // The same request on a Key path fails, so targets are answered only for the
        // Commodity/CommKey path.
        assertTrue(source.getTarget(FuturesCalculationTarget::class, listOf("Key"), "[\"TXF1\"]", emptyList(), strategy).isFailure)
    }

    @Test
    fun signal_rowsFlagTheChannelsThatFiredInRequestOrder() = runBlocking {
        // Two channels are requested, Bear first and then Bull.
        val rows = web.getSignal(url, path.all, listOf("TXF1.Bear", "TXF1.Bull")).getOrThrow()
        assertTrue(rows.isNotEmpty())
        // Each row has four fields. The last two are the flags for the requested channels, and
        // exactly one of them is true.
        assertTrue(rows.all { it.size == 4 && it.drop(2).count { flag -> flag == "true" } == 1 })
    }
}
