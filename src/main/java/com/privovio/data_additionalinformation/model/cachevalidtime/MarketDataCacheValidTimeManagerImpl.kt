/*
 * Tracks, per commodity type, when market-data caches expire and tells listeners when a newer
 * valid time replaces an expired one. start() fetches the current valid times for every configured
 * commodity type, keeps them in memory, files each config under the minute its time expires, and
 * launches a loop that wakes at each minute boundary. Expired batches are fetched again: newer
 * times replace the memory and database copies, are filed under their new minute and go to
 * listeners, while stale or failed results are retried the next minute. The mutex guards the two
 * maps; the object's monitor guards listeners and the start/stop state.
 */
package com.privovio.data_additionalinformation.model.cachevalidtime

import androidx.annotation.VisibleForTesting
import com.privovio.data_additionalinformation.data.AdditionalInformationConfig
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTargetGetter
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.storage.TimeProvider
import com.privovio.data_additionalinformation.model.storage.TimeProviderImpl
import com.privovio.data_additionalinformation.model.storage.room.CacheDatabase
import com.privovio.data_additionalinformation.model.storage.room.LocalCacheTarget
import com.privovio.data_additionalinformation.model.storage.room.ProcessingStepConverter
import com.privovio.data_additionalinformation.model.storage.room.ValueConverter
import com.privovio.domain_additionalinformation.data.MarketDataCacheValidTime
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.model.TypeInvalidListener
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONArray

/**
 * Deprecate at 5.1.0, use [TimeEventManagerImpl] to replace
 */
