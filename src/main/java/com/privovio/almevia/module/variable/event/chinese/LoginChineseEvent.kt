package com.privovio.almevia.module.variable.event.chinese

import com.privovio.analytics.user.model.event.UserEvent

/**
 * A login analytics event named in Chinese, the twin of an English LoginEvent.
 */
abstract class LoginChineseEvent : UserEvent()
