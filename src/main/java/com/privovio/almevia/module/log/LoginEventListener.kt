package com.privovio.almevia.module.log

import com.privovio.almevia.module.variable.event.chinese.LoginChineseEvent

/**
 * The host's analytics for the login library: each event, in English and in Chinese.
 */
interface LoginEventListener {
    fun onLogEvent(event: LoginEvent)

    fun onLogChinese(event: LoginChineseEvent)
}
