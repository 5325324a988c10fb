/*
 * Works as a read-through cache that keeps results in a local database and falls back to
 * otherSource. Each get* method first reads an expiry record for its key. If that record is live,
 * it returns the cached rows, parsed back through the type's config parser. Otherwise it deletes
 * the cached rows, asks otherSource, and on success stores the new rows plus a fresh expiry
 * record. Keys combine the config's typeName, version and columnNames with string forms of the key
 * path, value and processing steps. The onClear* methods wipe the matching tables when a payload
 * asks for it, and the previous-data getters and target finding are delegated straight to
 * otherSource.
 */
package com.privovio.data_additionalinformation.datasource

import android.content.Context
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.data_additionalinformation.data.AdditionalInformationConfig
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.storage.CacheTimeCalculator
import com.privovio.data_additionalinformation.model.storage.TimeProvider
import com.privovio.data_additionalinformation.model.storage.TimeProviderImpl
import com.privovio.data_additionalinformation.model.storage.room.CacheDatabase
import com.privovio.data_additionalinformation.model.storage.room.CacheExpiredAll
import com.privovio.data_additionalinformation.model.storage.room.CacheExpiredMultiple
import com.privovio.data_additionalinformation.model.storage.room.CacheExpiredOtherQuery
import com.privovio.data_additionalinformation.model.storage.room.CacheExpiredSignal
import com.privovio.data_additionalinformation.model.storage.room.CacheExpiredTarget
import com.privovio.data_additionalinformation.model.storage.room.LocalCacheAll
import com.privovio.data_additionalinformation.model.storage.room.LocalCacheMultiple
import com.privovio.data_additionalinformation.model.storage.room.LocalCacheOtherQuery
import com.privovio.data_additionalinformation.model.storage.room.LocalCacheSignal
import com.privovio.data_additionalinformation.model.storage.room.LocalCacheTarget
import com.privovio.data_additionalinformation.model.storage.room.ProcessingStepConverter
import com.privovio.data_additionalinformation.model.storage.room.ValueConverter
import com.privovio.data_additionalinformation.model.timeevent.TimeEventProvider
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ClearType
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.Signal
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlinx.coroutines.withContext
import org.json.JSONArray
import kotlin.reflect.KClass

/**
 * [AdditionalInformationDataSource] 永久儲存.
 */
