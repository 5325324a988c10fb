/*
 * Records the source of a login or registration as a user event parameter. Every subtype shares
 * the key "From", and each singleton object supplies one fixed value, so callers pick an object
 * instead of passing raw strings.
 */
package com.privovio.almevia.module.variable.event.english.paramter

import com.privovio.analytics.user.model.event.UserEvent

sealed class From : UserEvent.Parameter {
    /**
     * Objects differ only in value; each one inherits this key unchanged.
     */
    override val key: String = "From"

    /**
     * email
     */
    object Email : From() {
        override val value: String
            get() = "email"
    }

    /**
     * 手機號碼
     */
    object Mobile : From() {
        override val value: String
            get() = "mobile"
    }

    /**
     * FB登入
     */
    object Facebook : From() {
        override val value: String
            get() = "facebook"
    }

    /**
     * 訪客登入
     */
    object Guest : From() {
        override val value: String
            get() = "guest"
    }

    /**
     * 一般(輸入帳號密碼)登入
     */
    object General : From() {
        override val value: String
            get() = "general"
    }

    /**
     * google登入
     */
    object Google : From() {
        override val value: String
            get() = "google"
    }

}
