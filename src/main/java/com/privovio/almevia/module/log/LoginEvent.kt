package com.privovio.almevia.module.log

import com.privovio.analytics.user.model.event.UserEvent

/**
 * 使用者 event 事件
 */
abstract class LoginEvent : UserEvent() {
    /**
     * Google FireBase log event ：不需要時 false，需要 override true
     */
    open val isLogFirebase: Boolean
        get() = false
}