internal class AdditionalInformationPersistentDataSourceImpl(
    private val configHelper: AdditionalInformationConfigHelper,
    private val cacheDatabase: CacheDatabase,
    private val timeEventProvider: TimeEventProvider,
    private val timeProvider: TimeProvider = TimeProviderImpl(),
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
    private val otherSource: AdditionalInformationDataSource
) : AdditionalInformationDataSource,
    AdditionalInformationPreviousAllGetter by otherSource,
    AdditionalInformationPreviousTargetGetter by otherSource,
    AdditionalInformationPreviousMultipleGetter by otherSource,
    AdditionalInformationPreviousOtherQueryGetter by otherSource,
    AdditionalInformationTargetFinder by otherSource {

    /**
     * Builds the database from a Context through CacheDatabase.getInstance and otherwise forwards
     * every argument unchanged. otherSource has no default and comes after defaulted parameters,
     * so a caller that skips the defaults must pass otherSource by name.
     */
    constructor(
        configHelper: AdditionalInformationConfigHelper,
        context: Context,
        timeEventProvider: TimeEventProvider,
        timeProvider: TimeProvider = TimeProviderImpl(),
        dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
        otherSource: AdditionalInformationDataSource
    ) : this(
        configHelper,
        CacheDatabase.getInstance(context),
        timeEventProvider,
        timeProvider,
        dispatcherProvider,
        otherSource
    )

    /**
     * Created on first use. asCondition uses it to turn a string list into the single string that
     * the DAO queries and deletes take.
     */
    private val valueConverter by lazy { ValueConverter() }

    /**
     * Used by asKey so that a list of processing steps becomes one string key. The same steps
     * therefore give the same key on lookup, delete and expiry checks.
     */
    private val processingStepConverter by lazy { ProcessingStepConverter() }

    /**
     * Turns the current UTC time and a CacheStrategy into an expiry Calendar. Only its
     * timeInMillis is kept.
     */
    private val cacheTimeCalculator by lazy { CacheTimeCalculator() }

    /**
     * 取得快取資料
     * @see AdditionalInformationDataSource.getAll
     */
    override suspend fun getAll(
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        // The whole check, fetch and store sequence runs on the compute dispatcher, so the
        // database work stays off the caller's context.
        return withContext(dispatcherProvider.compute()) {
            // True when there is no expiry record, or when the stored time is at or before now.
            val isExpired = isExpiredAll(typeKClass, processingSteps)
            if (isExpired.not()) {
                // On a hit, otherSource is not called at all. Any exception from the query or the
                // parser comes back as a failed Result, not as a fetch.
                return@withContext queryCacheAll(typeKClass, processingSteps)
            }

            // Old rows are removed before fetching, so rows stored after success do not sit next
            // to stale ones. If the fetch fails, the cache stays empty and the stale expiry record
            // makes the next call fetch again.
            deleteAll(typeKClass, processingSteps)

            // The strategy is passed through unchanged, so otherSource can apply its own caching
            // rules.
            val result = otherSource.getAll(typeKClass, processingSteps, strategy)
            // Only a successful result is stored. A failure is returned untouched and writes
            // nothing.
            result.onSuccess { data ->
                insertCacheAll(typeKClass, strategy, processingSteps, data)
            }
            // The caller gets the fetched objects themselves, not copies re-parsed from the stored
            // rows.
            result
        }
    }

    /**
     * 取得快取資料
     * @see AdditionalInformationDataSource.getMultiple
     */
    override suspend fun getMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        // Follows the same flow as getAll, keyed additionally by keyNamePath and value, so each
        // value has its own expiry record and rows.
        return withContext(dispatcherProvider.compute()) {
            val isExpired: Boolean = isExpiredMultiple(typeKClass, keyNamePath, value, processingSteps)
            if (isExpired.not()) {
                return@withContext queryCacheMultiple(typeKClass, keyNamePath, value, processingSteps)
            }
            // The Result of the delete is ignored, so a failed delete does not stop the fetch.
            deleteMultiple(typeKClass, keyNamePath, value, processingSteps)
            // Reached only when the record for this key path and value is missing or expired.
            val result = otherSource.getMultiple(
                typeKClass,
                keyNamePath,
                value,
                processingSteps,
                strategy
            )
            // The argument order of insertCacheMultiple differs from getMultiple: processingSteps
            // comes before value.
            result.onSuccess { data ->
                insertCacheMultiple(typeKClass, keyNamePath, processingSteps, value, strategy, data)
            }
            result
        }
    }

    /**
     * 取得快取資料
     * @see AdditionalInformationDataSource.getOtherQuery
     */
    override suspend fun getOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        // The key for this query kind is requestType, responseType and value plus version, columns
        // and steps. The config's typeName is not part of it.
        return withContext(dispatcherProvider.compute()) {
            val isExpired = isExpiredOtherQuery(typeKClass, requestType, responseType, value, processingSteps)
            if (isExpired.not()) {
                return@withContext queryCacheOtherQuery(
                    typeKClass,
                    requestType,
                    responseType,
                    value,
                    processingSteps
                )
            }

            // Removes only the rows for this exact request, response, value and step key.
            deleteOtherQuery(typeKClass, requestType, responseType, value, processingSteps)

            val result = otherSource.getOtherQuery(
                typeKClass,
                requestType,
                responseType,
                value,
                processingSteps,
                strategy
            )

            // Targets found in the data may tie the stored expiry to commodity valid times (see
            // expiredTime).
            result.onSuccess { data ->
                insertOtherQuery(
                    typeKClass,
                    requestType,
                    responseType,
                    value,
                    processingSteps,
                    strategy,
                    data
                )
            }

            result
        }
    }

    /**
     * 取得 channel 的訊號資料
     * @see AdditionalInformationDataSource.getSignal
     */
    override suspend fun getSignal(
        channels: List<String>,
        strategy: CacheStrategy
    ): Result<Map<String, List<Signal>>> {
        // All requested channels are checked, fetched and stored as one group, so one stale
        // channel makes every channel in the call be fetched again.
        return withContext(dispatcherProvider.compute()) {
            val isExpired = isExpiredSignal(channels)
            if (isExpired.not()) {
                // Channels with no stored rows are absent from the returned map, not mapped to an
                // empty list.
                return@withContext queryCacheSignal(channels)
            }

            // Deletes the rows of every requested channel, including the ones that were still
            // live.
            deleteSignal(channels)
            // The expiry written afterwards always comes from the strategy, never from commodity
            // times.
            val result = otherSource.getSignal(channels, strategy)
            result.onSuccess { data ->
                insertSignal(strategy, data)
            }
            result
        }
    }

    /**
     * 取得快取資料
     * @see AdditionalInformationDataSource.getTarget
     */
    override suspend fun getTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        // Same flow as getMultiple, but it uses the target DAO tables and their own expiry
        // records.
        return withContext(dispatcherProvider.compute()) {
            val isExpired = isExpiredTarget(typeKClass, keyNamePath, value, processingSteps)
            if (isExpired.not()) {
                return@withContext queryCacheTarget(typeKClass, keyNamePath, value, processingSteps)
            }
            deleteTarget(typeKClass, keyNamePath, value, processingSteps)
            val result = otherSource.getTarget(typeKClass, keyNamePath, value, processingSteps, strategy)

            // Stores rows and an expiry record only when otherSource succeeds.
            result.onSuccess { data ->
                insertCacheTarget(typeKClass, keyNamePath, value, processingSteps, strategy, data)
            }
            result
        }
    }

    /**
     * Expiry records and cached rows are cleared together, only when payloads contain
     * ClearType.Persistent. The call is then forwarded so otherSource clears its own state too.
     * These onClear* methods run on the caller's context, not on the compute dispatcher.
     */
    override suspend fun onClearAll(typeKClass: KClass<*>, payloads: List<Any>) {
        // Non-ClearType payloads are ignored. For example, [ClearType.Persistent, "x"] clears the
        // tables, while an empty list leaves them and only forwards the call.
        if (containsPersistentType(payloads)) {
            cacheDatabase.cacheExpiredDao().clearAll()
            cacheDatabase.localCacheDao().clearAll()
        }
        // Forwarded whether or not anything was cleared here.
        otherSource.onClearAll(typeKClass, payloads)
    }

    /**
     * typeKClass is not used to narrow the database clear; every multiple-query row and record is
     * removed.
     */
    override suspend fun onClearMultiple(typeKClass: KClass<*>, payloads: List<Any>) {
        if (containsPersistentType(payloads)) {
            cacheDatabase.cacheExpiredDao().clearMultiple()
            cacheDatabase.localCacheDao().clearMultiple()
        }
        otherSource.onClearMultiple(typeKClass, payloads)
    }

    /**
     * Clears every other-query row and record, whatever typeKClass is.
     */
    override suspend fun onClearOtherQuery(typeKClass: KClass<*>, payloads: List<Any>) {
        if (containsPersistentType(payloads)) {
            cacheDatabase.cacheExpiredDao().clearOtherQuery()
            cacheDatabase.localCacheDao().clearOtherQuery()
        }
        otherSource.onClearOtherQuery(typeKClass, payloads)
    }

    /**
     * channels only reach otherSource. The database clear removes every signal row and record.
     */
    override suspend fun onClearSignal(channels: List<String>, payloads: List<Any>) {
        if (containsPersistentType(payloads)) {
            cacheDatabase.cacheExpiredDao().clearSignal()
            cacheDatabase.localCacheDao().clearSignal()
        }
        otherSource.onClearSignal(channels, payloads)
    }

    /**
     * Clears every target row and record, whatever typeKClass is, then forwards the call.
     */
    override suspend fun onClearTarget(typeKClass: KClass<*>, payloads: List<Any>) {
        if (containsPersistentType(payloads)) {
            cacheDatabase.cacheExpiredDao().clearTarget()
            cacheDatabase.localCacheDao().clearTarget()
        }
        otherSource.onClearTarget(typeKClass, payloads)
    }

    private suspend fun isExpiredAll(typeKClass: KClass<*>, processingSteps: List<ProcessingStep>): Boolean =
        withContext(dispatcherProvider.compute()) {
            // Null when no record matches this type, version, columns and step key.
            val expiredTime = getExpiredTimeAll(typeKClass, processingSteps)
            // Uses a strict comparison: a record with time 1000 checked at now 1000 counts as
            // expired, and at now 999 it is still live.
            expiredTime == null || expiredTime <= timeProvider.currentTimeMillis()
        }

    private suspend fun isExpiredTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>
    ): Boolean = withContext(dispatcherProvider.compute()) {
        // Unlike the multiple and other-query checks, the getter looks up the config itself.
        val expiredTime = getExpiredTimeTarget(typeKClass, keyNamePath, processingSteps, value)
        expiredTime == null || expiredTime <= timeProvider.currentTimeMillis()
    }

    private suspend fun isExpiredMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>
    ): Boolean = withContext(dispatcherProvider.compute()) {
        // The config is read here and passed to the getter, which then builds the key from it.
        val config = configHelper.getConfig(typeKClass)
        val expiredTime = getExpiredTimeMultiple(config, keyNamePath, processingSteps, value)
        // A null time means nothing was ever stored for this key, so it is treated as expired.
        expiredTime == null || expiredTime <= timeProvider.currentTimeMillis()
    }

    private suspend fun isExpiredOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>
    ): Boolean = withContext(dispatcherProvider.compute()) {
        // The config supplies only version and columnNames to this key; typeName is not used.
        val config = configHelper.getConfig(typeKClass)
        val expiredTime = getExpiredTimeOtherQuery(config, requestType, responseType, processingSteps, value)
        // At or before now means expired, the same rule as the other checks.
        expiredTime == null || expiredTime <= timeProvider.currentTimeMillis()
    }

    private suspend fun isExpiredSignal(channels: List<String>): Boolean =
        withContext(dispatcherProvider.compute()) {
            // One query returns the records for all requested channels under the current signal
            // version.
            val records = cacheDatabase.cacheExpiredDao()
                .querySignal(signalVersion(), channels)
            // now is read once, so every channel is judged against the same instant.
            val now = timeProvider.currentTimeMillis()
            // Every channel needs its own live record.
            channels.any { channel ->
                val expiredTime = records.firstOrNull { it.channel == channel }?.expiredTime
                // For channels [A, B] with only A holding a future record, B gives null and the
                // result is true. With an empty channel list, any returns false, so the cache is
                // read without a fetch.
                expiredTime == null || expiredTime <= now
            }
        }

    /**
     * Reads the config, then takes the first matching record's time, or null when none matches.
     */
    private suspend fun getExpiredTimeAll(
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>
    ): Long? {
        val config = configHelper.getConfig(typeKClass)
        return cacheDatabase.cacheExpiredDao().queryAll(
            config.typeName,
            config.version,
            asCondition(config.columnNames),
            asKey(processingSteps)
        ).firstOrNull()?.expiredTime
    }

    /**
     * The key path and value go through asCondition and as-is, matching how insertCacheTarget
     * stores them.
     */
    private suspend fun getExpiredTimeTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        processingSteps: List<ProcessingStep>,
        value: String
    ): Long? {
        val config = configHelper.getConfig(typeKClass)
        return cacheDatabase.cacheExpiredDao().queryTarget(
            config.typeName,
            config.version,
            asCondition(config.columnNames),
            asCondition(keyNamePath),
            value,
            asKey(processingSteps)
        ).firstOrNull()?.expiredTime
    }

    /**
     * Looks up the multiple-query expiry record for the key path and value, or returns null.
     */
    private suspend fun getExpiredTimeMultiple(
        config: AdditionalInformationConfig,
        keyNamePath: List<String>,
        processingSteps: List<ProcessingStep>,
        value: String
    ): Long? {
        return cacheDatabase.cacheExpiredDao().queryMultiple(
            config.typeName,
            config.version,
            asCondition(config.columnNames),
            asCondition(keyNamePath),
            value,
            asKey(processingSteps)
        ).firstOrNull()?.expiredTime
    }

    /**
     * The key has no typeName, only version, columns, request and response types, value and steps.
     */
    private suspend fun getExpiredTimeOtherQuery(
        config: AdditionalInformationConfig,
        requestType: String,
        responseType: String,
        processingSteps: List<ProcessingStep>,
        value: String
    ): Long? {
        return cacheDatabase.cacheExpiredDao().queryOtherQuery(
            config.version,
            asCondition(config.columnNames),
            requestType,
            responseType,
            value,
            asKey(processingSteps)
        ).firstOrNull()?.expiredTime
    }

    /**
     * Every stored rawValue is parsed back into an AdditionalInformation. No matching rows gives a
     * successful empty list.
     */
    private suspend fun queryCacheAll(
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>
    ): Result<List<AdditionalInformation>> = withContext(dispatcherProvider.compute()) {
        // runCatching covers the config lookup, the query and each parse, so one bad row fails the
        // whole read.
        runCatching {
            val config = configHelper.getConfig(typeKClass)
            cacheDatabase.localCacheDao().queryAll(
                config.typeName,
                config.version,
                asCondition(config.columnNames),
                asKey(processingSteps)
            ).map { config.parser.parse(it.rawValue) }
        }
    }

    /**
     * Reads back the rows stored by insertCacheTarget for the same key.
     */
    private suspend fun queryCacheTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>
    ): Result<List<AdditionalInformation>> = withContext(dispatcherProvider.compute()) {
        runCatching {
            val config = configHelper.getConfig(typeKClass)
            cacheDatabase.localCacheDao().queryTarget(
                config.typeName,
                config.version,
                asCondition(config.columnNames),
                asCondition(keyNamePath),
                value,
                asKey(processingSteps)
            ).map { config.parser.parse(it.rawValue) }
        }
    }

    /**
     * The key matches the one isExpiredMultiple checks, so rows and expiry stay paired.
     */
    private suspend fun queryCacheMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>
    ): Result<List<AdditionalInformation>> = withContext(dispatcherProvider.compute()) {
        runCatching {
            val config = configHelper.getConfig(typeKClass)
            cacheDatabase.localCacheDao().queryMultiple(
                config.typeName,
                config.version,
                asCondition(config.columnNames),
                asCondition(keyNamePath),
                value,
                asKey(processingSteps)
            ).map { config.parser.parse(it.rawValue) }
        }
    }

    /**
     * Parses rows with the config of typeKClass, even though that type's name is not part of the
     * query.
     */
    private suspend fun queryCacheOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>
    ): Result<List<AdditionalInformation>> = withContext(dispatcherProvider.compute()) {
        runCatching {
            val config = configHelper.getConfig(typeKClass)
            cacheDatabase.localCacheDao().queryOtherQuery(
                config.version,
                asCondition(config.columnNames),
                requestType,
                responseType,
                value,
                asKey(processingSteps)
            ).map { config.parser.parse(it.rawValue) }
        }
    }

    /**
     * Signals are stored as entities, so no parser is involved here.
     */
    private suspend fun queryCacheSignal(channels: List<String>): Result<Map<String, List<Signal>>> =
        withContext(dispatcherProvider.compute()) {
            // groupBy builds a channel-to-signals map that keeps the row order within each
            // channel.
            runCatching {
                cacheDatabase.localCacheDao().querySignal(signalVersion(), channels)
                    .groupBy({ it.channel }, { it.signal })
            }
        }

    // The expiry records are replaced on the next insert, so only the cached rows are deleted.
    private suspend fun deleteAll(typeKClass: KClass<*>, processingSteps: List<ProcessingStep>): Unit =
        withContext(dispatcherProvider.compute()) {
            // Unlike the other delete helpers, this one has no runCatching, so a failure here
            // propagates out of getAll.
            val config = configHelper.getConfig(typeKClass)
            cacheDatabase.localCacheDao()
                .deleteAll(config.typeName, config.version, asCondition(config.columnNames), asKey(processingSteps))
        }

    /**
     * Errors are caught and returned as a Result, and getTarget ignores that Result.
     */
    private suspend fun deleteTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>
    ): Result<Unit> = withContext(dispatcherProvider.compute()) {
        runCatching {
            val config = configHelper.getConfig(typeKClass)
            cacheDatabase.localCacheDao().deleteTarget(
                config.typeName, config.version, asCondition(config.columnNames),
                asCondition(keyNamePath), value, asKey(processingSteps)
            )
            Unit
        }
    }

    /**
     * Deletes the rows for one key path and value, leaving other values' rows in place.
     */
    private suspend fun deleteMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>
    ): Result<Unit> = withContext(dispatcherProvider.compute()) {
        runCatching {
            val config = configHelper.getConfig(typeKClass)
            cacheDatabase.localCacheDao().deleteMultiple(
                config.typeName, config.version, asCondition(config.columnNames),
                asCondition(keyNamePath), value, asKey(processingSteps)
            )
            Unit
        }
    }

    /**
     * The typeName is not in this key, matching the query and insert for this kind.
     */
    private suspend fun deleteOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>
    ): Result<Unit> = withContext(dispatcherProvider.compute()) {
        runCatching {
            val config = configHelper.getConfig(typeKClass)
            cacheDatabase.localCacheDao().deleteOtherQuery(
                config.version, asCondition(config.columnNames), requestType, responseType, value,
                asKey(processingSteps)
            )
            Unit
        }
    }

    /**
     * Removes every cached signal row of the requested channels under the current signal version.
     */
    private suspend fun deleteSignal(channels: List<String>): Result<Unit> =
        withContext(dispatcherProvider.compute()) {
            runCatching {
                cacheDatabase.localCacheDao().deleteSignal(signalVersion(), channels)
                Unit
            }
        }

    /**
     * The expiry of data stored now: the strategy's time, or the earliest expiry of the targets'
     * commodity valid times when the type follows a commodity.
     */
    private suspend fun expiredTime(
        typeKClass: KClass<*>,
        strategy: CacheStrategy,
        targets: List<String>
    ): Long {
        // The commodity path is taken only when the config names a commodity type. Failed or
        // missing valid-time lookups are skipped, and the earliest remaining time wins: for
        // targets a at 5000 and b at 3000, the result is 3000.
        val commodityExpiredTime = if (configHelper.getConfig(typeKClass).commodityTypeName == null) null
        else targets.mapNotNull { target ->
            timeEventProvider.getCommodityValidTime(typeKClass, target).getOrNull()?.expiredTime
        }.minOrNull()
        // When there are no targets, or no valid times were found, minOrNull gives null and the
        // strategy time is used. insertCacheAll passes an empty list, so it always uses the
        // strategy.
        return commodityExpiredTime
            ?: cacheTimeCalculator.getExpiredTime(timeProvider.utcTime(), strategy).timeInMillis
    }

    /**
     * Each item's target comes from findTarget, which is delegated to otherSource. Items without a
     * target are left out.
     */
    private fun targetsOf(typeKClass: KClass<*>, information: List<AdditionalInformation>): List<String> =
        information.mapNotNull { findTarget(typeKClass, it) }

    /**
     * Each item becomes one row. An empty result stores no rows but still one expiry record, so
     * later calls return an empty success until it expires.
     */
    private suspend fun insertCacheAll(
        typeKClass: KClass<*>,
        strategy: CacheStrategy,
        processingSteps: List<ProcessingStep>,
        information: List<AdditionalInformation>
    ): Unit = withContext(dispatcherProvider.compute()) {
        val config = configHelper.getConfig(typeKClass)
        val expiredTime = expiredTime(typeKClass, strategy, emptyList())
        // The rows are written before the expiry record, so a live record only follows stored
        // rows.
        cacheDatabase.localCacheDao().insertAll(information.map {
            LocalCacheAll(
                version = config.version, typeName = config.typeName, columnNames = config.columnNames,
                processingSteps = processingSteps, rawValue = config.parser.toOrigin(it)
            )
        }.toTypedArray())
        // One record per key. It replaces the old one that deleteAll left behind.
        cacheDatabase.cacheExpiredDao().insertAll(arrayOf(
            CacheExpiredAll(
                config.typeName, config.version, config.columnNames, processingSteps,
                config.commodityTypeName, expiredTime
            )
        ))
    }

    private suspend fun insertCacheTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy,
        information: List<AdditionalInformation>
    ): Unit = withContext(dispatcherProvider.compute()) {
        // The targets are computed once and used both for the expiry and for the stored record.
        val config = configHelper.getConfig(typeKClass)
        val targets = targetsOf(typeKClass, information)
        val expiredTime = expiredTime(typeKClass, strategy, targets)
        // Each row repeats the full key, so the query and delete for this key find all of them.
        cacheDatabase.localCacheDao().insertTarget(information.map {
            LocalCacheTarget(
                version = config.version, typeName = config.typeName, columnNames = config.columnNames,
                keyNamePath = keyNamePath, value = value, processingSteps = processingSteps,
                rawValue = config.parser.toOrigin(it)
            )
        }.toTypedArray())
        // Targets are stored as a JSON array string; for example, targets a and b become
        // ["a","b"].
        cacheDatabase.cacheExpiredDao().insertTarget(arrayOf(
            CacheExpiredTarget(
                config.typeName, config.version, config.columnNames, keyNamePath, value, processingSteps,
                config.commodityTypeName, JSONArray(targets).toString(), expiredTime
            )
        ))
    }

    /**
     * Matches insertCacheTarget, but writes to the multiple-query tables.
     */
    private suspend fun insertCacheMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        processingSteps: List<ProcessingStep>,
        value: String,
        strategy: CacheStrategy,
        information: List<AdditionalInformation>
    ): Unit = withContext(dispatcherProvider.compute()) {
        // The config gives the version, names, parser and commodity type for both the rows and the
        // record.
        val config = configHelper.getConfig(typeKClass)
        val targets = targetsOf(typeKClass, information)
        val expiredTime = expiredTime(typeKClass, strategy, targets)
        cacheDatabase.localCacheDao().insertMultiple(information.map {
            LocalCacheMultiple(
                typeName = config.typeName, version = config.version, columnNames = config.columnNames,
                keyNamePath = keyNamePath, value = value, processingSteps = processingSteps,
                rawValue = config.parser.toOrigin(it)
            )
        }.toTypedArray())
        // The record carries the commodity type name and the targets next to the chosen expiry
        // time.
        cacheDatabase.cacheExpiredDao().insertMultiple(arrayOf(
            CacheExpiredMultiple(
                config.typeName, config.version, config.columnNames, keyNamePath, value, processingSteps,
                config.commodityTypeName, JSONArray(targets).toString(), expiredTime
            )
        ))
    }

    /**
     * Stores rows and a record whose key matches getExpiredTimeOtherQuery and
     * queryCacheOtherQuery.
     */
    private suspend fun insertOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy,
        information: List<AdditionalInformation>
    ): Unit = withContext(dispatcherProvider.compute()) {
        val config = configHelper.getConfig(typeKClass)
        val targets = targetsOf(typeKClass, information)
        val expiredTime = expiredTime(typeKClass, strategy, targets)
        // These rows have no typeName, in line with how this kind is queried and deleted.
        cacheDatabase.localCacheDao().insertOtherQuery(information.map {
            LocalCacheOtherQuery(
                version = config.version, columnNames = config.columnNames, requestType = requestType,
                responseType = responseType, value = value, processingSteps = processingSteps,
                rawValue = config.parser.toOrigin(it)
            )
        }.toTypedArray())
        // A single record per request key holds the expiry shared by all of its rows.
        cacheDatabase.cacheExpiredDao().insertOtherQuery(arrayOf(
            CacheExpiredOtherQuery(
                config.version, config.columnNames, requestType, responseType, value, processingSteps,
                config.commodityTypeName, JSONArray(targets).toString(), expiredTime
            )
        ))
    }

    private suspend fun insertSignal(
        strategy: CacheStrategy,
        signals: Map<String, List<Signal>>
    ): Unit = withContext(dispatcherProvider.compute()) {
        // Read once, so every row and record in this insert uses the same version.
        val version = signalVersion()
        // Signals always expire by the strategy; there is no commodity lookup here.
        val expiredTime = cacheTimeCalculator.getExpiredTime(timeProvider.utcTime(), strategy).timeInMillis
        // Flattened to one row per signal: {A: [s1, s2], B: [s3]} gives three rows.
        cacheDatabase.localCacheDao().insertSignal(signals.flatMap { (channel, list) ->
            list.map { LocalCacheSignal(version = version, channel = channel, signal = it) }
        }.toTypedArray())
        // One record per returned channel, including channels with empty lists. A requested
        // channel missing from the result gets no record, so the next isExpiredSignal call reports
        // it expired.
        cacheDatabase.cacheExpiredDao().insertSignal(signals.keys.map {
            CacheExpiredSignal(version, it, expiredTime)
        }.toTypedArray())
    }

    /**
     * Every signal query, delete and insert uses the version from Signal's config, so rows stored
     * under another version are not matched.
     */
    private fun signalVersion(): Int = configHelper.getConfig(Signal::class).version

    /**
     * Used for both columnNames and keyNamePath, so lookups and deletes build their conditions the
     * same way.
     */
    private fun asCondition(list: List<String>): String {
        return valueConverter.parseToString(list)
    }

    /**
     * Empty steps still give a key string, so requests without steps share one cache entry per
     * other key.
     */
    private fun asKey(list: List<ProcessingStep>): String {
        return processingStepConverter.parseToString(list)
    }

    private fun containsPersistentType(list: List<Any>): Boolean {
        // filterIsInstance drops payloads that are not ClearType before the check.
        return list.filterIsInstance<ClearType>().any { it == ClearType.Persistent }
    }
}
