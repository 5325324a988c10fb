package com.privovio.community.model.analytics

import com.privovio.analytics.user.model.event.UserEvent

/**
 * Logger for community
 * You can use this to log all community events
 */
object CommunityLogger {

    /**
     * Holds one listener only. Registering again replaces it, and null means events are dropped.
     */
    private var eventListener: CommunityEventListener? = null

    /**
     * For logging a community event
     */
    fun logEvent(event: UserEvent) {
        // Events logged before a listener is registered are discarded, not queued.
        eventListener?.onEvent(event)
    }

    /**
     * For logging the page duration event
     */
    internal fun logTimeEventStart(event: UserEvent) {
        eventListener?.onTimeEventStart(event)
    }

    /**
     * End logging the community page view
     */
    internal fun logTimeEventEnd(event: UserEvent) {
        eventListener?.onTimeEventEnd(event)
    }

    /**
     * Register a listener to listen to community event
     *
     * @param eventListener = listener to listen to community event
     */
    fun registerEventListener(eventListener: CommunityEventListener) {
        this.eventListener = eventListener
    }

    /**
     * Remove the event listener which is registered before
     */
    fun removeEventListener() {
        eventListener = null
    }
}
