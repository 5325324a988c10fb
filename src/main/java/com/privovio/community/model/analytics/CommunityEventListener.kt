package com.privovio.community.model.analytics

import com.privovio.analytics.user.model.event.UserEvent

/**
 * CommunityLogger forwards each community event to the single registered instance of this.
 */
interface CommunityEventListener {

    /**
     * Log a community event
     */
    fun onEvent(event: UserEvent)

    /**
     * Start to log a community time event
     */
    fun onTimeEventStart(event: UserEvent)

    /**
     * End a community time event's logging
     */
    fun onTimeEventEnd(event: UserEvent)
}
