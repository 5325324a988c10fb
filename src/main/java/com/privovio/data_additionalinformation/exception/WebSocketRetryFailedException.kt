package com.privovio.data_additionalinformation.exception

/**
 * Retry to connect web socket x times.
 */
class WebSocketRetryFailedException(
    val failedCount: Int,
    val throwable: Throwable?
) : WebSocketException("WebSocket retry $failedCount times, but not connect success.")
