/*
 * Tests that a commodity valid time is served from the Room cache and that the time-event
 * machinery calls onOpen for it. The test starts the market-data Koin graph and writes one
 * IndexCommodityValidTimeStockCommodity row for "TWA00". The row's version, type name, columns and
 * raw value all come from the config helper, so it matches what the repository looks up. It then
 * waits for TimeEventManagerImpl to have commodity types, reads the valid time through the
 * STOCK_COMMODITY_QUALIFIER repository, subscribes a listener, and waits up to ten seconds for
 * onOpen. tearDown stops Koin so the next test can start it again.
 */
package com.privovio.data_additionalinformation

import android.app.Application
import com.privovio.android_linenrufuture.di.STOCK_COMMODITY_QUALIFIER
import com.privovio.android_linenrufuture.model.additionalinformation.data.IndexCommodity
import com.privovio.android_linenrufuture.model.additionalinformation.validtime.IndexCommodityValidTimeStockCommodity
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.storage.room.CacheDatabase
import com.privovio.data_additionalinformation.model.storage.room.LocalCacheTarget
import com.privovio.data_additionalinformation.model.timeevent.TimeEventManager
import com.privovio.data_additionalinformation.model.timeevent.TimeEventManagerImpl
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import com.privovio.domain_additionalinformation.data.CommodityValidTime
import com.privovio.domain_additionalinformation.model.TimeEventListener
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Commodity valid times and their time events (market open) through the commodity repository. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommodityTimeEventTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Koin's global context cannot be started twice, so each test's startMarketDataKoin needs
        // it stopped first.
        stopKoin()
    }

    @Test
    fun validTimeFromTheCacheAndOpenEventFromTheMinuteTicker() = runBlocking {
        val koin = startMarketDataKoin(context)
        // Stay clear of a minute boundary: the open event is due in the current minute.
        if (System.currentTimeMillis() % 60_000 > 50_000) Thread.sleep(10_000)
        val now = System.currentTimeMillis()
        // Every time is an offset from now, from one hour before to four hours after.
        val validTime = IndexCommodityValidTimeStockCommodity("TWA00", now + 4 * 3_600_000, now - 3_600_000, now, now + 3_600_000, now + 2 * 3_600_000)
        val config = koin.get<AdditionalInformationConfigHelper>().getConfig(IndexCommodityValidTimeStockCommodity::class)
        // The key is stored as the plain string "TWA00" under KEY_NAME_PATH. rawValue is the
        // parser's origin form of validTime.
        koin.get<CacheDatabase>().localCacheDao().insertTarget(arrayOf(LocalCacheTarget(
            version = config.version, typeName = config.typeName, columnNames = config.columnNames,
            keyNamePath = CommodityValidTime.KEY_NAME_PATH, value = "TWA00", processingSteps = emptyList(),
            rawValue = config.parser.toOrigin(validTime)
        )))
        val repository = koin.get<AdditionalInformationRepository>(STOCK_COMMODITY_QUALIFIER)
        // The manager loads its commodity types in the background once it is made: wait for them.
        val manager = koin.get<TimeEventManager>() as TimeEventManagerImpl
        val loaded = System.currentTimeMillis() + 10_000
        // Polls every 10 ms for at most 10 s. If the deadline passes, the test carries on and the
        // assertions decide.
        while (manager.commodityTypeClasses.isEmpty() && System.currentTimeMillis() < loaded) Thread.sleep(10)

        // openTime must come back equal to the value written to the cache.
        assertEquals(validTime.openTime, repository.getCommodityValidTime(IndexCommodity::class, "TWA00").getOrThrow().openTime)

        // Completed by onOpen only. The other three callbacks do nothing, so any other event
        // cannot end the wait.
        val opened = CompletableFuture<CommodityValidTime>()
        val listener = object : TimeEventListener {
            override suspend fun onOpen(typeKClass: KClass<*>, data: CommodityValidTime) { opened.complete(data) }
            override suspend fun onClose(typeKClass: KClass<*>, data: CommodityValidTime) {}
            override suspend fun onLiquidate(typeKClass: KClass<*>, data: CommodityValidTime) {}
            override suspend fun onExpire(typeKClass: KClass<*>, data: CommodityValidTime) {}
        }
        // getOrThrow fails the test if the subscription is refused.
        repository.subscribe(listener, IndexCommodity::class, "TWA00").getOrThrow()
        // get throws a TimeoutException if onOpen does not arrive within 10 s.
        assertEquals("TWA00", opened.get(10, TimeUnit.SECONDS).commKey)
    }
}
