/*
 * Turns a Google sign-in result into login-module calls. A failure is mapped to an event code and
 * API action, then reported through notifyLoginComplete, a dialog and the onLoginError callback. A
 * success hands the token string to loginWithGoogleRequest.
 */
package com.privovio.almevia.module

import com.privovio.almevia.module.exception.ThirdPartySignInException
import com.privovio.almevia.module.log.LoggerAdapter
import com.privovio.almevia.module.variable.event.english.Click
import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode
import com.privovio.almevia.module.variable.loginlibraryenum.LoginType

internal class GoogleSignInResultHandler(
    private val googleSignInResult: Result<String>,
    private val module: LoginModule
) {

    suspend operator fun invoke() {
        val throwable = googleSignInResult.exceptionOrNull()
        if (throwable != null) {
            // A user cancel maps to LOGIN_CANCEL and also logs a cancel click. Any other throwable
            // maps to LOGIN_FAILED. Both cases report GOOGLE_SDK_LOGIN as the action.
            val (error, apiAction) = when (throwable) {
                is ThirdPartySignInException.Google.UserCancel ->
                    Pair(EventCode.LOGIN_CANCEL, ApiAction.GOOGLE_SDK_LOGIN).also {
                        LoggerAdapter.logEvent(Click.onRegisterForGoogleCancel())
                    }
                else -> Pair(EventCode.LOGIN_FAILED, ApiAction.GOOGLE_SDK_LOGIN)
            }

            module.notifyLoginComplete(
                loginType = LoginType.GOOGLE_LOGIN,
                isSuccess = false,
                eventCode = error.errorCode,
                apiAction = apiAction
            )
            // uiResponser and onLoginResult are nullable, so the dialog and the callback are
            // skipped when they are unset.
            module.uiResponser?.showCustomDialog(error, apiAction)
            module.onLoginResult?.onLoginError(
                loginType = LoginType.GOOGLE_LOGIN,
                errorCode = error,
                apiAction = apiAction
            )
        } else {
            // This cannot throw, because exceptionOrNull returned null above.
            googleSignInResult.getOrThrow().let { token ->
                module.loginWithGoogleRequest(token)
            }
        }
    }

}
