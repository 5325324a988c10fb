package com.privovio.domain_additionalinformation.data.websocket

/**
 * WebSocket 連線狀態
 */
enum class WebSocketState {
    CONNECTING,
    CONNECTED,
    CLOSING,
    CLOSED;

    /**
     * Whether a new connection may be opened from this state (the socket is closed or closing).
     */
    fun canConnect(): Boolean = this == CLOSED || this == CLOSING
}
