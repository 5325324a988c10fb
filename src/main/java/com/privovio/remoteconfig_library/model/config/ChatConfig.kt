/*
 * Holds the chat endpoints: a URL and a websocket URL, each with a VIP variant.
 */
package com.privovio.remoteconfig_library.model.config

data class ChatConfig(
    val chatUrl: String,
    val chatWsUrl: String,
    val vipChatUrl: String,
    val vipChatWsUrl: String
)
