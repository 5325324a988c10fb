package com.privovio.domain_additionalinformation.model.websocket

import com.privovio.domain_additionalinformation.exception.WebSocketException

/**
 * Receives the messages and connection events of a websocket.
 */
interface WebSocketListener {
    fun onClosed()

    fun onFailed(exception: WebSocketException)

    fun onMessage(message: String)

    fun onMessage(byteArray: ByteArray)

    fun onReOpen()
}
