/*
 * Receives plain events, and the start and end of timed events, from ForumLogger.
 */
package com.privovio.stockauthorityforum.model.logger

import com.privovio.analytics.user.model.event.UserEvent

interface ForumLoggerEventListener {

    fun onEvent(event: UserEvent)

    fun onTimeEventStart(event: UserEvent)

    fun onTimeEventEnd(event: UserEvent)

}
