/*
 * Groups sign-in failures: Google holds fixed-message singletons plus OtherException for any other
 * code, and Company holds setup errors; both nested classes extend LoginException.
 */
package com.privovio.almevia.module.exception

import javax.security.auth.login.LoginException

sealed class ThirdPartySignInException() : Exception() {

    sealed class Google(code: Int? = null, override val message: String): LoginException() {

        object GetAuthorizationError: Google(message = "取得Google授權失敗")
        object LaunchLoginFlowError: Google(message = "無法啟用OneTap使用者介面")
        object UserCancel: Google(message = "使用者取消登入")
        object NetworkError: Google(message = "網路錯誤")
        /**
         * A data class, so two instances with the same code and message are equal; code may be
         * null.
         */
        data class OtherException(val code: Int?,
                             override val message: String): Google(code, message)
    }

    sealed class Company(override val message: String): LoginException() {
        object GoogleServerClientIdNotExist: Company("尚未設定ServerClientId")
    }
}
