/*
 * A callback that completes a suspended Facebook login with an error. When the Facebook SDK login
 * was cancelled and the UI is a registry email or cellphone fragment, it logs English and Chinese
 * cancel click events. It then reports the outcome through notifyLoginComplete and onLoginError.
 * Last, it resumes the waiting continuation with a LoginErrorException that carries the code and
 * action.
 */
package com.privovio.almevia.module

import com.privovio.almevia.module.variable.LoginErrorException
import com.privovio.almevia.module.variable.event.chinese.ClickChinese
import com.privovio.almevia.module.variable.event.english.Click
import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode
import com.privovio.almevia.module.variable.loginlibraryenum.LoginType
import com.privovio.almevia.module.log.LoggerAdapter
import com.privovio.almevia.view.registery.RegistryCellphoneFragment
import com.privovio.almevia.view.registery.RegistryEmailFragment
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

internal class LoginErrorHandler(
    private val module: LoginModule,
    private val continuation: CancellableContinuation<Boolean>
) : (Boolean, EventCode, ApiAction) -> Unit {
    override fun invoke(
        result: Boolean,
        eventCode: EventCode,
        apiAction: ApiAction
    ) {
        // Only the cancel case from the Facebook SDK logs events; other codes and actions go
        // straight to the notifications.
        if (!result &&
            eventCode == EventCode.LOGIN_CANCEL &&
            apiAction == ApiAction.FACEBOOK_SDK_LOGIN) {
            when (module.uiResponser) {
                is RegistryEmailFragment, is RegistryCellphoneFragment -> {
                    LoggerAdapter.logEvent(Click.onRegisterForFacebookCancel())
                    LoggerAdapter.logEvent(ClickChinese.onRegisterForFacebookCancel())
                }
                else -> {}
            }
        }
        // result is passed on as the success flag, even though the continuation below always
        // resumes with an exception.
        module.notifyLoginComplete(
            LoginType.FACEBOOK_LOGIN,
            result,
            eventCode.errorCode,
            apiAction)
        module.onLoginResult?.onLoginError(
            LoginType.FACEBOOK_LOGIN,
            eventCode,
            apiAction
        )
        // A continuation can be resumed only once, so a second call of this handler throws
        // IllegalStateException.
        continuation.resumeWithException(
            LoginErrorException(
                eventCode,
                apiAction
            )
        )
    }

}
