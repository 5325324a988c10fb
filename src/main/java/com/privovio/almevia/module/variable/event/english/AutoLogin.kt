/*
 * Builds an automatic-login event named "AutoLogin" whose single "From" parameter records the
 * sign-in method, chosen by one companion factory per method. The label values are lowercase
 * strings here, while Login passes typed From values for the same methods.
 */
package com.privovio.almevia.module.variable.event.english

import com.privovio.almevia.module.log.LoginEvent

/**
 * 自動登入
 */
class AutoLogin(from: String) : LoginEvent() {

    override val name: String get() = "AutoLogin"

    init {
        // Runs on construction, so each factory's result already carries its "From" pair and needs
        // no further setup.
        setParameters("From" to from)
    }

    companion object {
        /**
         * 輕鬆註冊
         */
        @JvmStatic
        fun successByEmail(): AutoLogin {
            // The email factory reports "general", not "email", just as Login maps its email
            // factory to From.General.
            val from = "general"
            return AutoLogin(from)
        }

        /**
         * Facebook登入
         */
        @JvmStatic
        fun successByFacebook(): AutoLogin {
            val from = "facebook"
            return AutoLogin(from)
        }

        /**
         * Google登入
         */
        @JvmStatic
        fun successByGoogle(): AutoLogin {
            val from = "google"
            return AutoLogin(from)
        }

        /**
         * 訪客登入
         */
        @JvmStatic
        fun successByGuest(): AutoLogin {
            val from = "guest"
            return AutoLogin(from)
        }

        /**
         * 手機登入
         */
        @JvmStatic
        fun successByMobile(): AutoLogin {
            val from = "mobile"
            return AutoLogin(from)
        }
    }
}
