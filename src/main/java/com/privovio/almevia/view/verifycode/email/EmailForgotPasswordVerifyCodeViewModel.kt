/*
 * Drives the email forgot-password verification step on top of VerifyCodeViewModel. getVerifyCode
 * asks the request use case to send a code to the account, and confirmVerifyCode checks an entered
 * code for that account. Each call launches in viewModelScope and reports through the inherited
 * mutable event holders: a failure is posted first with an early return, otherwise success is
 * posted. When a code is confirmed, the account and the entered code are packed into a password
 * bundle for the next step.
 */
package com.privovio.almevia.view.verifycode.email

import androidx.lifecycle.viewModelScope
import com.privovio.almevia.R
import com.privovio.almevia.module.usecase.email.requestverifycodeforgotpassword.RequestEmailVerifyCodeForgotPasswordUseCase
import com.privovio.almevia.module.usecase.email.verifycodeforgotpassword.VerifyEmailCodeForgotPasswordUseCase
import com.privovio.almevia.module.variable.event.english.VerifyCodeSuccess
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode
import com.privovio.almevia.view.arguments.EmailForgotPasswordBundleHandler
import com.privovio.almevia.view.verifycode.VerifyCodeViewModel
import com.privovio.almevia.view.verifycode.data.ConfirmVerifyCodeEvent
import com.privovio.almevia.view.verifycode.data.GetVerifyCodeEvent
import kotlinx.coroutines.launch

class EmailForgotPasswordVerifyCodeViewModel(private val verifyEmailCodeForgotPasswordUseCase: VerifyEmailCodeForgotPasswordUseCase,
                                             private val requestEmailVerifyCodeForgotPasswordUseCase: RequestEmailVerifyCodeForgotPasswordUseCase) : VerifyCodeViewModel() {

    private val bundleHandler: EmailForgotPasswordBundleHandler = EmailForgotPasswordBundleHandler()

    override val verifyCodeSuccess = VerifyCodeSuccess.fromEmailForForgotPassword()

    override val receiveInputTemplate: Int get() = R.string.almevia_verify_email_text

    override val verifyCodeHint: Int get() = R.string.almevia_verify_code_edit_hint_email

    override val receiveInputArgs: Array<Any> get() = arrayOf(account)

    override fun confirmVerifyCode(code: String) {
        // Captured before launching, so the use case call and the success bundle use the same
        // account value.
        val account = this.account

        viewModelScope.launch {
            val result = verifyEmailCodeForgotPasswordUseCase.invoke(code, account)
            result.exceptionOrNull()?.let {
                // The use case's exception is forwarded as is, not mapped to an EventCode as
                // getVerifyCode does.
                mutableConfirmVerifyCodeEvent.value = ConfirmVerifyCodeEvent.Failure(it)
                return@launch
            }

            // The bundle carries the code the user entered, not a value returned by the use case.
            val successEvent = ConfirmVerifyCodeEvent.Success(bundleHandler.createPasswordBundle(account, code))
            mutableConfirmVerifyCodeEvent.value = successEvent
        }
    }

    override fun getVerifyCode() {
        val account = this.account

        viewModelScope.launch {
            val result = requestEmailVerifyCodeForgotPasswordUseCase.invoke(account)
            result.exceptionOrNull()?.let {
                // The exception is dropped, so every request failure reaches observers as
                // SERVER_ERROR.
                mutableGetVerifyCodeEvent.value = GetVerifyCodeEvent.Failure(EventCode.SERVER_ERROR)
                return@launch
            }

            mutableGetVerifyCodeEvent.value = GetVerifyCodeEvent.Success
        }
    }
}
