/*
 * Wraps a caller-given guid as a user event parameter keyed "Guid". The value is the string
 * exactly as passed.
 */
package com.privovio.almevia.module.variable.event.english.paramter

import com.privovio.analytics.user.model.event.UserEvent

class Guid(private val guid: String) : UserEvent.Parameter {
    override val key: String
        get() = "Guid"
    override val value: String
        get() = guid
}
