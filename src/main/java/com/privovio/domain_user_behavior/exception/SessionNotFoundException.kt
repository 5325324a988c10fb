package com.privovio.domain_user_behavior.exception

/**
 * A exception represents the Session is not found.
 * @param message The error message.
 */
class SessionNotFoundException(
    override val message: String = "Session not found."
) : Exception()
