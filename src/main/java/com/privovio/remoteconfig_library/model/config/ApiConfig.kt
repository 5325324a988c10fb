/*
 * Four server URL strings: regular and VIP, each with push.
 */
package com.privovio.remoteconfig_library.model.config

data class ApiConfig(
    val serverUrl: String,
    val serverPushUrl: String,
    val vipServerUrl: String,
    val vipServerPushUrl: String
)
