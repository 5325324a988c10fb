/*
 * Counts down the milliseconds until the next market tick is expected and publishes them on
 * countdownFlow. startCountdown first restarts the tick loop that listens on remainingSeconds. It
 * then collects the market state and pushes a starting value into remainingSeconds: time left
 * before thresholdMillis passes since the last tick, else since the open, else 0. The tick loop
 * emits that value, drops it by 1000 every second, and ends with 0. Both jobs run in one scope on
 * computeDispatcher.
 */
package com.privovio.android_linenrufuture.module.usecase

import com.privovio.android_linenrufuture.utils.Logg
import com.privovio.android_linenrufuture.view.indexandfuture.data.FutureMarketState
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * thresholdMillis defaults to 360000 ms (6 minutes), the window after a tick or the open in which
 * a countdown runs.
 */
class CountdownMinuteKUseCaseImpl(
    private val futureMarketOpenUseCase: FutureMarketOpenUseCase,
    private val thresholdMillis: Long = 6 * 60 * 1000L,
    computeDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : CountdownMinuteKUseCase {
    /**
     * SupervisorJob keeps a failed child from cancelling the scope and its other job.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + computeDispatcher)
    private var launchJob: Job? = null

    // Remaining time in milliseconds until the next tick is expected
    private val remainingSeconds: MutableStateFlow<Long> = MutableStateFlow(0)
    private var countdownJob: Job? = null
    /**
     * Starts at -1, which the tick loop never emits, since it emits only positive ticks and then
     * 0.
     */
    override val countdownFlow: MutableStateFlow<Long> = MutableStateFlow(-1)

    /**
     * Cancels any earlier loop first, so only one loop feeds countdownFlow.
     */
    private suspend fun launchCountdownJob() {
        launchJob?.cancel()
        launchJob = null
        launchJob = scope.launch {
            // collectLatest drops the running loop whenever a new value arrives and restarts from
            // it; for example, 2500 emits 2500, 1500, 500 and then 0.
            remainingSeconds.collectLatest { tickFuse ->
                var tick: Long = tickFuse
                while (tick > 0) {
                    countdownFlow.emit(tick)
                    delay(1000L)
                    tick -= 1000
                    logg("counting $tick")
                }
                countdownFlow.emit(0L)
                logg("countdown #0")
            }
        }
    }

    private fun logg(message: String) {
        Logg.debugLog(TAGCountdown, message)
    }

    /**
     * Integer division truncates, so 59999 ms logs as 59.
     */
    private fun toSecondTime(time: Long): Long = time / 1000L

    override fun futureMarketStateFlow(): Flow<FutureMarketState> = futureMarketOpenUseCase()

    override suspend fun startCountdown(lastTickTimestamp: Long) {
        countdownJob?.cancel()
        countdownJob = null
        // launch countdown job
        launchCountdownJob()
        // Each market-state emission recomputes the starting value from the current time.
        countdownJob = scope.launch {
            futureMarketStateFlow().collect {
                val now = Date().time
                logg("startCountdown ${toSecondTime(now)} ${Date(now)}")
                // only count down while the market is open
                if (it.isMarketOpen) {
                    // 1. 當前時間與最近時間的差距
                    val diff = now - lastTickTimestamp
                    // With the default threshold, a last tick 60000 ms ago gives 300000 ms
                    // remaining.
                    val startDiff = now - it.openTime
                    if (diff <= thresholdMillis) {
                        val remaining = thresholdMillis - diff
                        logg("現在時間 離上筆資料在 ${toSecondTime(remaining)} 秒內")
                        remainingSeconds.emit(remaining)
                    } else {
                        // Used only when the last tick is older than the threshold; an open 100000
                        // ms ago gives 260000 ms.
                        if (startDiff <= thresholdMillis) {
                            val remaining = thresholdMillis - startDiff
                            logg("現在時間 離開盤第一筆資料在 ${toSecondTime(remaining)} 秒內")
                            remainingSeconds.emit(remaining)
                        } else {
                            logg("現在時間 離上筆資料在 ${toSecondTime(60000L)} 秒外(資料延遲)")
                            // 離上筆資料已經大於pre time
                            remainingSeconds.emit(0L)
                        }
                    }
                } else {
                    // not at market open
                    remainingSeconds.emit(0L)
                    logg("不在交易時間內不倒數 ")
                }
            }
        }
    }

    /**
     * Cancels only the market-state collector, so a running tick loop carries on until it reaches
     * 0.
     */
    override suspend fun stopCountdown() {
        countdownJob?.cancel()
        countdownJob = null
    }

    companion object {
        private const val TAGCountdown = "CountdownMinuteKUseCase"
    }
}
