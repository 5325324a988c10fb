/*
 * Serves signals per channel from an in-memory cache placed in front of a wrapped
 * AdditionalInformationSignalGetter. getSignal sorts the channels by whether their cache entry has
 * expired under the strategy. If none have, it returns the cached data. Otherwise it drops the
 * stale entries, fetches them from the wrapped getter, caches what comes back and merges it with
 * the fresh entries. Clearing always passes on to the wrapped getter.
 */
package com.privovio.data_additionalinformation.datasource

import additionalinfo.cache.registerSignalGetter
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.data_additionalinformation.model.storage.memory.MemoryCacheSignalManager
import com.privovio.data_additionalinformation.model.storage.memory.MemoryCacheSignalManagerImpl
import com.privovio.domain_additionalinformation.data.ClearType
import com.privovio.domain_additionalinformation.data.Signal
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex

/**
 * In memory mechanism
 */
class AdditionalInformationSignalGetterImpl(
    internal val webSocketDataSource: AdditionalInformationWebSocketDataSource,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
    internal val cacheManagerSignal: MemoryCacheSignalManager = MemoryCacheSignalManagerImpl(
        dispatcherProvider = dispatcherProvider
    ),
    private val signalGetter : AdditionalInformationSignalGetter
) : AdditionalInformationSignalGetter {
    internal val mutex = Mutex()

    /**
     *
     * 從webSocket取得的使用記憶體cache管理
     */
    override suspend fun getSignal(
        channels: List<String>,
        strategy: CacheStrategy
    ): Result<Map<String, List<Signal>>> = withContext(dispatcherProvider.compute()) {
        // Registration runs on every call, before any cache check.
        registerWebSocketSource()
        val unCacheChannel = ArrayList<String>()
        val cacheChannel = ArrayList<String>()
        channels.forEach { channel ->
            if (cacheManagerSignal.isExpiredSignal(channel, strategy)) {
                unCacheChannel.add(channel)
            } else {
                cacheChannel.add(channel)
            }
        }
        // 如果都在cache中有, 只return cache資料
        if (unCacheChannel.isEmpty()) {
            // The cache query's Result is returned as is, so a cache failure reaches the caller.
            return@withContext cacheManagerSignal.queryCacheSignal(cacheChannel, strategy)
        }
        // 過期的channel, 清除memory中的資料
        cacheManagerSignal.deleteSignal(strategy, unCacheChannel)
        // 將過期的channel取得新資料
        val cacheMap = LinkedHashMap<String, List<Signal>>()
        // A failed cache query counts as empty, so fresh channels drop out of the result instead
        // of failing the call. For example, with A fresh and B expired, A comes first and B
        // follows once fetched.
        cacheMap.putAll(cacheManagerSignal.queryCacheSignal(cacheChannel, strategy).getOrNull() ?: mapOf())
        // If the fetch fails, that failure is returned and nothing is cached. If insertSignal
        // throws, mapCatching turns the exception into a failed Result.
        signalGetter.getSignal(unCacheChannel, strategy).mapCatching { map ->
            cacheManagerSignal.insertSignal(strategy, map)
            cacheMap.putAll(map)
            cacheMap
        }
    }

    // 向webSocket註冊此signal getter
    private suspend fun registerWebSocketSource() {
        withContext(dispatcherProvider.compute()) {
            registerSignalGetter()
        }
    }

    override suspend fun onClearSignal(channels: List<String>, payloads: List<Any>) {
        val clearTypes = payloads.filterIsInstance<ClearType>()
        if (clearTypes.any { it == ClearType.Memory }) {
            // The full payload list is passed on, not only the ClearType items.
            cacheManagerSignal.clearSignal(payloads)
        }
        signalGetter.onClearSignal(channels, payloads)
    }
}
