package com.privovio.data_additionalinformation.datasource.websocket

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.data_additionalinformation.model.websocket.WebSocketListener
import com.privovio.domain_additionalinformation.data.websocket.WebSocketState
import kotlinx.coroutines.flow.StateFlow
import okhttp3.Request
import okhttp3.WebSocket
import kotlin.ReplaceWith

/**
 * 提供WebSocket功能
 */
interface WebSocketDataSource {

    /** WebSocket狀態 */
    @Deprecated(
        message = "Replace with stateFlow.value",
        replaceWith = ReplaceWith("stateFlow.value")
    )
    /**
     * Kept for existing callers; read stateFlow instead, which also lets callers observe state
     * changes.
     */
    val state: WebSocketState

    /**
     * 取得 [WebSocketState]
     */
    val stateFlow: StateFlow<WebSocketState>

    /** WebSocket連線 */
    fun connect()

    /** WebSocket關閉連線 */
    fun disconnect()

    /**
     * WebSocket Send Text Message
     *
     * @param textMessage 欲發送訊息
     * @return TRUE=成功, FALSE=失敗
     */
    @Throws(InterruptedException::class)
    fun send(textMessage: String): Boolean

    /**
     * WebSocket Send Byte Message
     *
     * @param byteMessage 欲發送訊息
     * @return TRUE=成功, FALSE=失敗
     */
    @Throws(InterruptedException::class)
    fun send(byteMessage: ByteArray): Boolean

    /**
     * Lets callers supply a different implementation. dispatcherProvider has a default, so most
     * calls pass only the first four arguments.
     */
    interface Factory {

        /**
         * [WebSocketDataSource] 的工廠
         *
         * @param request 要建立 [WebSocketDataSource] 使用的 [Request]
         * @param setting 要建立 [WebSocketDataSource] 使用的 [Setting]
         * @param webSocketFactory [WebSocket.Factory]
         * @param listener 監聽 [WebSocket] 事件
         * @param dispatcherProvider [DispatcherProvider]
         */
        fun newDataSource(
            request: Request,
            setting: Setting,
            webSocketFactory: WebSocket.Factory,
            listener: WebSocketListener,
            dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
        ): WebSocketDataSource
    }
}
