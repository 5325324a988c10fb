/*
 * Gives typed views of the remote config in five groups, plus one suspend call that fetches and
 * activates new values under the given setting and reports the outcome as a Result.
 */
package com.privovio.remoteconfig_library

import com.privovio.remoteconfig_library.model.FetchAndActivateResult
import com.privovio.remoteconfig_library.model.config.ApiConfig
import com.privovio.remoteconfig_library.model.config.AppConfig
import com.privovio.remoteconfig_library.model.config.AppStatus
import com.privovio.remoteconfig_library.model.config.ChatConfig
import com.privovio.remoteconfig_library.model.config.RealtimeConfig

/**
 * 遠端參數
 */
interface IRemoteConfig {
    val appConfig: AppConfig
    val appStatus: AppStatus
    val apiConfig: ApiConfig
    val realtimeConfig: RealtimeConfig
    val chatConfig: ChatConfig

    /**
     * 取得並啟用遠端參數
     */
    suspend fun updateAppConfig(remoteConfigSetting: IRemoteConfigSetting): Result<FetchAndActivateResult>
}
