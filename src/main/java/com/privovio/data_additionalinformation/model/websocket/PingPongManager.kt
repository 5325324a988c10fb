/*
 * Schedules keepalive pings for a connection and reports pings that go unanswered. A timer
 * coroutine, started by start, wakes every second; once the expiry time has passed on a connected
 * link, it asks the listener for a ping, or reports a failure if the previous ping still awaits
 * its pong. Each expiry doubles the next interval. Any received message pushes expiry 20 seconds
 * out and resets the interval, while a pong only clears the waiting flag. Counters and times are
 * written only inside coroutines holding one mutex, and stop resets them all.
 */
package com.privovio.data_additionalinformation.model.websocket

import androidx.annotation.VisibleForTesting
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class PingPongManager(
    private val listener: Listener,
    private val timeProvider: () -> Long = { System.currentTimeMillis() },
    context: CoroutineContext = Dispatchers.Default
) {

    interface Listener {

        /**
         * 是否已連線狀態
         */
        fun isConnected(): Boolean

        /**
         * 需要發送一個ping
         */
        fun needSendPing()

        /**
         * 已經多次ping仍未收到pong
         */
        fun onPingPongFailed(successCount: Int)

        /**
         * 發生非預期錯誤
         */
        fun onFailed(throwable: Throwable)
    }

    companion object {

        val ONE_SECOND_MILLIS = TimeUnit.SECONDS.toMillis(1)

        val TWENTY_SECONDS_MILLIS = TimeUnit.SECONDS.toMillis(20)

        val MAX_INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(30)
    }

    // The scope is a child of any Job in the given context, so cancelling that parent cancels it
    // too; the supervisor stops one failed coroutine from cancelling the others.
    private val scope =
        CoroutineScope(context + SupervisorJob(context[Job]) + CoroutineName("PingPongManagerScope"))

    // Bumped by every start and stop call so that only the latest call acts on the timer.
    private val runGeneration = AtomicInteger()

    // Every launch in this class carries this handler, so an uncaught exception reaches the
    // listener's onFailed.
    private val exceptionHandler = object : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            listener.onFailed(exception)
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal var timerJob: Job? = null
        private set

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal var checkStatusExpiredTime: Long = 0L
        private set

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal var checkStatusCount = 0

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal var isAwaitingPong = false
        private set

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal var sendPingCount = 0
        private set

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal var receivePongCount = 0
        private set

    private val mutex = Mutex()

    /**
     * 執行[launchCheckStatusJob]到發送ping的間隔
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal var nowCheckStatusInterval: Long = TWENTY_SECONDS_MILLIS
        private set

    // Runs on each timer tick and does nothing until the expiry time is reached. Traced with no
    // pong: the first expiry requests a ping (count 1), the second reports onPingPongFailed(0)
    // (count 2), and the third reports onPingPongFailed(1). The waiting flag stays set, so no new
    // ping is requested until a pong or a message clears it.
    private suspend fun checkExpiredTime() {
        mutex.withLock {
            val now = timeProvider()
            if (now >= checkStatusExpiredTime) {
                //是否已連線
                val isConnected = listener.isConnected()
                if (isConnected) {
                    val failedTime = if (isAwaitingPong) {
                        sendPingCount
                    } else {
                        -1
                    }
                    sendPingCount++
                    isAwaitingPong = true
                    if (failedTime != -1) {
                        listener.onPingPongFailed(failedTime - 1)
                    } else {
                        listener.needSendPing()
                    }
                }

                // The interval doubles even when the listener reports no connection, so 20 s
                // becomes 40 s and then 80 s.
                checkStatusCount++
                // 下次檢查的間隔加倍
                nowCheckStatusInterval =
                    nowCheckStatusInterval.clampInterval { nowCheckStatusInterval * 2 }
                // The next expiry is measured from this check's time, not from the previous
                // expiry.
                checkStatusExpiredTime = now + nowCheckStatusInterval
            }
        }
    }

    /**
     * 開始statusJob
     */
    private fun launchCheckStatusJob() {
        // Cancelling first keeps an earlier polling loop from running alongside the new one.
        timerJob?.cancel()
        timerJob = scope.launch(exceptionHandler) {
            // 每秒檢查一次是否到期
            while (isActive) {
                checkExpiredTime()
                // Because it polls once a second, an expiry is acted on up to about a second after
                // it falls due.
                delay(ONE_SECOND_MILLIS)
            }
        }
    }

    /**
     * 傳入的間隔不能大於[MAX_INTERVAL_MILLIS]
     * @param nextIntervalFetcher 拿取下個間隔的地方
     */
    private fun Long.clampInterval(nextIntervalFetcher: (() -> Long)?): Long {
        // Only the receiver is compared with the cap. When it is at most MAX_INTERVAL_MILLIS, the
        // fetcher's value is returned unchanged, or the receiver itself when no fetcher is given.
        return if (this > MAX_INTERVAL_MILLIS) {
            MAX_INTERVAL_MILLIS
        } else {
            nextIntervalFetcher?.invoke() ?: this
        }
    }

    /**
     * 收到訊息後要呼叫此method
     */
    fun onReceiveMessage() {
        // The block is launched, so the reset takes effect once the mutex is free, not before this
        // method returns.
        scope.launch(exceptionHandler) {
            mutex.withLock {
                val now = timeProvider()
                nowCheckStatusInterval = TWENTY_SECONDS_MILLIS
                checkStatusExpiredTime = now + TWENTY_SECONDS_MILLIS

                // Counters are cleared only after a ping went out, which also ends the wait for
                // that ping's pong.
                if (sendPingCount != 0) {
                    isAwaitingPong = false
                    sendPingCount = 0
                    receivePongCount = 0
                }
            }
        }
    }

    fun onReceivePong() {
        scope.launch(exceptionHandler) {
            mutex.withLock {
                // The expiry time is left alone, so the next expiry requests a fresh ping instead
                // of reporting a failure, and sendPingCount keeps growing.
                isAwaitingPong = false
                receivePongCount += 1
            }
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    fun release() {
        // Cancels the whole scope; blocks launched afterwards start cancelled and do not run.
        scope.cancel()
    }

    fun start() {
        // Taking the generation before launching means a stop issued before this coroutine runs
        // prevents it from starting the timer.
        val generation = runGeneration.incrementAndGet()
        scope.launch(exceptionHandler) {
            mutex.withLock {
                // The expiry uses the current interval, which start does not reset; only stop and
                // received messages return it to 20 s.
                checkStatusExpiredTime = timeProvider() + nowCheckStatusInterval
                checkStatusCount = 0
                if (generation == runGeneration.get()) {
                    launchCheckStatusJob()
                }
            }
        }
    }

    fun stop() {
        val generation = runGeneration.incrementAndGet()
        // Cancels at once without waiting for the mutex. The cancel is repeated under the lock to
        // catch a timer assigned by a start coroutine that had already passed its generation
        // check.
        timerJob?.cancel()
        scope.launch(exceptionHandler) {
            mutex.withLock {
                if (generation == runGeneration.get()) {
                    timerJob?.cancel()
                }
                // Restores the interval and every counter to their initial values, so a following
                // start begins from a 20 s interval.
                nowCheckStatusInterval = TWENTY_SECONDS_MILLIS
                checkStatusExpiredTime = timeProvider()
                checkStatusCount = 0
                isAwaitingPong = false
                sendPingCount = 0
                receivePongCount = 0
            }
        }
    }
}
