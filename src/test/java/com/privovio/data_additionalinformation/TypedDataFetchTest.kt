/*
 * Tests reads through GetTargetUseCase on the STOCK_COMMODITY_QUALIFIER repository. Two
 * IndexCommodity rows are written to Room, each with a matching expiry record: "TWA00" expiring an
 * hour ahead and "OTC00" expired one second ago. Both the row and the record are keyed by the
 * JSON-array text of the commodity key. The live key must come back both before and after a
 * memory-only clear. The expired key is then requested, and afterwards no stored row may parse
 * back to the stale object. Every call passes the same key path, value format, empty steps list
 * and CacheStrategy.
 */
package com.privovio.data_additionalinformation

import android.app.Application
import com.privovio.android_linenrufuture.di.STOCK_COMMODITY_QUALIFIER
import com.privovio.android_linenrufuture.model.additionalinformation.data.IndexCommodity
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.storage.room.CacheDatabase
import com.privovio.data_additionalinformation.model.storage.room.CacheExpiredTarget
import com.privovio.data_additionalinformation.model.storage.room.LocalCacheTarget
import com.privovio.data_additionalinformation.model.storage.room.ValueConverter
import com.privovio.domain_additionalinformation.data.ClearType
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.ClearTargetUseCase
import com.privovio.domain_additionalinformation.usecase.GetTargetUseCase
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Typed data through the commodity repository: memory, then the Room cache while its expiry holds, then the web. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TypedDataFetchTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun liveCacheIsServedAndExpiredCacheIsDropped() = runBlocking {
        val koin = startMarketDataKoin(context)
        val config = koin.get<AdditionalInformationConfigHelper>().getConfig(IndexCommodity::class)
        val database = koin.get<CacheDatabase>()
        val keyNamePath = listOf("CommKey")
        val now = System.currentTimeMillis()
        val live = IndexCommodity("TWA00", 1, "加權指數", 17480.5, now, now + 3_600_000)
        val stale = IndexCommodity("OTC00", 1, "櫃買指數", 250.0, now, now + 3_600_000)
        // Pairs each commodity with its expiry: live one hour ahead, stale one second in the past.
        listOf(live to now + 3_600_000, stale to now - 1_000).forEach { (commodity, expiredTime) ->
            database.localCacheDao().insertTarget(arrayOf(LocalCacheTarget(
                version = config.version, typeName = config.typeName, columnNames = config.columnNames,
                keyNamePath = keyNamePath, value = "[\"${commodity.commKey}\"]", processingSteps = emptyList(),
                rawValue = config.parser.toOrigin(commodity)
            )))
            // The expiry record repeats the cache row's type, version, columns, key path, value
            // and steps, plus the commodity type name, key and expiry time.
            database.cacheExpiredDao().insertTarget(arrayOf(CacheExpiredTarget(
                config.typeName, config.version, config.columnNames, keyNamePath, "[\"${commodity.commKey}\"]", emptyList(),
                config.commodityTypeName, "[\"${commodity.commKey}\"]", expiredTime
            )))
        }
        val getTarget = GetTargetUseCase(koin.get<AdditionalInformationRepository>(STOCK_COMMODITY_QUALIFIER))
        val strategy = CacheStrategy.OneDay(0, TimeUnit.MINUTES)

        // The returned list must equal the written object, which checks that the parser round trip
        // keeps every field compared by equals.
        assertEquals(listOf(live), getTarget.invoke(IndexCommodity::class, keyNamePath, "[\"TWA00\"]", emptyList(), strategy).getOrThrow())
        // A clear of the memory store alone leaves the Room cache whole, its live rows served as before.
        ClearTargetUseCase(koin.get<AdditionalInformationRepository>(STOCK_COMMODITY_QUALIFIER))
            .invoke(IndexCommodity::class, listOf(ClearType.Memory))
        assertEquals(listOf(live), getTarget.invoke(IndexCommodity::class, keyNamePath, "[\"TWA00\"]", emptyList(), strategy).getOrThrow())

        // An expired record sends the call on to the web source (the value is a JSON array of keys, as
        // the app sends it); the stale rows are replaced by what the stand-in answers.
        getTarget.invoke(IndexCommodity::class, keyNamePath, "[\"OTC00\"]", emptyList(), strategy)
        val columns = ValueConverter().parseToString(config.columnNames)
        // The lookup key is built from the same ValueConverter text for columns and key path, with
        // "[]" for the empty steps list.
        val stored = database.localCacheDao().queryTarget(
            config.typeName, config.version, columns, ValueConverter().parseToString(keyNamePath), "[\"OTC00\"]", "[]"
        )
        // Keeps only stored rows that parse back equal to the stale object and expects none. The
        // assertion also holds if no row is stored.
        assertEquals(emptyList<IndexCommodity>(), stored.map { config.parser.parse(it.rawValue) }.filter { it == stale })
    }
}
