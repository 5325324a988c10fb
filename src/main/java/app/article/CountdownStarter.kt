/*
 * Turns each server time value into a countdown on countdownState, emitting the remaining seconds
 * about once per second and finishing with 0. Because of collectLatest, a new value cancels the
 * running countdown and restarts it.
 */
package app.article

import com.privovio.android_linenrufuture.module.usecase.CountdownMinuteKUseCaseImpl

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

class CountdownStarter(val useCase: CountdownMinuteKUseCaseImpl) {

    suspend fun start() {
        useCase.remainingSeconds.collectLatest { serverTime ->
            var remaining = useCase.toSecondTime(serverTime)
            // A start value of zero or less skips the loop and emits only 0.
            while (remaining > 0) {
                useCase.countdownState.emit(remaining)
                remaining--
                delay(1000L)
            }
            useCase.countdownState.emit(0L)
        }
    }
}
