/*
 * Web socket failure exception; the throwable constructor reuses its message, or empty text when
 * absent.
 */
package com.privovio.data_additionalinformation.exception

/**
 * additional websocket exception
 *
 */
open class WebSocketException(override val message: String) : Exception(message) {
    constructor(throwable: Throwable?) : this(throwable?.message.orEmpty())
}
