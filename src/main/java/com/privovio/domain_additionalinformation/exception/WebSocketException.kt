/*
 * Base WebSocket error; the throwable constructor keeps only its message, or empty text.
 */
package com.privovio.domain_additionalinformation.exception

open class WebSocketException(
    override val message: String
) : Exception(message) {

    constructor(throwable: Throwable?) : this(throwable?.message.orEmpty())
}
