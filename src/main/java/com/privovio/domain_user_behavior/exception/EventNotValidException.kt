package com.privovio.domain_user_behavior.exception

/**
 * A exception represents the Event is not valid.
 * @param message The error message.
 */
class EventNotValidException(
    override val message: String = "Event not valid."
) : Exception()
