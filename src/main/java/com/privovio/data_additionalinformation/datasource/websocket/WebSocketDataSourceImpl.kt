/*
 * Wraps an OkHttp WebSocket and adds reconnection, message queueing and ping/pong liveness checks.
 * connect() opens a socket whose events come back through the inner DataSourceWebSocketListener;
 * it drops events from any socket that is no longer activeWebSocket and passes the rest to the
 * internal onOpen/onClosing/onClosed/onFailure/onMessage handlers. Those handlers update
 * mutableState, start or stop PingPongManager and forward events to dataWebSocketListener. send()
 * queues messages while the socket is not yet connected, and onOpen flushes them. Failures drive a
 * counted retry loop through failedConnectCount and a delayed coroutine held in reconnectJob.
 */
package com.privovio.data_additionalinformation.datasource.websocket

import androidx.annotation.VisibleForTesting
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.data_additionalinformation.exception.WebSocketException
import com.privovio.data_additionalinformation.exception.WebSocketRetryFailedException
import com.privovio.data_additionalinformation.extension.asDomain
import com.privovio.data_additionalinformation.model.websocket.PingPongManager
import com.privovio.data_additionalinformation.model.websocket.WebSocketListener
import com.privovio.data_additionalinformation.model.websocket.WebSocketProtocol
import com.privovio.domain_additionalinformation.data.websocket.WebSocketState
import java.net.SocketTimeoutException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.ReplaceWith
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.internal.ws.RealWebSocket
import okio.ByteString

/**
 * WebSocketDataSource 的實作
 *
 * @param request
 * @param setting 取用 AccessToken
 * @param webSocketFactory
 * @param dataWebSocketListener 監聽接收到的訊息和連線狀態
 *
 * @property retryRange 連線失敗時決定是否需要重新連線
 * @property reconnectDelayMillis 連線失敗後重新連線的時間間隔
 */
