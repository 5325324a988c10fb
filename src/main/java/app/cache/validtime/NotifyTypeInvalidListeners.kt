/*
 * Notifies every listener about every invalid valid-time entry. Under the manager's mutex it
 * creates one lazy async job per entry–listener pair, copying the listener list under
 * synchronized(manager). It then launches a single job in manager.scope that awaits all of them,
 * and that job is returned.
 */
package app.cache.validtime

import com.privovio.data_additionalinformation.model.cachevalidtime.MarketDataCacheValidTimeManagerImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/**
 * 同步通知監聽器
 *
 * @param marketValidTimeWithConfigs 要通知的有效期資料
 *
 */
private suspend fun notifyTypeInvalidListeners(
    scope: CoroutineScope,
    manager: MarketDataCacheValidTimeManagerImpl,
    marketValidTimeWithConfigs: List<MarketDataCacheValidTimeManagerImpl.CacheValidTimeWithConfig>,
): Job {
    // Only creating the jobs happens under the mutex. Because they start lazily, no listener runs
    // until awaitAll starts them after the lock is released.
    val notifyDeferredList = manager.mutex.withLock {
        // For example, 2 entries and 3 listeners give 6 deferreds after flatten.
        marketValidTimeWithConfigs
            .map { timeWithConfig ->
                // 觸發監聽器
                synchronized(manager) { manager.listeners.toList() }.map { listener ->
                    scope.async(start = CoroutineStart.LAZY) {
                        // 背後是 suspend
                        listener.invalid(
                            timeWithConfig.cacheValidTime,
                            timeWithConfig.config.typeKClass
                        )
                    }
                }
            }
            .flatten()
    }
    // 在鎖外等待所有通知完成
    return manager.scope.launch { notifyDeferredList.awaitAll() }
}
