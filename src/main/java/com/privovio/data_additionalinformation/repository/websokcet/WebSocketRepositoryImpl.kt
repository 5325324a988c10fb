/*
 * Wraps a WebSocketDataSource so callers get connection state, sending and event callbacks through
 * one repository. The data source is built lazily on first use of state, stateFlow, connect, send
 * or disconnect. It is given a ListenerForwarder that routes each data-source event to the
 * internal on methods, which pass it on to whichever listener is set at that moment. connect
 * stores the listener before opening the connection, so early events reach it. disconnect clears
 * it first, so events that arrive during shutdown are dropped.
 */
package com.privovio.data_additionalinformation.repository.websokcet

import androidx.annotation.VisibleForTesting
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.data_additionalinformation.datasource.websocket.WebSocketDataSource
import com.privovio.domain_additionalinformation.data.websocket.WebSocketState
import com.privovio.domain_additionalinformation.exception.WebSocketException
import com.privovio.domain_additionalinformation.model.websocket.WebSocketListener
import com.privovio.domain_additionalinformation.repository.websocket.WebSocketRepository
import kotlinx.coroutines.flow.StateFlow
import okhttp3.Request
import okhttp3.WebSocket

/**
 * An Impl class for [WebSocketRepository]
 *
 * @property dataSourceFactory The factory used to create [WebSocketDataSource] instance.
 * @property request The OkHttp request live service will use.
 * @property setting The client setting used by the web socket.
 * @property webSocketFactory The factory for perform a call.
 */
class WebSocketRepositoryImpl(
    private val dataSourceFactory: WebSocketDataSource.Factory,
    private val request: Request,
    private val setting: Setting,
    private val webSocketFactory: WebSocket.Factory
) : WebSocketRepository {

    /**
     * The listener for the [WebSocketRepository]
     */
    @VisibleForTesting
    @Volatile
    internal var listener: WebSocketListener? = null
        private set

    /**
     * Create a new call to remote server(web socket server)
     */
    private val dataSource by lazy {
        // Created once, on first access, so every call shares one data source and one forwarder
        // bound to this repository.
        dataSourceFactory.newDataSource(
            request,
            setting,
            webSocketFactory,
            ListenerForwarder()
        )
    }

    @Deprecated(
        message = "Replace with getStateFlow().value",
        replaceWith = ReplaceWith("getStateFlow().value")
    )
    override val state: WebSocketState
        get() = dataSource.stateFlow.value

    override val stateFlow: StateFlow<WebSocketState>
        get() = dataSource.stateFlow

    override fun connect(listener: WebSocketListener) {
        synchronized(this) {
            this.listener = listener
        }
        dataSource.connect()
    }

    @Throws(InterruptedException::class)
    override fun send(textMessage: String): Boolean {
        return dataSource.send(textMessage)
    }

    @Throws(InterruptedException::class)
    override fun send(byteMessage: ByteArray): Boolean {
        return dataSource.send(byteMessage)
    }

    override fun disconnect() {
        synchronized(this) {
            listener = null
        }
        dataSource.disconnect()
    }

    /**
     * The listener forwarder from [WebSocketDataSource] to [WebSocketRepository].
     */
    inner class ListenerForwarder : com.privovio.data_additionalinformation.model.websocket.WebSocketListener {
        /**
         * Forwards to the outer instance rather than to a captured listener, so a listener
         * replaced by a later connect call receives the events.
         */
        override fun onClosed() {
            this@WebSocketRepositoryImpl.onClosed()
        }

        override fun onFailed(exception: WebSocketException) {
            this@WebSocketRepositoryImpl.onFailed(exception)
        }

        override fun onMessage(message: String) {
            this@WebSocketRepositoryImpl.onMessage(message)
        }

        override fun onMessage(byteArray: ByteArray) {
            this@WebSocketRepositoryImpl.onMessage(byteArray)
        }

        override fun onReOpen() {
            this@WebSocketRepositoryImpl.onReOpen()
        }

    }

    @VisibleForTesting
    internal fun onClosed() {
        // Reads the volatile field once per call; when no listener is set, for example before
        // connect or after disconnect, the event is silently dropped.
        listener?.onClosed()
    }

    @VisibleForTesting
    internal fun onFailed(exception: WebSocketException) {
        listener?.onFailed(exception)
    }

    @VisibleForTesting
    internal fun onMessage(message: String) {
        listener?.onMessage(message)
    }

    @VisibleForTesting
    internal fun onMessage(byteArray: ByteArray) {
        listener?.onMessage(byteArray)
    }

    @VisibleForTesting
    internal fun onReOpen() {
        listener?.onReOpen()
    }

}
