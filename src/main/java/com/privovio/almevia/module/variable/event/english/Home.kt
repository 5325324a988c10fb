package com.privovio.almevia.module.variable.event.english

import com.privovio.almevia.module.log.LoginEvent

/**
 * The first-use screen was shown.
 */
class Home : LoginEvent() {
    override val name: String = "Home"
}
