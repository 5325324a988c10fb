/*
 * Fetches app config through the launch view model's remote config, keyed by the build's version
 * code, then publishes the config and its app status.
 */
package app.flow

import com.privovio.android_linenrufuture.BuildConfig
import com.privovio.android_linenrufuture.utils.Logg
import com.privovio.android_linenrufuture.viewmodels.LaunchViewModel
import com.privovio.remoteconfig_library.RemoteConfigSettingImpl

suspend fun LaunchViewModel.fetchAppConfigLambda() {
    val settingImpl = RemoteConfigSettingImpl(BuildConfig.VERSION_CODE)
    remoteConfigImpl.updateAppConfig(settingImpl)
        .onSuccess { data ->
            val appConfig = data.appConfig ?: return@onSuccess
            appConfigEvent.value = appConfig
            appStatusMediator.value = appConfig.appStatus
            Logg.debugLog("LaunchViewModel", "appConfig $appConfig")
        }
}
