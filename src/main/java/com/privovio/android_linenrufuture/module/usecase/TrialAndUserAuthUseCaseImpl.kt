/*
 * Combines the paid-user check with a trial countdown and publishes the result through two state
 * flows: one holds the latest trial state and one holds the authorization type. A Boolean flow
 * derived from the authorization type tells callers whether pro or trial features apply. Calling
 * startTrial either marks a paid user as MOBILE right away or suspends while it collects the
 * countdown, turning each emitted trial state into a TRIAL or FREE authorization.
 */
package com.privovio.android_linenrufuture.module.usecase

import com.privovio.android_linenrufuture.model.userauthorization.data.EnRuFutureAuthorizationType
import com.privovio.android_linenrufuture.model.userauthorization.data.TrialState
import com.privovio.android_linenrufuture.utils.Logg
import com.privovio.android_linenrufuture.view.indexandfuture.data.TrialViewConfigData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

class TrialAndUserAuthUseCaseImpl(
    private val userAuthUseCase: LoginUserAuthUseCase,
    private val trialCountdownUseCase: TrialCountdownUseCase
) : TrialAndUserAuthUseCase {

    /**
     * The starting trial state, re-emitted unchanged when the user has already paid.
     */
    private val trialState = TrialState(1)

    override val flowTrialState: MutableStateFlow<TrialState> =
        MutableStateFlow(trialState)

    /**
     * Seconds from the countdown config converted to milliseconds, so 30 becomes 30000.
     */
    override val trialLastingSecondConfig: Long =
        trialCountdownUseCase.config.lastingSecond * 1000L

    /**
     * Seeded once, at construction, from the stored authorization type; only startTrial changes it
     * afterwards.
     */
    override val trialAuthState: MutableStateFlow<EnRuFutureAuthorizationType> =
        MutableStateFlow(userAuthUseCase.getUserEnRuFutureAuthorizationType())

    //拿 AuthorizationType 更新
    override val flowUserIsProOrTrial: Flow<Boolean> = trialAuthState.map {
        // MOBILE, COMPUTER and TRIAL give true; every other type gives false.
        when (it) {
            EnRuFutureAuthorizationType.MOBILE,
            EnRuFutureAuthorizationType.COMPUTER,
            EnRuFutureAuthorizationType.TRIAL -> {
                Logg.debugLog(TAG, " isProOrTrial $it")
                true
            }
            else -> {
                Logg.debugLog(TAG, " isProOrTrial$it")
                false
            }
        }
    }

    //試用需要顯示文字與樣式
    override val trialViewConfig: TrialViewConfigData
        get() {
            // Reads the countdown config on each access and builds a new object from it.
            val config = trialCountdownUseCase.config
            return TrialViewConfigData(
                buttonText = config.buttonText,
                trialWindowConfig = config.trialWindowConfig,
                pageText = config.pageText
            )
        }

    override suspend fun startTrial() {
        if (userAuthUseCase.isUserPaid().not()) {
            // Suspends until the countdown flow completes or the calling coroutine is cancelled.
            trialCountdownUseCase.startTrail().collect(TrialStateCollector())
        } else {
            //既然是付費者就不需要有試用時間
            flowTrialState.emit(trialState)
            //設定此用戶是付費
            trialAuthState.emit(EnRuFutureAuthorizationType.MOBILE)
            Logg.debugLog(TAG, " startTrial 使用者已經是付費版")
        }
    }

    override fun stopTrial() {
        this.trialCountdownUseCase.stopTrial()
    }

    private inner class TrialStateCollector : FlowCollector<TrialState> {
        override suspend fun emit(value: TrialState) {
            Logg.debugLog(TAG, "開始試用 $value")
            // The trial state is published before the authorization type, so its observers see
            // each new state first.
            flowTrialState.emit(value)

            if (value.hasTrialAuth.not()) {
                trialAuthState.emit(EnRuFutureAuthorizationType.FREE)
                Logg.debugLog(TAG, "結束試用")
            } else {
                trialAuthState.emit(EnRuFutureAuthorizationType.TRIAL)
                Logg.debugLog(TAG, "試用中")
            }
        }
    }

    companion object {
        private const val TAG = "TrialAndUserAuthUseCase"
    }
}
