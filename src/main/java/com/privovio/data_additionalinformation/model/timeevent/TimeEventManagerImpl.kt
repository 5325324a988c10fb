/*
 * Schedules open, close, liquidation and expiry notifications for commodities and delivers them to
 * subscribed listeners. Subscribing with targets resolves each target's CommodityValidTime from
 * the in-memory map, then Room, then the remote getter, and files four events per value into
 * pendingByMinute under the epoch minute of each timestamp. A successful subscribe starts a job
 * that runs MinuteTickerLambda's tick. check takes the slot for a given minute, refreshes and
 * reschedules expiry events, and notifies listeners of the rest. The public entry points and check
 * hold mutex for their whole run, and the private helpers mutate the shared maps and lists without
 * locking.
 */
package com.privovio.data_additionalinformation.model.timeevent

import app.timeevent.coroutine.CommodityTypeLoader
import app.timeevent.coroutine.MinuteTickerLambda
import com.privovio.data_additionalinformation.data.AdditionalInformationConfig
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTargetGetter
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.storage.TimeProvider
import com.privovio.data_additionalinformation.model.storage.TimeProviderImpl
import com.privovio.data_additionalinformation.model.storage.room.CacheDatabase
import com.privovio.data_additionalinformation.model.storage.room.ProcessingStepConverter
import com.privovio.data_additionalinformation.model.storage.room.ValueConverter
import com.privovio.domain_additionalinformation.data.CommodityValidTime
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.model.TimeEventListener
import kotlin.reflect.KClass
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONArray

/**
 * Public methods return Result, so thrown exceptions become failures; context defaults to
 * Dispatchers.IO and also backs scope.
 */
