/*
 * Adds the aaid, then sets the notify token, in that order.
 */
package app.login.setup

import com.privovio.almevia.module.LoginModule

suspend fun LoginModule.addAaidAndToken() {
    aaidDataProvider.addAaid()
    addMemberTokenProvider.setNotifyToken()
}
