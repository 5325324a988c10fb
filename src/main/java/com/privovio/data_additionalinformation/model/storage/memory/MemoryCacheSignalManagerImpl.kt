/*
 * Holds lists of Signal objects in memory for each channel and cache strategy, each list with an
 * expiry time, and guards all three maps with one Mutex so coroutines see consistent state.
 * insertSignal stores sorted lists and sets their expiry. onInformation merges single live signals
 * into unexpired lists and pushes their expiry forward. isExpiredSignal checks expiry, and
 * queryCacheSignal reads lists back. Keys are found by channel through keysByChannelId, which only
 * insertSignal adds to; every method except clearSignal runs on the dispatcher from
 * dispatcherProvider.compute().
 */
package com.privovio.data_additionalinformation.model.storage.memory

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.data_additionalinformation.model.storage.CacheTimeCalculator
import com.privovio.data_additionalinformation.model.storage.TimeProvider
import com.privovio.data_additionalinformation.model.storage.TimeProviderImpl
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.Signal
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Signal 記憶體快取的預設實作類別
 * @property signals Map<Cache Key, List<Signal>> 記憶體快取資料
 * @property keysByChannelId MutableMap<String, MutableSet<CacheKey>> 根據 channelId 分類快取鍵值，用來取得該 channelId 對應到可用的快取鍵值
 * @property expiredTimes MutableMap<CacheKey, Long> 紀錄快取鍵值過期時間，用來判斷快取鍵值是否過期
 */
class MemoryCacheSignalManagerImpl constructor(
    private val timeProvider: TimeProvider = TimeProviderImpl(),
    private val cacheTimeCalculator: CacheTimeCalculator = CacheTimeCalculator(),
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : MemoryCacheSignalManager {

    /**
     * One lock is shared by every method that reads or writes the three maps below; it is not
     * reentrant, and none of the locked blocks call another method of this class.
     */
    private val mutex = Mutex()
    private val signals = mutableMapOf<CacheKey, List<Signal>>()
    private val keysByChannelId = mutableMapOf<String, MutableSet<CacheKey>>()
    private val expiredTimes = mutableMapOf<CacheKey, Long>()

    /**
     * Empties the lists and expiry times but leaves keysByChannelId as it is; onInformation still
     * walks those keys but skips them because their expiry is now null. The payloads argument is
     * not read.
     */
    override suspend fun clearSignal(payloads: List<Any>) {
        mutex.withLock {
            expiredTimes.clear()
            signals.clear()
        }
    }

    override suspend fun deleteSignal(
        strategy: CacheStrategy,
        channels: List<String>
    ) {
        // Each channel takes the lock separately, so another coroutine can run between two
        // channels of the same call.
        withContext(dispatcherProvider.compute()) {
            channels.forEach { channel ->
                val key = CacheKey(
                    channel = channel,
                    strategy = strategy
                )
                mutex.withLock {
                    expiredTimes.remove(key = key)
                    keysByChannelId[channel]?.remove(key)
                    signals.remove(key = key)
                }
            }
        }
    }

    override suspend fun insertSignal(
        strategy: CacheStrategy,
        signalMap: Map<String, List<Signal>>
    ) {
        withContext(dispatcherProvider.compute()) {
            // Lists are sorted by commKey here because onInformation relies on binary search over
            // them; an existing list under the same key is replaced whole by putAll.
            val signalToKey = signalMap.map { (channelId, signals) ->
                CacheKey(
                    channel = channelId,
                    strategy = strategy
                ) to signals.sortedBy { signal -> signal.commKey }
            }.toMap()

            val utcTime = timeProvider.utcTime()
            // Computed once, so every key written by one call gets the same expiry.
            val expiredTime = cacheTimeCalculator.getExpiredTime(utcTime, strategy)
            val keysToExpireTime = signalToKey.keys.associateWith { expiredTime.timeInMillis }
            mutex.withLock {
                signals.putAll(signalToKey)
                signalToKey.keys.forEach { key ->
                    keysByChannelId.getOrPut(key.channel) { mutableSetOf() }
                        .add(key)
                }
                expiredTimes.putAll(keysToExpireTime)
            }
        }
    }

    override suspend fun isExpiredSignal(channel: String, strategy: CacheStrategy): Boolean {
        return withContext(dispatcherProvider.compute()) {
            val key = CacheKey(channel = channel, strategy = strategy)
            mutex.withLock {
                val expiredAt = expiredTimes[key]
                // A key that was never inserted, or was removed, counts as expired; an expiry
                // equal to the current time still counts as fresh.
                expiredAt == null || expiredAt < timeProvider.utcTime().timeInMillis
            }
        }
    }

    override suspend fun onInformation(information: AdditionalInformation) {
        withContext(dispatcherProvider.compute()) {
            if (information !is Signal) {
                return@withContext
            }

            mutex.withLock {
                // Visits this channel's key for every strategy it was inserted under, so one
                // signal can update several lists.
                keysByChannelId[information.channelId].orEmpty().forEach { key ->
                    val expiredAt = expiredTimes[key]
                    // Expired or cleared lists are left untouched rather than revived.
                    if (expiredAt == null || expiredAt < timeProvider.utcTime().timeInMillis) {
                        return@forEach
                    }
                    val cachedList = signals[key].orEmpty().toMutableList()
                    // Compares only commKey, so a match means the same commKey, not the same
                    // object.
                    val existingIndex = cachedList.binarySearch { signal ->
                        signal.commKey.compareTo(information.commKey)
                    }
                    // A negative result encodes the insertion point; for example, -3 means index
                    // 2.
                    if (existingIndex < 0) {
                        // keep the list sorted by commKey for later binary searches
                        cachedList.add(-(existingIndex + 1), information)
                        signals[key] = cachedList
                        // Adding a signal restarts the expiry window from the current time for
                        // that key's strategy.
                        expiredTimes[key] = cacheTimeCalculator.getExpiredTime(timeProvider.utcTime(), key.strategy).timeInMillis
                    } else if (cachedList[existingIndex] < information) {
                        cachedList[existingIndex] = information
                        signals[key] = cachedList
                        expiredTimes[key] = cacheTimeCalculator.getExpiredTime(timeProvider.utcTime(), key.strategy).timeInMillis
                    }
                }
            }
        }
    }

    override suspend fun queryCacheSignal(
        channels: List<String>,
        strategy: CacheStrategy
    ): Result<Map<String, List<Signal>>> {
        return withContext(dispatcherProvider.compute()) {
            // Any exception thrown while building the map is returned as a failed Result instead
            // of being thrown.
            runCatching {
                val keys = channels.map { channel ->
                    CacheKey(
                        channel = channel,
                        strategy = strategy
                    )
                }
                mutex.withLock {
                    // Channels with no list are left out, and expiry is not checked here, so
                    // callers need isExpiredSignal for freshness; a channel listed twice gives one
                    // entry.
                    keys.mapNotNull { key ->
                        signals[key]?.let { signals ->
                            key.channel to signals
                        }
                    }.toMap()
                }
            }
        }
    }

    /**
     * A data class, so equal channel and strategy pairs reach the same map entries.
     */
    private data class CacheKey(
        val channel: String,
        val strategy: CacheStrategy
    )
}