internal class TimeEventManagerImpl(
    internal val targetGetter: AdditionalInformationTargetGetter,
    internal val configHelper: AdditionalInformationConfigHelper,
    internal val cacheDatabase: CacheDatabase,
    internal val timeProvider: TimeProvider = TimeProviderImpl(),
    context: CoroutineContext = EmptyCoroutineContext.plus(Dispatchers.IO),
) : TimeEventManager {

    companion object {
        /**
         * Passed unchanged to the remote getter on every remote fetch in
         * getCommodityValidTimesAndCacheWhenSuccess.
         */
        internal val defaultCacheStrategy = CacheStrategy.Plus(
            0L,
            TimeUnit.MILLISECONDS
        )
    }

    /**
     * Map key for latestValidTimes and listenersByKey; as a data class it compares by class and
     * target, so keys built from the same pair hit the same entry.
     */
    data class CacheKey(
        val typeKClass: KClass<out CommodityValidTime>,
        val target: String,
    )

    /**
     * One fetch request, naming the CommodityValidTime subtype and the target; requests are
     * grouped by typeKClass before fetching.
     */
    data class CommodityValidTimeArgument(
        val typeKClass: KClass<out CommodityValidTime>,
        val target: String,
    )

    /**
     * Selects both the timestamp that addPendingEvent reads and the callback that
     * notifyListenerByType calls.
     */
    enum class TimeType {
        OPEN,
        CLOSE,
        LIQUIDATION,
        EXPIRED
    }

    /**
     * A scheduled event; refreshScheduledEvents swaps in a refreshed commodityValidTime with copy
     * and keeps config and timeType.
     */
    data class CommodityValidTimeWithConfig(
        val commodityValidTime: CommodityValidTime,
        val config: AdditionalInformationConfig,
        val timeType: TimeType,
    )

    /**
     * Job of the running minute ticker, assigned by restartEventLoop.
     */
    private var monitorJob: Job? = null
    /**
     * Set to true by the first restartEventLoop call and never reset, so the ticker is launched at
     * most once per instance.
     */
    private var stopped = false
    /**
     * Guards the listener collections, pendingByMinute and the caches; Mutex is not reentrant, so
     * code already holding it must not call a method that locks it again.
     */
    internal val mutex = Mutex()
    /**
     * Listeners told about every event regardless of target; being a List, it accepts the same
     * listener more than once, and each copy is notified.
     */
    private val listeners = mutableListOf<TimeEventListener>()
    /**
     * Listeners notified only for events whose CommodityValidTime maps to the same CacheKey.
     */
    private val listenersByKey = mutableMapOf<CacheKey, MutableList<TimeEventListener>>()
    /**
     * SupervisorJob keeps one failing child, such as the loader, from cancelling the ticker; its
     * parent is the Job in context, which the default context lacks.
     */
    private val scope = CoroutineScope(context + SupervisorJob(context[Job]))
    /**
     * These converters turn lists into the string arguments for the Room query in
     * getCommodityValidTimesAndCacheWhenSuccess.
     */
    internal val valueConverter = ValueConverter()
    internal val processingStepConverter = ProcessingStepConverter()

    /**
     * 儲存每個時間點應該通知的事件
     * key: 時間（自 epoch 起算的分鐘數）
     * value: 該時間點要通知的事件列表
     */
    private val pendingByMinute = mutableMapOf<Long, MutableList<CommodityValidTimeWithConfig>>()

    /**
     * 已取得的 CommodityValidTime 快取；target 為 "non_filter_default_target" 的 key 存放各類型到期時間最早的一筆
     */
    private val latestValidTimes = mutableMapOf<CacheKey, CommodityValidTime>()

    /**
     * commodityTypeName 所對應的 CommodityValidTime 類別
     * K: AdditionalInformationConfig.commodityTypeName
     * V: CommodityValidTime 的實作類別
     */
    internal val commodityTypeClasses = mutableMapOf<String, KClass<out CommodityValidTime>>()

    init {
        // Runs CommodityTypeLoader once in the background on construction; until
        // commodityTypeClasses has an entry for a config's commodityTypeName, createCacheKey
        // throws for that type.
        scope.launch {
            CommodityTypeLoader(this@TimeEventManagerImpl).load()
        }
    }

    // 將 CommodityValidTime 對應成 CacheKey，方便集中管理與快取。
    private fun toCacheKey(time: CommodityValidTime): CacheKey = CacheKey(time::class, time.commKey)

    // 更新記憶體裡的 CommodityValidTime 快取。
    private fun cacheLatestValidTimes(times: Set<CommodityValidTime>) {
        // Later values overwrite earlier ones that have the same class and commKey.
        times.forEach { time ->
            latestValidTimes[toCacheKey(time)] = time
        }
    }

    // 把拿到的 CommodityValidTime 存到 Room。
    private suspend fun cacheValidTimeInPersistent(times: Set<CommodityValidTime>) {
        // NonCancellable lets the write finish even if the calling coroutine is cancelled midway.
        withContext(NonCancellable) {
            InsertTargets(times, this@TimeEventManagerImpl)()
        }
    }

    /**
     * 將 AdditionalInformationListener 加入 CacheKey 對應的監聽者集合
     * @return 真實加入 CacheKey對應的監聽者集合 會回傳 true
     */
    private fun addListenerByKey(cacheKey: CacheKey, listener: TimeEventListener): Boolean {
        // Creates the list on first use and returns the list's add result.
        return listenersByKey.getOrPut(cacheKey) { mutableListOf() }
            .add(listener)
    }

    /**
     * 新增一個待處理事件到指定時間點的事件清單。若清單不存在會動態建立，避免呼叫端額外初始化。
     */
    private fun addPendingEvent(
        time: CommodityValidTime,
        config: AdditionalInformationConfig,
        timeType: TimeType,
    ) {
        // Example: a CLOSE event with closeTime 90_000 ms is filed under minute 1, because
        // toMinuteOfMillis truncates.
        val targetTimeMillis = when (timeType) {
            TimeType.OPEN -> time.openTime
            TimeType.CLOSE -> time.closeTime
            TimeType.LIQUIDATION -> time.liquidateTime
            TimeType.EXPIRED -> time.expiredTime
        }
        val timeKey = toMinuteOfMillis(targetTimeMillis)
        // Nothing deduplicates entries, so scheduling the same value twice yields two
        // notifications.
        pendingByMinute.getOrPut(timeKey) {
            mutableListOf()
        }.add(CommodityValidTimeWithConfig(time, config, timeType))
    }

    // 依事件類型呼叫 listener 對應的回呼。
    private suspend fun notifyListenerByType(
        event: CommodityValidTimeWithConfig,
        listener: TimeEventListener,
    ) {
        // The class passed to listeners comes from the config the event was scheduled with, not
        // from the runtime class of the value.
        val kC = event.config.typeKClass
        when (event.timeType) {
            TimeType.OPEN -> {
                listener.onOpen(kC, event.commodityValidTime)
            }
            TimeType.CLOSE -> {
                listener.onClose(kC, event.commodityValidTime)
            }
            TimeType.LIQUIDATION -> {
                listener.onLiquidate(kC, event.commodityValidTime)
            }
            TimeType.EXPIRED -> {
                listener.onExpire(kC, event.commodityValidTime)
            }
        }
    }

    // 逐一處理需要更新資料的 CacheKey，且不受取消影響。
    private suspend fun notifyTargetsUpdated(keys: List<CacheKey>) {
        // Each key runs DeleteTargets under NonCancellable and also receives the full key list.
        keys.forEach { key ->
            withContext(NonCancellable) {
                DeleteTargets(this@TimeEventManagerImpl, key, keys)()
            }
        }
    }

    /**
     * 用於判定是否需要刷新事件時間點佇列
     */
    private suspend fun processPendingEvents(
        currentMinute: Long,
        events: Map<Long, List<CommodityValidTimeWithConfig>>
    ) {
        // Keys are minutes of the refreshed expiredTime. A minute at or before currentMinute is
        // fetched again in the next minute.
        events.forEach { (minute, list) ->
            when {
                // 比目前分鐘還晚的事件：更新快取並重新排程後通知
                minute > currentMinute -> {
                    // Keys and persisted copies use the refreshed values; cached entries for those
                    // keys are dropped and then refilled from the same values.
                    val targets = list.map { item -> item.commodityValidTime }
                    val keys = targets.toSet()
                        .map { item -> toCacheKey(item) }
                    keys.forEach { key ->
                        latestValidTimes.remove(key)
                    }
                    notifyTargetsUpdated(keys)
                    val allTargetCommodityValidTime = targets.toSet()
                    cacheLatestValidTimes(allTargetCommodityValidTime)
                    cacheValidTimeInPersistent(allTargetCommodityValidTime)
                    // The shared non-filter entry only moves to an earlier expiry; see
                    // updateLatestValidTimes.
                    updateLatestValidTimes(allTargetCommodityValidTime)
                    // All four timestamps of each refreshed value are rescheduled, so its next
                    // expiry triggers another refresh.
                    list.forEach { event ->
                        addPendingEvent(event.commodityValidTime, event.config, TimeType.OPEN)
                        addPendingEvent(event.commodityValidTime, event.config, TimeType.CLOSE)
                        addPendingEvent(event.commodityValidTime, event.config, TimeType.LIQUIDATION)
                        addPendingEvent(event.commodityValidTime, event.config, TimeType.EXPIRED)
                    }
                    // These events keep timeType EXPIRED, so listeners receive onExpire with the
                    // refreshed value.
                    notifyListeners(list)
                }
                // 剛好等於或已過去的不刪除
                else -> {
                    // 將下一分鐘補上
                    pendingByMinute.getOrPut(currentMinute + 1) {
                        mutableListOf()
                    }.addAll(list)
                }
            }
        }
    }

    /**
     * 將 [millis] 轉成自 epoch 起算的分鐘數，作為事件排程的 key。
     */
    internal fun toMinuteOfMillis(millis: Long): Long {
        // Truncates toward zero: 119_999 ms gives 1 and 120_000 ms gives 2.
        return TimeUnit.MILLISECONDS.toMinutes(millis)
    }

    /**
     * Single-target lookup; if nothing is found, first throws and mapCatching turns that into a
     * failure.
     */
    override suspend fun getCommodityValidTime(
        typeKClass: KClass<*>,
        target: String
    ): Result<CommodityValidTime> {
        return mutex.withLock {
            getCommodityValidTimesAndCacheWhenSuccess(
                kc = typeKClass,
                commKeys = listOf(target)
            )
                .mapCatching { validTimes -> validTimes.first() }
        }
    }

    /**
     * 建立本類型與特定 Target 所綁定的 Key
     */
    private fun createCacheKey(
        kc: KClass<*>,
        target: String,
    ): CacheKey {
        // Throws inside the caller's runCatching when the config has no commodityTypeName or no
        // class is registered for it; the message is kc's simple name followed by " not set
        // @Commodity".
        val config = configHelper.getConfig(kc)
        val typeKClass = config.commodityTypeName
            ?.let(commodityTypeClasses::get)
            ?: throw IllegalArgumentException(
                buildString {
                    append(kc.simpleName)
                    append(" not set @Commodity")
                }
            )
        // The key carries the registered class, not kc, so it matches toCacheKey only when the
        // fetched value's runtime class is that class.
        return CacheKey(typeKClass, target)
    }

    // 優先讀取最新快取，缺資料再依序查本機資料庫與遠端，確保拿到的 CommodityValidTime 最完整。
    private suspend fun getCommodityValidTimesAndCacheWhenSuccess(
        kc: KClass<*>,
        commKeys: List<String>,
    ): Result<List<CommodityValidTime>> {
        // Any exception, including one from createCacheKey or a remote failure rethrown by
        // getOrThrow, ends up in the returned Result.
        return kc.runCatching {
            // 優先使用快取的最新 CommodityValidTime
            val targetGets = mutableMapOf<String, CommodityValidTime>() // Key: Target; Value: CommodityValidTime
            // Every key comes from the same kc and shares one typeKClass, so the first key's
            // config serves both the storage query and the remote query below.
            val cacheKeys = commKeys.map { commKey -> createCacheKey(kc, commKey) }
            cacheKeys.forEach { cacheKey ->
                val latestTime = latestValidTimes[cacheKey]
                if (latestTime != null) {
                    targetGets[cacheKey.target] = latestTime
                }
            }

            // 次優先使用 Room 中的 CommodityValidTime
            val cacheKeyFromStorage = cacheKeys.filterNot { cacheKey ->
                targetGets.containsKey(cacheKey.target)
            }
            // Only targets that the in-memory map missed are queried from Room.
            if (cacheKeyFromStorage.isNotEmpty()) {
                val remoteConfig = configHelper.getConfig(cacheKeyFromStorage.first().typeKClass)
                val updatedTargets = withContext(Dispatchers.IO) {
                    val dao = cacheDatabase.localCacheDao()
                    // Rows are parsed with the config's parser, and anything that is not a
                    // CommodityValidTime is dropped; values found here are cached in memory but
                    // not written back to Room.
                    dao.queryTargets(
                        remoteConfig.typeName,
                        remoteConfig.version,
                        valueConverter.parseToString(remoteConfig.columnNames),
                        valueConverter.parseToString(CommodityValidTime.KEY_NAME_PATH),
                        cacheKeyFromStorage.map(CacheKey::target),
                        processingStepConverter.parseToString(emptyList())
                    ).map { localRecord ->
                        remoteConfig.parser.parse(localRecord.rawValue)
                    }.filterIsInstance<CommodityValidTime>()
                }
                cacheLatestValidTimes(updatedTargets.toSet())
                updateLatestValidTimes(updatedTargets.toSet())
                updatedTargets.map { updateTarget ->
                    targetGets[updateTarget.commKey] = updateTarget
                }
            }

            val shouldGetFromRemote = cacheKeys.filterNot { cacheKey ->
                targetGets.containsKey(cacheKey.target)
            }
            // Targets missing from both memory and Room go to the remote getter as a JSON array
            // string of target names.
            if (shouldGetFromRemote.isNotEmpty()) {
                // 最後透過 Server 取得最新 CommodityValidTime
                val remoteConfig = configHelper.getConfig(shouldGetFromRemote.first().typeKClass)
                val result = targetGetter.getTarget(
                    remoteConfig.typeKClass,
                    CommodityValidTime.KEY_NAME_PATH,
                    JSONArray(shouldGetFromRemote.map(CacheKey::target)).toString(),
                    emptyList(),
                    defaultCacheStrategy
                ).mapCatching { remoteRecords ->
                    remoteRecords.filterIsInstance<CommodityValidTime>()
                }
                // getOrThrow rethrows a remote failure, so the whole call fails even when other
                // targets were found in memory or Room.
                val updatedTargets = result.getOrThrow()
                cacheLatestValidTimes(updatedTargets.toSet())
                cacheValidTimeInPersistent(updatedTargets.toSet())
                updateLatestValidTimes(updatedTargets.toSet())
                updatedTargets.map { updateTarget ->
                    targetGets[updateTarget.commKey] = updateTarget
                }
            }
            // Order follows insertion into targetGets (memory hits, then Room, then remote), not
            // the order of commKeys; targets with no value are absent, so the list can be shorter
            // than commKeys.
            targetGets.values.toList()
        }
    }

    /**
     * 將參數依商品類型分組後，取得最新的 CommodityValidTime。
     */
    private suspend fun getLatestValidTime(
        arguments: List<CommodityValidTimeArgument>
    ): Result<List<CommodityValidTime>> {
        // Groups the arguments by type and delegates to the map-based overload.
        return getLatestValidTime(argumentsByType = arguments.groupBy { argument -> argument.typeKClass })
    }

    /**
     * 依商品類型分組並行取得最新的 CommodityValidTime，並合併所有結果。
     */
    private suspend fun getLatestValidTime(
        argumentsByType: Map<KClass<out CommodityValidTime>, List<CommodityValidTimeArgument>>
    ): Result<List<CommodityValidTime>> {
        // FetchGroupsCoroutine yields deferred results that are awaited together; a throw while
        // awaiting or a failed Result for any group fails the whole call, and otherwise all
        // groups' values are flattened into one list.
        return runCatching {
            val targets = coroutineScope {
                with(FetchGroupsCoroutine(groupArguments = argumentsByType, impl = this@TimeEventManagerImpl)) {
                    invoke()
                }.awaitAll()
            }
            targets.map { target ->
                target.mapCatching { validTimes -> validTimes.filterIsInstance<CommodityValidTime>() }
                    .getOrThrow()
            }.flatten()
        }
    }

    // 主動刷新已排程事件的時間資訊，確保排程內容仍然符合最新的商品生命週期。
    private suspend fun refreshScheduledEvents(
        currentMinute: Long,
        validTimeWithConfigs: List<CommodityValidTimeWithConfig>
    ) {
        // Events are grouped by the runtime class of their value, and each becomes a fetch
        // argument for its commKey.
        val groupedEvents = validTimeWithConfigs.groupBy { orig -> orig.commodityValidTime::class }
        val arguments: Map<KClass<out CommodityValidTime>, List<CommodityValidTimeArgument>> = groupedEvents
            .mapValues { orig ->
                orig.value.map { item ->
                    CommodityValidTimeArgument(typeKClass = orig.key, target = item.commodityValidTime.commKey)
                }
            }
        // If the fetch fails, nothing is rescheduled, and check has already removed these events
        // from pendingByMinute.
        getLatestValidTime(argumentsByType = arguments)
            .getOrNull()
            ?.toSet()
            ?.mapNotNull { validTime ->
                groupedEvents[validTime::class]?.let { events ->
                    val timeMillis = toMinuteOfMillis(validTime.expiredTime)
                    // Each refreshed value replaces the value in events of the same class and
                    // commKey and is paired with its new expiry minute; pairs are then merged per
                    // minute. For example, two targets whose refreshed expiries both fall in
                    // minute 500 give one entry, 500, holding both events.
                    timeMillis to events.mapNotNull { event ->
                        if (event.commodityValidTime.commKey == validTime.commKey) {
                            event.copy(commodityValidTime = validTime)
                        } else {
                            null
                        }
                    }
                }
            }
            ?.groupBy(Pair<Long, List<CommodityValidTimeWithConfig>>::first)
            ?.mapValues { orig -> orig.value.map { it.second }.flatten() }
            ?.let { mapping ->
                processPendingEvents(currentMinute = currentMinute, events = mapping)
            }
    }

    // 啟動分鐘監控，僅第一次呼叫時會啟動事件循環。
    @Synchronized
    private fun restartEventLoop() {
        if (!stopped) {
            stopped = true
            monitorJob?.cancel()
            // The job lives in scope, so it keeps running after the subscribing call returns.
            monitorJob = scope.launch {
                with(MinuteTickerLambda(this@TimeEventManagerImpl)) { tick() }
            }
        }
    }

    override suspend fun subscribe(listener: TimeEventListener): Result<Unit> = mutex.withLock {
        runCatching {
            // A successful add always calls restartEventLoop, and duplicates are accepted.
            val result = listeners.add(listener)
            if (result) {
                restartEventLoop()
            } else {
                throw IllegalArgumentException(
                    buildString {
                        append("NonFilter")
                        append(' ')
                        append(TimeEventListener::class.java.simpleName)
                        append(' ')
                        append("cannot be add")
                    }
                )
            }
        }
    }

    /**
     * Every call schedules a fresh set of four events per target, even for targets already
     * scheduled, and fetch failures are ignored, so the call can succeed with nothing scheduled.
     */
    override suspend fun subscribe(
        listener: TimeEventListener,
        typeKClass: KClass<*>,
        targets: List<String>
    ): Result<Unit> = mutex.withLock {
        runCatching {
            // Looked up once and handed to scheduling, so every event created here carries this
            // config.
            val config = configHelper.getConfig(typeKClass)
            val result = targets.map { target ->
                addListenerByKey(createCacheKey(typeKClass, target), listener = listener)
            }
            // 取得目標的 CommodityValidTime 並排入事件佇列
            loadAndScheduleTargets(
                kc = typeKClass,
                commKeys = targets,
                config = config
            )
            // 是否有 key 沒加入監聽清單
            if (result.any { !it }) {
                val exMsg = buildString {
                    append(TimeEventListener::class.java.simpleName)
                    append(' ')
                    append("has at least one not been added.")
                }
                throw IllegalArgumentException(exMsg)
            } else {
                // 有資料塞入監聽者集合 則開啟監測
                restartEventLoop()
            }
        }
    }

    /**
     * Removes one occurrence and fails if the listener is not in the global list; per-target
     * registrations and scheduled events stay as they are.
     */
    override suspend fun unsubscribe(listener: TimeEventListener): Result<Unit> = mutex.withLock {
        runCatching {
            val result = listeners.remove(listener)
            if (!result) {
                throw IllegalArgumentException(
                    buildString {
                        append("NonFilter")
                        append(' ')
                        append(TimeEventListener::class.java.simpleName)
                        append(' ')
                        append("cannot be remove")
                    }
                )
            }
        }
    }

    override suspend fun unsubscribe(
        listener: TimeEventListener,
        typeKClass: KClass<*>,
        targets: List<String>
    ): Result<Unit> = mutex.withLock {
        runCatching {
            // A target with no list, or whose list lacks this listener, counts as a failure, but
            // removals already made for other targets are kept.
            val result = targets.map { commKey ->
                listenersByKey[createCacheKey(typeKClass, commKey)]
                    ?.remove(listener)
                    ?: false
            }
            if (result.any { !it }) {
                val exMsg = buildString {
                    append(TimeEventListener::class.java.simpleName)
                    append(' ')
                    append("cannot be remove")
                }
                throw IllegalArgumentException(exMsg)
            }
        }
    }

    // 取得目標的 CommodityValidTime，成功時將四種時間點排入事件佇列。
    private suspend fun loadAndScheduleTargets(
        kc: KClass<*>,
        commKeys: List<String>,
        config: AdditionalInformationConfig,
    ) {
        // getOrNull swallows fetch failures, which leaves nothing scheduled for this call.
        getCommodityValidTimesAndCacheWhenSuccess(
            kc = kc,
            commKeys = commKeys
        )
            .getOrNull()
            ?.forEach { validTime ->
                addPendingEvent(time = validTime, config = config, timeType = TimeType.OPEN)
                addPendingEvent(time = validTime, config = config, timeType = TimeType.CLOSE)
                addPendingEvent(time = validTime, config = config, timeType = TimeType.LIQUIDATION)
                addPendingEvent(time = validTime, config = config, timeType = TimeType.EXPIRED)
            }
    }

    // 先通知全體 listener，再通知事件所屬 CacheKey 的 listener。
    private suspend fun notifyListeners(
        events: List<CommodityValidTimeWithConfig>,
    ) {
        // A snapshot of the global list is taken before any callback runs.
        val globalListeners = listeners.toList()
        events.forEach { event ->
            globalListeners.forEach { listener ->
                notifyListenerByType(event, listener)
            }
        }
        // Per-key listeners are found by the value's runtime class and commKey, and they all run
        // after every global callback in the batch.
        events.forEach { event ->
            listenersByKey[toCacheKey(event.commodityValidTime)]
                ?.forEach { listener ->
                    notifyListenerByType(event, listener)
                }
        }
    }

    /**
     * 記錄每個類型中到期時間最早的 CommodityValidTime
     */
    private fun updateLatestValidTimes(times: Iterable<CommodityValidTime>) {
        // For each runtime class, the value with the smallest expiredTime becomes the candidate
        // for the shared "non_filter_default_target" entry.
        times.groupBy { item -> item::class }
            .forEach { (_, items) ->
                val latestValidTime = items.minByOrNull { validTime -> validTime.expiredTime }
                    ?: return@forEach
                val key = CacheKey(
                    typeKClass = latestValidTime::class,
                    target = "non_filter_default_target"
                )
                // The entry only moves earlier: with a stored expiry of 2_000, a candidate at
                // 1_500 replaces it, while one at 2_500 does not, and an equal value keeps the
                // stored one.
                val orgValidTime = latestValidTimes[key]
                if (orgValidTime != null) {
                    if (orgValidTime.expiredTime > latestValidTime.expiredTime) {
                        latestValidTimes[key] = latestValidTime
                    }
                } else {
                    latestValidTimes[key] = latestValidTime
                }
            }
    }

    /**
     * 處理指定分鐘的待處理事件：到期事件重新取值後再排程，其餘事件直接通知 listener。
     */
    internal suspend fun check(currentMinute: Long) {
        // Only the exact minute key is taken; entries filed under other minutes stay in
        // pendingByMinute.
        mutex.withLock {
            val timeEvent = pendingByMinute.remove(currentMinute) ?: emptyList()
            if (timeEvent.isNotEmpty()) {
                // Expiry events go through refreshScheduledEvents, which notifies only after
                // rescheduling; the other events are delivered as they are.
                val (expiredEvents, otherEvents) = timeEvent.partition { event ->
                    event.timeType == TimeType.EXPIRED
                }
                // The refresh runs first, so any onExpire it sends comes before this minute's
                // onOpen, onClose and onLiquidate callbacks.
                if (expiredEvents.isNotEmpty()) {
                    refreshScheduledEvents(
                        currentMinute = currentMinute,
                        validTimeWithConfigs = expiredEvents
                    )
                }
                if (otherEvents.isNotEmpty()) {
                    notifyListeners(otherEvents)
                }
            }
        }
    }
}
