/*
 * Holds launch-time state: an AppConfig stream and an AppStatus mediator, both readable as
 * LiveData, together with the remote config, dynamic link parser and push notification parser
 * handed in by the caller. Construction launches fetchAppConfigLambda in viewModelScope, which is
 * cancelled when the view model is cleared.
 */
package com.privovio.android_linenrufuture.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.android_linenrufuture.model.cmnotification.PushNotificationParser
import com.privovio.android_linenrufuture.model.dynamiclink.DynamicLinkParser
import com.privovio.remoteconfig_library.IRemoteConfig
import com.privovio.remoteconfig_library.model.config.AppConfig
import com.privovio.remoteconfig_library.model.config.AppStatus
import kotlinx.coroutines.launch
import app.flow.fetchAppConfigLambda

class LaunchViewModel(
    internal val remoteConfigImpl: IRemoteConfig,
    val dynamicLinkParser: DynamicLinkParser,
    val pushNotificationParser: PushNotificationParser
): ViewModel() {

    internal val appConfigEvent = MutableLiveData<AppConfig>()
    /**
     * MediatorLiveData lets sources be added later; no source is added in this class.
     */
    internal val appStatusMediator = MediatorLiveData<AppStatus>()

    val appConfig: LiveData<AppConfig> = appConfigEvent
    val appStatus: LiveData<AppStatus> = appStatusMediator

    init {
        viewModelScope.launch {
            fetchAppConfigLambda()
        }
    }

}
