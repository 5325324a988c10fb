package com.privovio.purchase.model.data

import com.privovio.purchase.model.exception.PurchaseException

/**
 * google client connection event
 */
sealed class ConnectionEvent {
    /**
     * client 連線當中
     */
    object Connecting : ConnectionEvent()

    /**
     * client 已經連線
     * ready for use
     */
    object Connected : ConnectionEvent()

    /**
     * client 斷線
     */
    object Disconnected : ConnectionEvent()

    /**
     * client 斷線當中
     */
    object Disconnecting : ConnectionEvent()

    /**
     * client 發生錯誤
     *
     * @property exception
     */
    data class Error(val exception: PurchaseException.Google) : ConnectionEvent()
}
