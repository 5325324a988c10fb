/*
 * Builds a "LoginSuccess" event whose parameters are the sign-in source, member id and guid. Each
 * companion factory fixes the source to one From value and passes the caller's member id and guid
 * through unchanged. Because the parameters are set during construction, every Login returned
 * already carries all three values.
 */
package com.privovio.almevia.module.variable.event.english

import com.privovio.almevia.module.log.LoginEvent
import com.privovio.almevia.module.variable.event.english.paramter.From
import com.privovio.almevia.module.variable.event.english.paramter.Guid
import com.privovio.almevia.module.variable.event.english.paramter.MemberId

/**
 * 登入成功事件
 */
class Login(
    from: From,
    memberId: MemberId,
    guid: Guid
) : LoginEvent() {

    override val name: String get() = "LoginSuccess"

    init {
        // Passes the three typed values in this order and never as name/value pairs, so their keys
        // come from the From, MemberId and Guid types.
        setParameters(from, memberId, guid)
    }

    companion object {
        /**
         * 輕鬆註冊
         */
        @JvmStatic
        fun successByEmail(memberId: MemberId, guid: Guid): Login {
            // The email path is reported with From.General, not a separate email source.
            return Login(From.General, memberId, guid)
        }

        /**
         * Facebook登入
         */
        @JvmStatic
        fun successByFacebook(memberId: MemberId, guid: Guid): Login {
            // The Facebook path is reported as From.Facebook, with member id and guid passed
            // straight through.
            return Login(From.Facebook, memberId, guid)
        }

        /**
         * Google登入
         */
        @JvmStatic
        fun successByGoogle(memberId: MemberId, guid: Guid): Login {
            // The Google path is reported as From.Google.
            return Login(From.Google, memberId, guid)
        }

        /**
         * 訪客登入
         */
        @JvmStatic
        fun successByGuest(memberId: MemberId, guid: Guid): Login {
            // The guest path is reported as From.Guest.
            return Login(From.Guest, memberId, guid)
        }

        /**
         * 手機登入
         */
        @JvmStatic
        fun successByMobile(memberId: MemberId, guid: Guid): Login {
            // The mobile path is reported as From.Mobile.
            return Login(From.Mobile, memberId, guid)
        }
    }
}
