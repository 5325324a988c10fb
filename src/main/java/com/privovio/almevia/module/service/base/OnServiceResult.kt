package com.privovio.almevia.module.service.base

import com.privovio.almevia.module.response.ErrorResponse

/**
 * The result of a background backend call: its response, the server's error or an exception.
 */
interface OnServiceResult<T> {
    fun onResponse(result: T)

    fun onServerError(errorResponse: ErrorResponse)

    fun onException(exception: Exception)
}

/**
 * Ignores every result; a service holds it until a listener is set.
 */
class EmptyOnServiceResult<T> : OnServiceResult<T> {
    override fun onResponse(result: T) = Unit

    override fun onServerError(errorResponse: ErrorResponse) = Unit

    override fun onException(exception: Exception) = Unit
}
