package com.privovio.domain_user_behavior.exception

/**
 * A exception represents the Event is not found.
 * @param message The error message.
 */
class EventNotFoundException(
    override val message: String = "Event not found."
) : Exception()
