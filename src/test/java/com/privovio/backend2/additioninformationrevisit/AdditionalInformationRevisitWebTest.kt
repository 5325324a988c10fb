package com.privovio.backend2.additioninformationrevisit

import com.privovio.backend2.BackendTest
import com.privovio.backend2.additioninformationrevisit.di.additionalInformationRevisitServiceModule
import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.loadKoinModules

class AdditionalInformationRevisitWebTest : BackendTest() {
    private lateinit var web: AdditionalInformationRevisitWeb
    private val url get() = web.setting.domainUrl
    private val path get() = web.servicePath

    @Before
    fun loadModule() {
        loadKoinModules(additionalInformationRevisitServiceModule)
        web = web()
    }

    @Test
    fun all_rowsHoldTheAskedColumnsInOrder_previousDayComesBefore() = runBlocking {
        val columns = listOf("收盤價", "開盤價", "訊號時間", "MA20")
        val today = web.getAll(url, path.all, columns, "LinEnruSixMinuteK", emptyList()).getOrThrow()
        val previous = web.getPreviousAll(url, path.previousAll, columns, "LinEnruSixMinuteK", emptyList()).getOrThrow()
        assertTrue(today.isNotEmpty() && today.all { it.size == 4 })
        val times = today.map { it[2].toLong() }
        assertEquals(times.sorted(), times)
        assertTrue(times.zipWithNext().all { (a, b) -> (b - a) % (6 * 60_000) == 0L })
        assertTrue(previous.last()[2].toLong() < times.first())
        assertTrue(web.getAll(url, path.all, columns, "NoSuchType", emptyList()).isFailure)
    }

    @Test
    fun multiple_barsFollowTheMinuteIntervalOfTheValue() = runBlocking {
        val columns = listOf("標的", "時間間隔", "區間成交總量", "累積成交總量")
        fun bars(minutes: Int) = runBlocking {
            web.getMultiple(
                url, path.multiple, "CandlestickChartTick<FuturesCommodity,FuturesTick>", columns,
                listOf("Key"), "{\"Commodity\":\"TXF1\",\"MinuteInterval\":$minutes}", emptyList()
            ).getOrThrow()
        }
        val six = bars(6)
        val sixty = bars(60)
        assertTrue(sixty.size < six.size)
        assertTrue(sixty.all { it[0] == "TXF1" && it[1] == "60" })
        // the accumulated volume of the last bar is the day's volume, whatever the bar length
        assertEquals(six.last()[3], sixty.last()[3])
        assertEquals(six.sumOf { it[2].toLong() }.toString(), six.last()[3])
    }

    @Test
    fun target_answersOneRowPerKnownKey_andOnlyForACommKeyPath() = runBlocking {
        val columns = listOf("標的", "即時成交價")
        val rows = web.getTarget(url, path.target, "FuturesCalculation", columns, listOf("Commodity", "CommKey"), "[\"TXF1\",\"NOPE\",\"TWA00\"]", emptyList()).getOrThrow()
        assertEquals(listOf("TXF1", "TWA00"), rows.map { it[0] })
        assertTrue(web.getTarget(url, path.target, "FuturesCalculation", columns, listOf("Key"), "[\"TXF1\"]", emptyList()).isFailure)
    }

    @Test
    fun signal_rowsFlagTheChannelsThatFiredInRequestOrder() = runBlocking {
        val rows = web.getSignal(url, path.all, listOf("TXF1.Bear", "TXF1.Bull")).getOrThrow()
        assertTrue(rows.isNotEmpty())
        assertTrue(rows.all { it.size == 4 && it.drop(2).count { flag -> flag == "true" } == 1 })
    }
}
