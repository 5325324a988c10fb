/*
 * Forwards logged events to at most one listener. Registering again replaces the old listener.
 * Calls made before registration or after removal are silently dropped.
 */
package com.privovio.stockauthorityforum.model.logger

import com.privovio.analytics.user.model.event.UserEvent

object ForumLogger {

    private var listener: ForumLoggerEventListener? = null

    internal fun logEvent(event: UserEvent) {
        listener?.onEvent(event)
    }

    internal fun logTimeEventStart(event: UserEvent) {
        listener?.onTimeEventStart(event)
    }

    internal fun logTimeEventEnd(event: UserEvent) {
        listener?.onTimeEventEnd(event)
    }

    fun registerEventListener(loggerEventListener: ForumLoggerEventListener) {
        listener = loggerEventListener
    }

    fun removeEventListener() {
        listener = null
    }

}
