package app.cache.validtime

import com.privovio.data_additionalinformation.model.cachevalidtime.MarketDataCacheValidTimeManagerImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.TimeUnit

/**
 * 每分鐘從待檢查的快取池取出該分鐘需要檢查的 config，如果有就重設它們的失效時間，
 * 之後等待到下一分鐘再檢查。
 */
internal class OneMinuteCheckLoop(
    private val manager: MarketDataCacheValidTimeManagerImpl
) {
    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            val now = manager.timeProvider.utcTime()
            val checkTime = manager.floorToMinutes(now.timeInMillis)
            val needCheckConfig = manager.mutex.withLock {
                // Removing the entries under the lock hands out each minute's configs only once.
                // Every key up to this minute is taken, so minutes skipped by a late wake-up are
                // picked up too.
                manager.pendingConfigsByTime.keys.filter { it <= checkTime }
                    .flatMap { manager.pendingConfigsByTime.remove(it).orEmpty() }
            }
            if (needCheckConfig.isNotEmpty()) {
                manager.resetInvalidTimes(checkTime, needCheckConfig)
            }
            // checkTime counts minutes, so +1 is the next minute boundary. At minute 100 with now
            // at 6,040,000 ms, the wait is 6,060,000 − 6,040,000 = 20,000 ms.
            val earliestPendingTime = checkTime + 1
            val nowTime = manager.timeProvider.utcTime().timeInMillis
            // 已超過下一分鐘時，改為等待一分鐘
            val delayTime = (TimeUnit.MINUTES.toMillis(earliestPendingTime) - nowTime)
                .takeIf { it > 0 }
                ?: TimeUnit.MINUTES.toMillis(1)
            delay(delayTime)
        }
    }
}
