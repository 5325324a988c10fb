/*
 * Holds the realtime websocket URL and its VIP counterpart as plain strings.
 */
package com.privovio.remoteconfig_library.model.config

data class RealtimeConfig(
    val realtimeWebSocketUrl: String,
    val vipRealtimeWebSocketUrl: String
)
