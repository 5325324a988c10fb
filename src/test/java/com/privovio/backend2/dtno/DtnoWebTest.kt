/*
 * Checks the K-line call for TXF1. With a 60-minute period and a count of 2 it returns two bars,
 * one period apart, each with a high and low that bound its open and close. A period of 0 fails.
 */
package com.privovio.backend2.dtno

import com.privovio.backend2.BackendTest
import com.privovio.backend2.dtno.di.dtnoServiceModule
import com.privovio.backend2.dtno.service.DtnoWeb
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.loadKoinModules

class DtnoWebTest : BackendTest() {
    private lateinit var web: DtnoWeb

    @Before
    fun loadModule() {
        loadKoinModules(dtnoServiceModule)
        web = web()
    }

    @Test
    fun kLineData_isTheLatestBarsOfTheAskedLength() = runBlocking {
        val bars = web.getKLineData("TXF1", 60, 2).getOrThrow()
        assertEquals(2, bars.size)
        // Bar dates are epoch milliseconds, so one 60-minute period is 60 × 60,000 = 3,600,000.
        assertEquals(60 * 60_000L, bars[1].date!! - bars[0].date!!)
        assertTrue(bars.all { it.high!! >= maxOf(it.open!!, it.close!!) && it.low!! <= minOf(it.open!!, it.close!!) })
        assertTrue(web.getKLineData("TXF1", 0, 2).isFailure)
    }
}
