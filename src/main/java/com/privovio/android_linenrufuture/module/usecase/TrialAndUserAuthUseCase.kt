package com.privovio.android_linenrufuture.module.usecase

import com.privovio.android_linenrufuture.model.userauthorization.data.EnRuFutureAuthorizationType
import com.privovio.android_linenrufuture.model.userauthorization.data.TrialState
import com.privovio.android_linenrufuture.view.indexandfuture.data.TrialViewConfigData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

interface TrialAndUserAuthUseCase {
   val flowUserIsProOrTrial: Flow<Boolean>

   val trialAuthState: StateFlow<EnRuFutureAuthorizationType>

   /**
    * Does not suspend, while startTrial does, so stopping works outside a coroutine.
    */
   fun stopTrial()

   val trialLastingSecondConfig: Long

   val trialViewConfig: TrialViewConfigData

   suspend fun startTrial()

   /**
    * Mutable, so callers can set the trial state directly without going through startTrial or
    * stopTrial.
    */
   val flowTrialState: MutableStateFlow<TrialState>
}
