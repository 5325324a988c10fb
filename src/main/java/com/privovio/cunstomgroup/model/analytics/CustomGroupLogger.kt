/*
 * Forwards module-internal analytics events to at most one registered listener. Registering
 * replaces any earlier listener, and events posted while none is registered are dropped.
 */
package com.privovio.cunstomgroup.model.analytics

import com.privovio.analytics.user.model.event.UserEvent

object CustomGroupLogger {

    private var eventListener: CustomGroupEventListener? = null

    internal fun onEvent(event: UserEvent) {
        eventListener?.onEvent(event)
    }

    fun registerEventListener(listener: CustomGroupEventListener) {
        this.eventListener = listener
    }

    fun unregisterEventListener() {
        this.eventListener = null
    }
}
