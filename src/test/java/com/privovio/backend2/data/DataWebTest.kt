/*
 * Reads a fund table by fund id and commodity and turns the raw rows into Chip objects with Gson.
 * It checks the foreign-investor figures and the date order. An unknown fund id must fail with a
 * ServerException.
 */
package com.privovio.backend2.data

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.privovio.backend2.BackendTest
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.data.di.dataServiceModule
import com.privovio.backend2.data.extension.toListOfSomething
import com.privovio.backend2.data.service.DataWeb
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.loadKoinModules

class DataWebTest : BackendTest() {
    private class Chip(@SerializedName("日期") val date: String, @SerializedName("外資") val foreign: Long)

    private lateinit var web: DataWeb

    @Before
    fun loadModule() {
        loadKoinModules(dataServiceModule)
        web = web()
    }

    @Test
    fun chipK_answersTheFundTableOfTheCommodity_unknownFundIsAServerError() = runBlocking {
        val chips = web.getFundIdData(fundId = 1, params = "2317").getOrThrow().toListOfSomething<Chip>(Gson())
        assertEquals(listOf(-3100L, 4500L, 2200L), chips.map { it.foreign })
        // Comparing with a sorted copy shows the rows come in ascending date order, compared as
        // strings.
        assertEquals(chips.map { it.date }.sorted(), chips.map { it.date })
        // Fund id 99 is unknown, so the Result holds a ServerException instead of throwing.
        assertTrue(web.getFundIdData(fundId = 99, params = "2317").exceptionOrNull() is ServerException)
    }
}
