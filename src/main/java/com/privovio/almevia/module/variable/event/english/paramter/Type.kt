/*
 * Declares the "Type" user event parameter. Its only subtype, Mobile, reports the value "mobile".
 */
package com.privovio.almevia.module.variable.event.english.paramter

import com.privovio.analytics.user.model.event.UserEvent

sealed class Type : UserEvent.Parameter {
    override val key: String = "Type"

    object Mobile : Type() {
        override val value: String
            get() = "mobile"
    }

}
