/*
 * Defines the "For" user event parameter. Each object supplies one fixed value that names the flow
 * an event belongs to.
 */
package com.privovio.almevia.module.variable.event.english.paramter

import com.privovio.analytics.user.model.event.UserEvent

sealed class For : UserEvent.Parameter {
    /**
     * The key is set once in the base class, so every object reports "For".
     */
    override val key: String = "For"

    /**
     * 註冊
     */
    object Registry : For() {
        override val value: String
            get() = "registry"
    }

    /**
     * 忘記密碼
     */
    object ForgotPassword : For() {
        override val value: String
            get() = "forgot_password"
    }

    /**
     * 一般登入綁定
     */
    object GeneralBind : For() {
        override val value: String
            get() = "general_bind"
    }
}
