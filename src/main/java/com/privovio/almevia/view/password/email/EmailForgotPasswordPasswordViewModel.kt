/*
 * Runs the password step of the email forgot-password flow. setBundle stores the email and
 * verification code, finishPassword sends them with the new password to the reset use case and
 * publishes a Success or Failure event, and getLoginEvent builds the reset log event. Call
 * setBundle before finishPassword, or the request goes out with empty strings.
 */
package com.privovio.almevia.view.password.email

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.almevia.R
import com.privovio.almevia.module.log.LoginEvent
import com.privovio.almevia.module.usecase.email.resetpassword.ResetEmailPasswordUseCase
import com.privovio.almevia.module.variable.event.english.ResetPasswordSuccess
import com.privovio.almevia.module.variable.event.english.paramter.Guid
import com.privovio.almevia.module.variable.event.english.paramter.MemberId
import com.privovio.almevia.view.arguments.EmailForgotPasswordBundleHandler
import com.privovio.almevia.view.password.PasswordViewModel
import com.privovio.almevia.view.password.data.FinishPasswordEvent
import kotlinx.coroutines.launch

internal class EmailForgotPasswordPasswordViewModel(
    private val setting: Setting,
    private val resetPasswordUseCase: ResetEmailPasswordUseCase
) : PasswordViewModel() {

    private val bundleHandler = EmailForgotPasswordBundleHandler()

    /**
     * These stay empty until setBundle runs, and a key missing from the bundle also leaves an
     * empty string.
     */
    private var email = ""
    private var verifyCode = ""

    override fun getNextStepButtonText() = R.string.almevia_reset_password

    override fun finishPassword(password: String, confirmPassword: String) {
        // The email is copied before launch, so the reset request and the success bundle share one
        // account even if setBundle runs again.
        val requestAccount = email
        viewModelScope.launch {
            val result = resetPasswordUseCase.invoke(
                password = password,
                againPassword = confirmPassword,
                emailVerifyToken = verifyCode,
                email = requestAccount
            )
            // A null exception means the reset worked, and only then is the bundle with account
            // and password built.
            result.exceptionOrNull().let { throwable ->
                throwable?.let {
                    mutableFinishPasswordEvent.value = FinishPasswordEvent.Failure(throwable)
                } ?: run {
                    mutableFinishPasswordEvent.value = FinishPasswordEvent.Success(
                        bundleHandler.createFlowSuccessBundle(requestAccount, password)
                    )
                }
            }
        }
    }

    /**
     * Member id and guid are read from the identity token each time this is called.
     */
    override fun getLoginEvent(): LoginEvent {
        return ResetPasswordSuccess.fromEmailAndAccount(
            memberId = MemberId(setting.identityToken.memberId),
            guid = Guid(setting.identityToken.memberGuid)
        )
    }

    override fun setBundle(bundle: Bundle) {
        email = bundleHandler.getEmail(bundle) ?: ""
        verifyCode = bundleHandler.getVerifyCode(bundle) ?: ""
    }
}
