/*
 * Signals that WebSocket reconnect attempts ran out, keeping the failure count and a throwable.
 */
package com.privovio.domain_additionalinformation.exception

internal class WebSocketRetryFailedException(
    val failedCount: Int,
    val throwable: Throwable?,
) : WebSocketException("WebSocket retry $failedCount times, but not connect success.")
