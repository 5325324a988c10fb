package com.privovio.backend2.base.model.exception

/**
 * The server answered with an error of its own (code and message from its error body).
 */
class ServerException(val code: Int, override val message: String) : Exception(message)
