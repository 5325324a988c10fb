/*
 * Bridges trial and paid status from the two use cases to the UI and forwards trial start and stop
 * requests. Flows become LiveData via asLiveData, so they are collected only while observed. The
 * paid flag and the trial config are read once at construction, and the trial-window-read flag is
 * kept in memory only.
 */
package com.privovio.android_linenrufuture.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.privovio.android_linenrufuture.model.userauthorization.data.TrialState
import com.privovio.android_linenrufuture.module.usecase.LoginUserAuthUseCase
import com.privovio.android_linenrufuture.module.usecase.TrialAndUserAuthUseCase
import com.privovio.android_linenrufuture.utils.Logg
import com.privovio.android_linenrufuture.view.indexandfuture.data.TrialViewConfigData
import kotlinx.coroutines.async

class TrialViewModel (
    private val userAuthUseCase: TrialAndUserAuthUseCase,
    private val loginUserAuthUseCase: LoginUserAuthUseCase
) : ViewModel() {

    val liveIsProOrTrial: LiveData<Boolean> = userAuthUseCase.flowUserIsProOrTrial.asLiveData()

    /**
     * Evaluated once, so later changes in paid status are not seen here.
     */
    val liveIsUserPaid: Boolean = loginUserAuthUseCase.isUserPaid()

    var timesUpDialogShowOnce = false

    val trialRemoteConfig: TrialViewConfigData = userAuthUseCase.trialViewConfig

    @Suppress("unused")
    val trialState: LiveData<TrialState> = userAuthUseCase.flowTrialState.asLiveData()

    private val trialWindowRead = MutableLiveData(false)
    val liveIsTrialWindowRead: LiveData<Boolean> = trialWindowRead

    fun setTrailRead() {
        trialWindowRead.value = true
    }

    @Suppress("unused")
    fun startTrail() {
        // Runs in viewModelScope, so startTrial is cancelled if the ViewModel is cleared; the
        // Deferred is never awaited, so this returns at once.
        viewModelScope.async {
            Logg.debugLog(
                "TrialViewModel",
                "startTrail"
            )
            userAuthUseCase.startTrial()
        }
    }

    fun stopTrial() {
        Logg.debugLog(
            "TrialViewModel",
            "stopTrial"
        )
        userAuthUseCase.stopTrial()
    }

    companion object
}
