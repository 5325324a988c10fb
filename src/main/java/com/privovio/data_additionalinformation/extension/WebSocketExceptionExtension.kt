package com.privovio.data_additionalinformation.extension

import com.privovio.data_additionalinformation.exception.WebSocketException
import com.privovio.data_additionalinformation.exception.WebSocketRetryFailedException

/**
 * The domain form of a data-layer websocket exception.
 */
internal fun WebSocketException.asDomain(): com.privovio.domain_additionalinformation.exception.WebSocketException =
    when (this) {
        is WebSocketRetryFailedException ->
            com.privovio.domain_additionalinformation.exception.WebSocketRetryFailedException(failedCount, throwable)
        else -> com.privovio.domain_additionalinformation.exception.WebSocketException(message)
    }
