package com.privovio.android_linenrufuture.module.usecase

import com.privovio.android_linenrufuture.model.userauthorization.data.TrialRemoteConfig
import com.privovio.android_linenrufuture.model.userauthorization.data.TrialState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface TrialCountdownUseCase {
    val config: TrialRemoteConfig

    val flowTrialState: StateFlow<TrialState>

    /**
     * Errors arrive as a Flow of Throwable, which is itself obtained by suspending.
     */
    suspend fun onException(): Flow<Throwable>

    fun stopTrial()

    /**
     * Suspends, then returns a StateFlow of the same type that flowTrialState exposes.
     */
    suspend fun startTrail(): StateFlow<TrialState>
}
