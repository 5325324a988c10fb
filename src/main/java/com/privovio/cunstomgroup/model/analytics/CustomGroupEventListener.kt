package com.privovio.cunstomgroup.model.analytics

import com.privovio.analytics.user.model.event.UserEvent

/**
 * Receives the custom-group and stock-search events (registered through CustomGroupLogger).
 */
interface CustomGroupEventListener {
    fun onEvent(event: UserEvent)
}
