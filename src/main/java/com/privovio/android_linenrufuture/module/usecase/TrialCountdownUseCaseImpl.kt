/*
 * Runs a one-second countdown of a trial quota fetched from the repository and publishes each
 * remaining value through one shared state flow. startTrail reads the quota and starts the loop in
 * a compute scope. stopTrial cancels that loop and reports the counted seconds back to the
 * repository. Repository exceptions are exposed as a flow of Throwable.
 */
package com.privovio.android_linenrufuture.module.usecase

import com.privovio.android_linenrufuture.model.userauthorization.data.TrialRemoteConfig
import com.privovio.android_linenrufuture.model.userauthorization.data.TrialState
import com.privovio.android_linenrufuture.repositories.TrialRepository
import com.privovio.android_linenrufuture.repositories.TrialRepositoryImpl
import com.privovio.android_linenrufuture.utils.Logg
import scopes.CoroutineScopeFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow

class TrialCountdownUseCaseImpl(
    private val repository: TrialRepository,
    computeDispatcher: CoroutineDispatcher = Dispatchers.Default
) : TrialCountdownUseCase {

    // 已使用配額時間
    private var usedQuota = 0
    // 剩餘時間
    private var remainingSeconds = 0
    /**
     * The countdown and reporting coroutines run here, so they are not children of the suspend
     * call that started them.
     */
    private val scope = CoroutineScopeFactory.computeScope(computeDispatcher)
    /**
     * Holds INIT_TRIAL_QUOTA (3) until the first tick replaces it.
     */
    private val trialState = MutableStateFlow(TrialState(INIT_TRIAL_QUOTA))

    override val config: TrialRemoteConfig
        get() = repository.getConfig()

    override val flowTrialState: MutableStateFlow<TrialState>
        get() = trialState

    private var countdownJob: Job? = null

    private val exceptionFlow: SharedFlow<TrialRepositoryImpl.TrialException> = repository.flowException
    override suspend fun onException(): Flow<Throwable> {
        // Each collector of this cold flow subscribes to the repository's shared exceptions
        // separately.
        return flow {
            exceptionFlow.collect(ExceptionForwarder(this))
        }
    }

    override suspend fun startTrail(): StateFlow<TrialState> {
        // 防止同時使用兩個 job.
        countdownJob?.cancel()
        countdownJob = null

        // async returns at once, so the caller gets the state flow while the loop keeps ticking,
        // and cancelling it stops the loop at delay.
        countdownJob = scope.async {
            // 本地以每秒為單位倒數.
            remainingSeconds = repository.getTrailQuota()
            val interval = 1000L
            // For a quota of 3, the loop emits 2, 1, 0 and then -1 before it ends.
            while (remainingSeconds >= 0) {
                Logg.debugLog("TrialUseCase", "剩餘時間 = $remainingSeconds")
                delay(interval)
                remainingSeconds--
                usedQuota++
                trialState.emit(TrialState(remainingSeconds))
            }
        }
        return flowTrialState
    }

    override fun stopTrial() {
        // Returns without doing anything if no countdown has been started.
        val job = countdownJob ?: return
        job.cancel()
        // Reports the count in its own coroutine, so stopTrial does not wait for the repository.
        scope.async {
            val usedIndicator = usedQuota
            val hasAuth = repository.setTrialQuotaUsed(usedIndicator)
            Logg.debugLog("TrialUseCase", "遠端紀錄已使用 = $usedIndicator 仍有權限 $hasAuth")
        }
        countdownJob = null
    }

    companion object {
        private const val INIT_TRIAL_QUOTA = 3
    }
}
