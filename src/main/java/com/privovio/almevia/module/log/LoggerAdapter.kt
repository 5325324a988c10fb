/*
 * Forwards LoginEvent and LoginChineseEvent objects to the single registered LoginEventListener.
 * Registering again replaces that listener, and while none is set both logEvent overloads do
 * nothing.
 */
package com.privovio.almevia.module.log

import com.privovio.almevia.module.variable.event.chinese.LoginChineseEvent

internal object LoggerAdapter {
    private var listener: LoginEventListener? = null

    fun logEvent(event: LoginEvent) {
        val key = event.parameters.map {
            it.key to it.value
        }
        val value = event.name
        listener?.onLogEvent(event)
    }

    fun logEvent(event: LoginChineseEvent) {
        listener?.onLogChinese(event)
    }

    fun registerListener(listener: LoginEventListener) {
        this.listener = listener
    }

    fun removeListener() {
        listener = null
    }
}
