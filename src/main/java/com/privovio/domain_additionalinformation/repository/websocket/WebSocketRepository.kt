/*
 * Defines a WebSocket connection: callers connect with a listener, send text or binary messages,
 * disconnect, and read the connection state, preferably through stateFlow.
 */
package com.privovio.domain_additionalinformation.repository.websocket

import com.privovio.domain_additionalinformation.data.websocket.WebSocketState
import com.privovio.domain_additionalinformation.model.websocket.WebSocketListener
import kotlinx.coroutines.flow.StateFlow

interface WebSocketRepository {

    /**
     * Get connection state.
     */
    @Deprecated("Replace with getStateFlow().value", ReplaceWith("getStateFlow().value"))
    val state: WebSocketState

    /**
     * Read value for the current state, or collect the flow to follow changes.
     */
    val stateFlow: StateFlow<WebSocketState>

    fun connect(listener: WebSocketListener)

    fun disconnect()

    @Throws(InterruptedException::class)
    fun send(textMessage: String): Boolean

    @Throws(InterruptedException::class)
    fun send(byteMessage: ByteArray): Boolean
}
