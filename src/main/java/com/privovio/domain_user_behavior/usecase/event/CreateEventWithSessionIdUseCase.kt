package com.privovio.domain_user_behavior.usecase.event

import com.privovio.domain_user_behavior.data.event.Event
import com.privovio.domain_user_behavior.exception.EventNotValidException
import com.privovio.domain_user_behavior.repository.EventRepository

class CreateEventWithSessionIdUseCase(
    private val repository: EventRepository
) {
    companion object {
        /**
         * matches() needs the whole name to fit, so an empty name, a name over 40 characters, or
         * one with spaces, hyphens or non-ASCII letters fails.
         */
        private val NAME_REGEX = "\\w{1,40}".toRegex()
        private const val DESCRIPTION_ITEM_SIZE = 10
    }

    /**
     * Create a new event within a session.
     *
     * Fails with [EventNotValidException] when the name is not 1 to 40 word characters
     * or the description holds more than 10 items.
     */
    suspend operator fun invoke(
        sessionId: String,
        name: String,
        description: Map<String, Any?>? = null
    ): Result<Event> {
        // A null description counts as zero items. Exactly 10 items passes and 11 fails, and the
        // repository is never called then.
        if (!name.matches(regex = NAME_REGEX) || (description?.size ?: 0) > DESCRIPTION_ITEM_SIZE) {
            return Result.failure(EventNotValidException())
        }

        return repository.createEvent(
            sessionId = sessionId,
            name = name,
            descriptions = description
        )
    }
}
