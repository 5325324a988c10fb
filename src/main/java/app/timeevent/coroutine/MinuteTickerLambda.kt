/*
 * Loops until its scope is cancelled. Once per minute it launches the manager's check for the
 * current minute, then sleeps until the next minute boundary.
 */
package app.timeevent.coroutine

import com.privovio.data_additionalinformation.model.timeevent.TimeEventManagerImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

internal class MinuteTickerLambda(
    private val manager: TimeEventManagerImpl
) {

    suspend fun CoroutineScope.tick() {
        while (isActive) {
            val utcTime = manager.timeProvider.utcTime()
            val currentTime = utcTime.timeInMillis.let(manager::toMinuteOfMillis)
            // Launched as a child so that a slow check does not delay the next tick.
            launch {
                manager.check(currentTime)
            }
            // Wait until the start of the next minute
            val nowMillis = manager.timeProvider.utcTime().timeInMillis
            val nextMinuteOfMillis =
                TimeUnit.MINUTES.toMillis(currentTime + 1) - nowMillis
            // Example: minute 1000 ends at 60,060,000 ms, so at 60,000,500 ms the wait is 59,500
            // ms. A boundary that has already passed gives a full minute instead.
            val delayTime = if (nextMinuteOfMillis <= 0) {
                TimeUnit.MINUTES.toMillis(1)
            } else nextMinuteOfMillis
            delay(delayTime)
        }
    }
}