class WebSocketDataSourceImpl(
    private val request: Request,
    private val setting: Setting,
    private val webSocketFactory: WebSocket.Factory,
    private val dataWebSocketListener: WebSocketListener,
    dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : WebSocketDataSource, PingPongManager.Listener {

    /**
     * Settings shared by every instance: the retry window, the delay between retries and the
     * single-byte ping and pong payloads.
     */
    companion object {
        private val retryRange = 1..4
        private val reconnectDelayMillis = TimeUnit.SECONDS.toMillis(10)

        /**
         * Each frame is a one-byte ByteString holding the protocol opcode constant. It is sent and
         * compared as ordinary binary message content.
         */
        private val pingFrame: ByteString = ByteString.of(WebSocketProtocol.OPCODE_CONTROL_PING)
        private val pongFrame: ByteString = ByteString.of(WebSocketProtocol.OPCODE_CONTROL_PONG)

        /**
         * Stateless, so one object is shared; each newDataSource call still builds a new
         * WebSocketDataSourceImpl.
         */
        private val defaultFactory = object : WebSocketDataSource.Factory {
            override fun newDataSource(
                request: Request,
                setting: Setting,
                webSocketFactory: WebSocket.Factory,
                listener: WebSocketListener,
                dispatcherProvider: DispatcherProvider
            ): WebSocketDataSource {
                return WebSocketDataSourceImpl(
                    request = request,
                    setting = setting,
                    webSocketFactory = webSocketFactory,
                    dataWebSocketListener = listener,
                    dispatcherProvider = dispatcherProvider
                )
            }
        }

        /**
         * 預設的 [WebSocketDataSource.Factory]，建立 [WebSocketDataSourceImpl]
         */
        val DEFAULT_FACTORY: WebSocketDataSource.Factory
            get() = defaultFactory

    }

    /**
     * SupervisorJob keeps a failed reconnect coroutine from cancelling the scope, so later retries
     * can still launch on the dispatcher's compute context.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcherProvider.compute())

    // Pending delayed reconnect, cancelled by disconnect.
    private var reconnectJob: Job? = null

    /**
     * Errors thrown inside the delayed reconnect coroutine, for example from connect(), end up
     * here. They are wrapped as a WebSocketException and sent to the listener instead of crashing.
     */
    private val exceptionHandler = object : CoroutineExceptionHandler {
        override val key = CoroutineExceptionHandler

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            dataWebSocketListener.onFailed(WebSocketException(exception).asDomain())
        }

    }

    /**
     * Identifies the current socket. Listener callbacks are honoured only when their socket equals
     * this reference, so setting it to null makes every older socket's events be ignored.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal var activeWebSocket: WebSocket? = null
        private set

    /**
     * Starts as CLOSED, which lets the first send() or connect() open a socket.
     */
    private val mutableState = MutableStateFlow(WebSocketState.CLOSED)

    /**
     * WebSocket狀態
     *
     * - [WebSocketState.CONNECTING] 連線中
     * - [WebSocketState.CONNECTED] 已連線
     * - [WebSocketState.CLOSING] 正在關閉中
     * - [WebSocketState.CLOSED] 已關閉
     */
    @Deprecated(
        message = "Replace with stateFlow.value",
        replaceWith = ReplaceWith("stateFlow.value")
    )
    /**
     * Reads the same value as stateFlow, without subscribing.
     */
    override val state get() = mutableState.value

    override val stateFlow = mutableState.asStateFlow()

    /** 儲存 Text Message 訊息，等到連線成功時再一次發送出去 */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal val sendTextQueue = LinkedBlockingQueue<String>()

    /** 儲存 Byte Array Message 訊息，等到連線成功時再一次發送出去 */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal val sendBytesQueue = LinkedBlockingQueue<ByteArray>()

    /**
     * WebSocket連線失敗次數, 連線失敗即+1
     * 連線成功時重置為0
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal val failedConnectCount = AtomicInteger(0)

    // 連線後負責 ping/pong 檢查
    private val pingPongManager = PingPongManager(this)

    /**
     * WebSocket 連線
     */
    @Synchronized
    override fun connect() {
        // Guards against duplicate sockets. Calling connect() while a connection is in progress or
        // open does nothing, and @Synchronized makes this check and the state change below happen
        // as one step.
        if (state == WebSocketState.CONNECTING || state == WebSocketState.CONNECTED) {
            return
        }

        // The access token is read again on every attempt, so a reconnect picks up a refreshed
        // token.
        val url = request
            .newBuilder()
            .addHeader("Authorization", createAuthorizationBearer(accessToken = setting.getAccessToken()))
            .build()
        // A socket still closing is dropped first, so its late callbacks cannot override CONNECTING.
        activeWebSocket = null
        // Set before newWebSocket so that a send() racing with this call queues its message
        // instead of using a null socket.
        mutableState.value = WebSocketState.CONNECTING
        // The callbacks may arrive on OkHttp's threads. They reach this instance only after
        // newWebSocket returns and the reference is stored.
        activeWebSocket = webSocketFactory.newWebSocket(url, DataSourceWebSocketListener())
    }

    /**
     * WebSocket 斷開連線
     */
    override fun disconnect() {
        // Cancelling first stops a pending retry from reopening the connection after the user
        // asked to close it.
        reconnectJob?.cancel()
        // With no active socket there is nothing to close, and state and queues are left
        // unchanged.
        val webSocket = activeWebSocket ?: return
        activeWebSocket = null
        mutableState.value = WebSocketState.CLOSED
        pingPongManager.stop()
        // Queued messages are dropped rather than kept for a later connect().
        sendTextQueue.clear()
        sendBytesQueue.clear()
        // The reference was cleared first, so the resulting onClosing/onClosed callbacks are
        // ignored and do not trigger the reconnect logic in onClosed.
        webSocket.close(WebSocketProtocol.NORMAL_CLOSURE, "")
    }

    /**
     * True only in CONNECTED, not while CONNECTING or CLOSING.
     */
    override fun isConnected(): Boolean {
        return state == WebSocketState.CONNECTED
    }

    /**
     * 發送一個 [pingFrame] 訊息，目的是讓 [WebSocket] 的 server 端
     * 知道說 client 端 還存活著，並避免 server 端 主動 斷線
     *
     * 如果 client 端 發送 [pingFrame]，但 server 端 沒有回覆 [pongFrame]，
     * 則 [PingPongManager] 會通知 [onPingPongFailed]
     *
     * @see PingPongManager
     */
    override fun needSendPing() {
        // Does nothing when no socket is active, for example between a failure and the next retry.
        activeWebSocket?.send(pingFrame)
    }

    /** 用來實作 [WebSocketListener] 的介面 */
    inner class DataSourceWebSocketListener : okhttp3.WebSocketListener() {
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosed(webSocket, code, reason)
            // The same active-socket check repeats in every callback below, so a closed or
            // replaced socket cannot change state or reach dataWebSocketListener.
            if (webSocket == activeWebSocket) {
                onClosed(code, reason)
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosing(webSocket, code, reason)
            if (webSocket == activeWebSocket) {
                onClosing(code, reason)
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            super.onFailure(webSocket, t, response)
            if (webSocket == activeWebSocket) {
                onFailure(t, response)
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            super.onMessage(webSocket, text)
            if (webSocket == activeWebSocket) {
                onMessage(text)
            }
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            super.onOpen(webSocket, response)
            if (webSocket == activeWebSocket) {
                onOpen(response)
            }
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            super.onMessage(webSocket, bytes)
            if (webSocket == activeWebSocket) {
                onMessage(bytes)
            }
        }
    }


    /**
     * @see WebSocketListener.onClosed
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun onClosed(code: Int, reason: String?) {
        // State is reset before connect() may be called below, because connect() returns early
        // unless the state has left CONNECTING/CONNECTED.
        mutableState.value = WebSocketState.CLOSED
        activeWebSocket = null
        pingPongManager.stop()
        dataWebSocketListener.onClosed()
        // 除了正常關閉(1000)、離開(1001)、不支援的資料(1003)、違反政策(1008)之外，都重新連線
        if (code != WebSocketProtocol.NORMAL_CLOSURE &&
            code != WebSocketProtocol.END_POINT_UNAVAILABLE &&
            code != WebSocketProtocol.INVALID_MESSAGE_MESSAGE_TYPE &&
            code != WebSocketProtocol.POLICY_VIOLATION
        ) {
            // Reconnects right away with no delay, and failedConnectCount is not increased. For
            // example, code 1006 leads here, while 1000 does not.
            connect() // 重連
        }
    }

    /**
     * Invoked when a web socket has been accepted by the remote peer and may begin transmitting
     * messages.
     * @see WebSocketListener.onOpen
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun onOpen(response: Response) {
        mutableState.value = WebSocketState.CONNECTED
        pingPongManager.start()

        // The count is read before being reset so the code below can tell a first open from a
        // recovery. For example, two failures and then success give failedCount 2, and onReOpen is
        // called.
        val failedCount = failedConnectCount.get()
        failedConnectCount.set(0)

        // Queued text is sent before queued bytes, each in the order it was put. Cross-type
        // ordering between the original send() calls is lost.
        while (sendTextQueue.isNotEmpty()) {
            sendTextQueue.poll()?.let { message -> activeWebSocket?.send(message) }
        }

        while (sendBytesQueue.isNotEmpty()) {
            sendBytesQueue.poll()?.let { bytes -> activeWebSocket?.send(ByteString.of(*bytes)) }
        }

        if (failedCount > 0) {
            dataWebSocketListener.onReOpen()
        }
    }

    /**
     * 收到對方關閉連線的事件時調用，更新目前的狀態並關閉連線。
     *
     * @see WebSocketListener.onClosing
     *
     * @param code
     * @param reason
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun onClosing(
        code: Int,
        reason: String
    ) {
        mutableState.value = WebSocketState.CLOSING
        // Replies to the peer's close using the same code and reason. EMPTY is swapped for
        // NORMAL_CLOSURE before being passed to close().
        activeWebSocket?.close(code = if (code == WebSocketProtocol.EMPTY) WebSocketProtocol.NORMAL_CLOSURE else code, reason = reason)
    }

    /**
     * PingPong 機制回報的錯誤
     */
    override fun onFailed(throwable: Throwable) {
        // Called by PingPongManager. Only the error is forwarded; the connection itself is left
        // alone here.
        dataWebSocketListener.onFailed(WebSocketException(throwable).asDomain())
    }

    /**
     * 連線失敗的 Callback
     *
     * @param throwable [Throwable]
     * @param response [Response]
     *
     * @see WebSocketListener.onFailure
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun onFailure(throwable: Throwable, response: Response?) {
        mutableState.value = WebSocketState.CLOSED
        activeWebSocket = null
        pingPongManager.stop()
        // Counts from 1, while the reported exception carries failedCount - 1, so the first
        // failure reports 0. The count is reset only in onOpen, so failures build up across
        // retries.
        val failedCount = failedConnectCount.incrementAndGet()
        dataWebSocketListener.onFailed(
            WebSocketRetryFailedException(
                failedCount = failedCount - 1,
                throwable = throwable
            ).asDomain()
        )
        // 連線失敗後重新連線(要判斷是否達到retry次數）
        if (failedCount == retryRange.first) {
            // The first failure retries at once. Failures 2 to 4 wait reconnectDelayMillis (10 s),
            // and from the 5th failure on no retry is scheduled, so the socket stays CLOSED until
            // connect() or send() is called again.
            connect()
        } else if (failedCount <= retryRange.last && failedCount >= retryRange.first) {
            // Only the most recent delayed retry is kept here. disconnect() cancels it through
            // this reference.
            reconnectJob = scope.launch(exceptionHandler) {
                delay(reconnectDelayMillis)
                connect()
            }
        }
    }

    /**
     * 接收到文字型態的訊息時調用
     *
     * @param text
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun onMessage(text: String) {
        pingPongManager.onReceiveMessage()
        dataWebSocketListener.onMessage(message = text)
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun onMessage(bytes: ByteString) {
        // Any binary message equal to the one-byte pong payload counts as a pong. It is still
        // forwarded below like any other bytes.
        if (bytes == pongFrame) { // 收到 pong
            pingPongManager.onReceivePong()
        }
        dataWebSocketListener.onMessage(bytes.toByteArray())
    }

    /**
     * [PingPongManager] 發現 ping/pong 失敗時，
     * 以 [SocketTimeoutException] 讓目前的 [RealWebSocket] 失敗
     *
     * @see PingPongManager
     */
    override fun onPingPongFailed(successCount: Int) {
        (activeWebSocket as? RealWebSocket)?.failWebSocket(
            SocketTimeoutException("sent ping but didn't receive pong or message (after $successCount successful ping/pongs)"),
            null
        )
    }


    /**
     * 如果 [WebSocket] 建立失敗，或是 目前是 斷線狀態，則會記錄呼叫 [connect] 進行連線，並
     * 將要發送的訊息儲存進 [sendTextQueue]。等待連線成功時，再一次發送到 server 端
     *
     * 如果是 連線中 [WebSocketState.CONNECTING] 時，則會記錄要發送的訊息到 [sendTextQueue]
     * 等待連線成功功，再一次發送到 server 端
     */
    @Throws(InterruptedException::class)
    override fun send(textMessage: String): Boolean {
        // The state is read once so both branches decide from the same value even if a callback
        // changes it meanwhile.
        val value = state
        val willConnect = value.canConnect()
        // When the state allows a new connection, the message is queued and connect() is started.
        // The result is false because nothing has been sent yet; onOpen delivers it later.
        return if (willConnect) {
            sendTextQueue.put(textMessage)
            connect()
            false
        } else {
            val webSocket = activeWebSocket
            // While CONNECTING, or if the socket was just cleared, the message waits for onOpen.
            // The queue is unbounded, so put() does not block.
            if (webSocket == null || value == WebSocketState.CONNECTING) {
                sendTextQueue.put(textMessage)
                false
            } else {
                // Returns OkHttp's result, which is false if the socket is closing or its outgoing
                // buffer is full. In that case the message is not queued here.
                webSocket.send(textMessage)
            }
        }
    }

    /**
     * 如果 [WebSocket] 建立失敗，或是 目前是 斷線狀態，則會記錄呼叫 [connect] 進行連線，並儲存進 [sendBytesQueue]
     * 等待連線成功時，再一次發送到 server 端
     *
     * 如果是 連線中 [WebSocketState.CONNECTING] 時，則會記錄要發送的訊息到 [sendBytesQueue]
     * 等待連線成功功，再一次發送到 server 端
     */
    @Throws(InterruptedException::class)
    override fun send(byteMessage: ByteArray): Boolean {
        // Works like the text send() above, but uses sendBytesQueue.
        val value = state
        val willConnect = value.canConnect()
        return if (willConnect) {
            sendBytesQueue.put(byteMessage)
            connect()
            false
        } else {
            val webSocket = activeWebSocket
            if (webSocket == null || value == WebSocketState.CONNECTING) {
                sendBytesQueue.put(byteMessage)
                false
            } else {
                // The array is copied into a ByteString at send time, so changing the caller's
                // array afterwards does not change what is sent.
                webSocket.send(ByteString.of(*byteMessage))
            }
        }
    }

    /**
     * Test hook that sets the state directly, skipping connect() and the callbacks.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    internal fun setState(newState: WebSocketState) {
        mutableState.value = newState
    }
}