@Deprecated(message = "Deprecate at 5.1.0, use TimeEventManagerImpl to replace", replaceWith = ReplaceWith("TimeEventManagerImpl"))
internal class MarketDataCacheValidTimeManagerImpl(
    private val targetGetter: AdditionalInformationTargetGetter,
    private val configHelper: AdditionalInformationConfigHelper,
    private val cacheDatabase: CacheDatabase,
    private val timeProvider: TimeProvider = TimeProviderImpl(),
    private val context: CoroutineContext = EmptyCoroutineContext + Dispatchers.IO
) : MarketDataCacheValidTimeManager {

    companion object {
        /**
         * Passed as the cache strategy for every valid-time fetch: a Plus of zero milliseconds.
         */
        private val zeroCacheStrategy: CacheStrategy.Plus = CacheStrategy.Plus(0, TimeUnit.MILLISECONDS)
    }

    /**
     * start() replaces this after stop() has cancelled it; the SupervisorJob is parented to any
     * Job already in context, so one failed child does not cancel siblings such as the minute
     * loop.
     */
    private var scope: CoroutineScope = CoroutineScope(context + SupervisorJob(context[Job]))
    private var started: Boolean = false
    /**
     * Held so scheduleOneMinuteCheck can cancel an earlier loop before launching another, and so
     * stop() can end it.
     */
    private var minuteCheckJob: Job? = null

    private val mutex = Mutex()
    private val valueConverter = ValueConverter()
    private val processingStepConverter = ProcessingStepConverter()
    private val listeners: MutableList<TypeInvalidListener> = mutableListOf()
    /**
     * In-memory valid time per commodity type name, read by getCacheMarketDataCacheValidTime
     * before it falls back to the database.
     */
    private val cacheValidTimeByCommodityType: MutableMap<String, MarketDataCacheValidTime> = mutableMapOf()
    /**
     * Batches waiting for expiry, keyed by minutes since the epoch as returned by floorToMinutes,
     * although several parameters that feed it are named timeInMillis.
     */
    private val pendingConfigsByTime: MutableMap<Long, MutableList<MarketDataCacheValidTimeWithConfig>> = mutableMapOf()

    @Synchronized
    override fun start() {
        // A second start() while running is ignored, so one load and one loop run per start/stop
        // cycle.
        if (started) return
        // stop() cancels the scope, and a cancelled scope cannot launch again, so a restart needs
        // a fresh one.
        if (!scope.isActive) {
            scope = CoroutineScope(context + SupervisorJob(context[Job]))
        }
        started = true
        scope.launch {
            // Batches left from an earlier run are dropped before the fresh load files them again.
            mutex.withLock { pendingConfigsByTime.clear() }
            // Configs without a commodity type name take no part in expiry tracking.
            val configsByCommodityType = configHelper.allConfigs
                .filter { it.commodityTypeName != null }
                .groupBy { it.commodityTypeName!! }
            // If the fetch fails nothing is filed, but the minute loop still starts and finds no
            // batches.
            getLatestValidTime(configsByCommodityType.keys.toList()).onSuccess { latestValidTimes ->
                prepareFirstValidTimeCheck(latestValidTimes.toSet(), configsByCommodityType)
            }
            scheduleOneMinuteCheck()
        }
    }

    @Synchronized
    override fun stop() {
        // Listeners stay registered across stop() and start().
        minuteCheckJob?.cancel()
        scope.cancel()
        started = false
    }

    @Synchronized
    override fun addListener(listener: TypeInvalidListener) {
        listeners.add(listener)
    }

    @Synchronized
    override fun removeListener(listener: TypeInvalidListener) {
        listeners.remove(listener)
    }

    override suspend fun getCacheMarketDataCacheValidTime(targetKClass: KClass<*>): MarketDataCacheValidTime? {
        val commodityTypeName: String? = configHelper.getConfig(targetKClass).commodityTypeName
        val config = configHelper.getConfig(MarketDataCacheValidTime::class)
        // Targets without a commodity type name have no valid time.
        if (commodityTypeName == null) {
            return null
        }

        // A remembered value wins; withLock releases the lock even on this early return, before
        // any database query.
        mutex.withLock {
            cacheValidTimeByCommodityType[commodityTypeName]?.let {
                return it
            }
        }

        // Looks the row up by the same fields cacheValidTimeInPersistent writes: type name,
        // version, column names, KEY_NAME_PATH, the commodity type name as value and no processing
        // steps.
        val results = cacheDatabase.localCacheDao().queryTarget(
            config.typeName,
            config.version,
            valueConverter.parseToString(config.columnNames),
            valueConverter.parseToString(MarketDataCacheValidTime.KEY_NAME_PATH),
            commodityTypeName,
            processingStepConverter.parseToString(emptyList())
        )

        // Parsed values that are not a MarketDataCacheValidTime are skipped; a database hit is
        // returned but not copied into memory.
        return results
            .map {
                config.parser.parse(it.rawValue)
            }
            .filterIsInstance<MarketDataCacheValidTime>()
            .firstOrNull()
    }

    private suspend fun getLatestValidTime(commodityTypeNameSet: List<String>): Result<List<MarketDataCacheValidTime>> {
        // The commodity type names go as one JSON array string, so a single call covers all of
        // them.
        val result = targetGetter.getTarget(
            MarketDataCacheValidTime::class,
            MarketDataCacheValidTime.KEY_NAME_PATH,
            JSONArray(commodityTypeNameSet).toString(),
            emptyList<ProcessingStep>(),
            zeroCacheStrategy
        )

        // mapCatching also turns an exception thrown while filtering into a failed Result.
        return result.mapCatching { targets ->
            targets.filterIsInstance<MarketDataCacheValidTime>()
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun floorToMinutes(timeInMillis: Long): Long {
        // Truncates to whole minutes since the epoch, e.g. 125_000 ms gives 2, so all times within
        // one minute share a key.
        return TimeUnit.MILLISECONDS.toMinutes(timeInMillis)
    }

    private suspend fun cacheValidTimeInMemory(cacheValidTimeSet: Set<MarketDataCacheValidTime>) = withContext(context) {
        mutex.withLock {
            cacheValidTimeSet.forEach { cacheValidTime ->
                cacheValidTimeByCommodityType[cacheValidTime.commodityTypeName] = cacheValidTime
            }
        }
    }

    /**
     * NonCancellable lets the insert finish even if the calling coroutine is cancelled mid-write.
     */
    private suspend fun cacheValidTimeInPersistent(cacheValidTimeSet: Set<MarketDataCacheValidTime>) =
        withContext(NonCancellable + context) {
            val config = configHelper.getConfig(MarketDataCacheValidTime::class)
            cacheDatabase.localCacheDao().insertTarget(
                cacheValidTimeSet.map { cacheValidTime ->
                    LocalCacheTarget(
                        typeName = config.typeName,
                        version = config.version,
                        columnNames = config.columnNames,
                        keyNamePath = MarketDataCacheValidTime.KEY_NAME_PATH,
                        value = cacheValidTime.commodityTypeName,
                        processingSteps = emptyList(),
                        rawValue = config.parser.toOrigin(cacheValidTime)
                    )
                }.toTypedArray()
            )
        }

    private suspend fun clearInvalidTimeInMemory(commodityTypeNameSet: Set<String>) = withContext(context) {
        mutex.withLock {
            commodityTypeNameSet.forEach { commodityTypeName ->
                cacheValidTimeByCommodityType.remove(commodityTypeName)
            }
        }
    }

    /**
     * Deletes one row per name, matched on the same fields as the query in
     * getCacheMarketDataCacheValidTime.
     */
    private suspend fun clearInvalidTimeInPersistent(commodityTypeNameSet: Set<String>) = withContext(context) {
        val config = configHelper.getConfig(MarketDataCacheValidTime::class)
        val dao = cacheDatabase.localCacheDao()
        commodityTypeNameSet.forEach { commodityTypeName ->
            dao.deleteTarget(
                config.typeName,
                config.version,
                valueConverter.parseToString(config.columnNames),
                valueConverter.parseToString(MarketDataCacheValidTime.KEY_NAME_PATH),
                commodityTypeName,
                processingStepConverter.parseToString(emptyList())
            )
        }
    }

    private suspend fun notifyListener(invalidConfigs: List<MarketDataCacheValidTimeWithConfig>) = withContext(context) {
        // The snapshot is taken under the same monitor as addListener and removeListener, and
        // invalid() is called outside it, so listeners added or removed meanwhile do not disturb
        // the iteration.
        val currentListeners = synchronized(this@MarketDataCacheValidTimeManagerImpl) { listeners.toList() }
        // Every listener hears about every config, one config at a time, with that config's valid
        // time and type class.
        invalidConfigs.forEach { invalidConfig ->
            currentListeners.forEach { listener ->
                listener.invalid(invalidConfig.cacheValidTime, invalidConfig.config.typeKClass)
            }
        }
    }

    private suspend fun prepareFirstValidTimeCheck(
        cacheValidTimeSet: Set<MarketDataCacheValidTime>,
        configsByCommodityType: Map<String, List<AdditionalInformationConfig>>
    ) {
        // The first load only fills memory; the database is written when a batch is refreshed
        // later.
        cacheValidTimeInMemory(cacheValidTimeSet)
        // Example: types A and B both expire in minute 2 with two configs and one config, so
        // pending minute 2 receives three entries; fetched types with no config are cached but
        // never scheduled.
        cacheValidTimeSet
            .mapNotNull { cacheValidTime ->
                configsByCommodityType[cacheValidTime.commodityTypeName]
                    ?.map { MarketDataCacheValidTimeWithConfig(cacheValidTime, it) }
                    ?.let { floorToMinutes(cacheValidTime.expiredTime) to it }
            }
            .groupBy { it.first }
            .mapValues { (_, pairs) -> pairs.map { it.second }.flatten() }
            .forEach { (validTime, configs) ->
                addPendingConfigs(validTime, configs)
            }
    }

    private suspend fun resetInvalidTimes(timeInMillis: Long, invalidConfigs: List<MarketDataCacheValidTimeWithConfig>) {
        // Expired configs are grouped by commodity type so one fetch covers the whole batch.
        val configsByCommodityType = invalidConfigs.groupBy { it.cacheValidTime.commodityTypeName }
        // The expired batch was already removed from the queue. If this fetch fails, the batch is
        // queued again for the next minute.
        getLatestValidTime(configsByCommodityType.keys.toList()).onSuccess { latestValidTimes ->
            val configsByTime = latestValidTimes.toSet()
                .mapNotNull { cacheValidTime ->
                    configsByCommodityType[cacheValidTime.commodityTypeName]
                        ?.map { it.copy(cacheValidTime = cacheValidTime) }
                        ?.let { floorToMinutes(cacheValidTime.expiredTime) to it }
                }
                .groupBy { it.first }
                .mapValues { (_, pairs) -> pairs.map { it.second }.flatten() }
            // Types in the batch that the fetch did not return are dropped by mapNotNull and are
            // not filed again.
            resetPendingValidTimes(timeInMillis, configsByTime)
        }.onFailure {
            // timeInMillis holds the minute count checkTime here, so + 1 files the unchanged batch
            // under the next minute.
            addPendingConfigs(timeInMillis + 1, invalidConfigs)
        }
    }

    private fun scheduleOneMinuteCheck() {
        minuteCheckJob?.cancel()
        minuteCheckJob = scope.launch {
            while (isActive) {
                // wait until the start of the next minute
                val now = timeProvider.currentTimeMillis()
                // Example: now 125_300 ms is minute 2, so nextMinute is 180_000 ms and the loop
                // sleeps 54_700 ms.
                val nextMinute = TimeUnit.MINUTES.toMillis(TimeUnit.MILLISECONDS.toMinutes(now) + 1)
                delay(nextMinute - now)
                // checkTime is the minute just reached, 3 in the example above.
                val checkTime = floorToMinutes(nextMinute)
                // The batch is removed under the lock so each minute is handled once. Every key up
                // to this minute is taken, so a batch filed under a minute that has already passed
                // is picked up too.
                val expiredConfigs = mutex.withLock {
                    pendingConfigsByTime.keys.filter { it <= checkTime }
                        .flatMap { pendingConfigsByTime.remove(it).orEmpty() }
                }
                if (expiredConfigs.isNotEmpty()) {
                    // The refresh runs inline, so a slow fetch delays the next wake-up; the next
                    // pass starts from the current time.
                    resetInvalidTimes(checkTime, expiredConfigs)
                }
            }
        }
    }

    private suspend fun addPendingConfigs(timeInMillis: Long, configs: List<MarketDataCacheValidTimeWithConfig>) {
        mutex.withLock {
            // Configs are appended, so two batches for the same minute merge into one list.
            pendingConfigsByTime.getOrPut(timeInMillis) { mutableListOf() }.addAll(configs)
        }
    }

    private suspend fun resetPendingValidTimes(timeInMillis: Long, configs: Map<Long, List<MarketDataCacheValidTimeWithConfig>>) {
        // Example: with checkTime 3, a new expiry of 170_000 ms (minute 2) takes the first branch
        // and is filed under minute 4 without notifying, while 600_000 ms (minute 10) takes the
        // second.
        configs.forEach { (validTime, configs) ->
            when {
                // 調整 pending
                validTime <= timeInMillis -> {
                    mutex.withLock {
                        pendingConfigsByTime.getOrPut(timeInMillis + 1) { mutableListOf() }.addAll(configs)
                    }
                }
                // 更新有效時間
                validTime >= timeInMillis -> {
                    // Equal minutes are caught by the first branch, so this branch only sees
                    // expiries after timeInMillis.
                    val cacheValidTimes = configs.map { it.cacheValidTime }.toSet()
                    val cacheValidCommodityTypeNameSet = cacheValidTimes.map { it.commodityTypeName }.toSet()
                    // NonCancellable keeps the clear-and-rewrite of memory and database running to
                    // the end even if stop() cancels the scope meanwhile.
                    withContext(NonCancellable) {
                        clearInvalidTimeInMemory(cacheValidCommodityTypeNameSet)
                        clearInvalidTimeInPersistent(cacheValidCommodityTypeNameSet)
                        cacheValidTimeInMemory(cacheValidTimes)
                        cacheValidTimeInPersistent(cacheValidTimes)
                    }
                    // Filing under the new minute lets the loop refresh these configs again once
                    // the new time expires.
                    addPendingConfigs(validTime, configs)
                    // Listeners get the new valid time, because resetInvalidTimes copied it into
                    // each config.
                    notifyListener(configs)
                }
            }
        }
    }

    /**
     * Pairs a valid time with one config that depends on it; resetInvalidTimes copies it to swap
     * in a newer time while keeping the config.
     */
    data class MarketDataCacheValidTimeWithConfig(
        val cacheValidTime: MarketDataCacheValidTime,
        val config: AdditionalInformationConfig
    )
}
