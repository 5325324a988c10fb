/*
 * Aggregates status, API, realtime and chat configuration into one value.
 */
package com.privovio.remoteconfig_library.model.config

data class AppConfig(
    val appStatus: AppStatus,
    val apiConfig: ApiConfig,
    val realtimeConfig: RealtimeConfig,
    val chatConfig: ChatConfig,
)
