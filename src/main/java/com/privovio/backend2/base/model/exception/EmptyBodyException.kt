package com.privovio.backend2.base.model.exception

/**
 * A successful answer that should carry a body came without one.
 */
class EmptyBodyException : Exception("Response body is empty")
