/*
 * Maps login-related API calls to the action strings they report through IApi, with each constant
 * overriding the getter. getApi turns a constant name back into an entry.
 */
package com.privovio.almevia.module.variable.loginlibraryenum

enum class ApiAction : IApi {
    DEFAULT {
        override val action: String
            get() = "default"
    },
    AUTO_LOGIN {
        // AUTO_LOGIN, FORGOT_PASSWORD_EMAIL and FORGOT_PASSWORD_CELLPHONE all return an empty
        // action, so the action string alone cannot tell them apart.
        override val action: String
            get() = ""
    },
    CELLPHONE_LOGIN {
        override val action: String
            get() = "loginbycellphone"
    },
    EMAIL_LOGIN {
        override val action: String
            get() = "GetLoginGuid"
    },
    FACEBOOK_SDK_LOGIN {
        override val action: String
            get() = "FB_SDK_登入"
    },
    FACEBOOK_LOGIN {
        override val action: String
            get() = "FacebookLogin"
    },
    GOOGLE_SDK_LOGIN {
        override val action: String
            get() = "Google_SDK_登入"
    },
    GOOGLE_LOGIN {
        override val action: String
            get() = "GoogleLogin"
    },
    GET_AUTH {
        override val action: String
            get() = "GetAuth"
    },
    GET_ACCOUNT_INFO {
        override val action: String
            get() = "getaccountinfo"
    },
    GET_MEMBER_PROFILE {
        override val action: String
            get() = "GetMemberProfile"
    },
    GUEST_REGISTER {
        override val action: String
            get() = "registerguestaccount"
    },
    FORGOT_PASSWORD_EMAIL {
        override val action: String
            get() = ""
    },
    FORGOT_PASSWORD_CELLPHONE {
        override val action: String
            get() = ""
    },
    ;

    companion object {
        /**
         * Matches apiName case-sensitively against constant names, not action strings. For
         * example, getApi("EMAIL_LOGIN") gives EMAIL_LOGIN, but getApi("GetLoginGuid") gives
         * DEFAULT.
         */
        fun getApi(apiName: String): ApiAction {
            values().forEach { apiAction ->
                if (apiAction.name == apiName) {
                    return apiAction
                }
            }
            // Unlike valueOf, an unknown or empty name yields DEFAULT instead of throwing.
            return DEFAULT
        }
    }
}
