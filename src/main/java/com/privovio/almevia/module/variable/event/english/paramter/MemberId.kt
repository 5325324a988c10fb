/*
 * Wraps a caller-given member id as a user event parameter keyed "MemberId". The string is
 * returned as passed, with no checks.
 */
package com.privovio.almevia.module.variable.event.english.paramter

import com.privovio.analytics.user.model.event.UserEvent

class MemberId(private val memberId: String) : UserEvent.Parameter {
    override val key: String
        get() = "MemberId"
    override val value: String
        get() = memberId
}
