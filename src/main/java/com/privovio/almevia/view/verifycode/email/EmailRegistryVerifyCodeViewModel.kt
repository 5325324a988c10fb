/*
 * Drives the email registration verification step on top of VerifyCodeViewModel. getVerifyCode
 * asks the request use case to send a code to the account, and confirmVerifyCode exchanges an
 * entered code for a value from the registration use case. Both launch in viewModelScope and post
 * a failure first with an early return, otherwise success. Unlike the forgot-password flow, the
 * bundle built on success carries the value the use case returned rather than the entered code.
 */
package com.privovio.almevia.view.verifycode.email

import androidx.lifecycle.viewModelScope
import com.privovio.almevia.R
import com.privovio.almevia.module.usecase.email.getregistrationcode.GetEmailRegistrationCodeUseCase
import com.privovio.almevia.module.usecase.email.requestverifycode.RequestEmailVerifyCodeUseCase
import com.privovio.almevia.module.variable.event.english.VerifyCodeSuccess
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode
import com.privovio.almevia.view.arguments.EmailRegistryBundleHandler
import com.privovio.almevia.view.verifycode.VerifyCodeViewModel
import com.privovio.almevia.view.verifycode.data.ConfirmVerifyCodeEvent
import com.privovio.almevia.view.verifycode.data.GetVerifyCodeEvent
import kotlinx.coroutines.launch

class EmailRegistryVerifyCodeViewModel(private val getEmailRegistrationCodeUseCase: GetEmailRegistrationCodeUseCase,
                                       private val requestEmailVerifyCodeUseCase: RequestEmailVerifyCodeUseCase) : VerifyCodeViewModel() {

    private val bundleHandler: EmailRegistryBundleHandler = EmailRegistryBundleHandler()

    override val verifyCodeSuccess = VerifyCodeSuccess.fromEmailForRegistry()

    override val receiveInputArgs: Array<Any>
        get() = arrayOf(account)

    override val receiveInputTemplate: Int get() = R.string.almevia_verify_email_text

    override val verifyCodeHint: Int get() = R.string.almevia_verify_code_edit_hint_email

    override fun confirmVerifyCode(code: String) {
        // Captured before launching, so the use case call and the success bundle share one account
        // value.
        val account = this.account
        viewModelScope.launch {
            val result = getEmailRegistrationCodeUseCase.invoke(code, account)
            result.exceptionOrNull()?.let {
                mutableConfirmVerifyCodeEvent.value = ConfirmVerifyCodeEvent.Failure(it)
                return@launch
            }
            // This cannot throw here, because a failed result already returned above.
            val password = result.getOrThrow()
            mutableConfirmVerifyCodeEvent.value = ConfirmVerifyCodeEvent.Success(bundleHandler.createPasswordBundle(account, password))
        }
    }

    override fun getVerifyCode() {
        val account = this.account
        viewModelScope.launch {
            val result = requestEmailVerifyCodeUseCase.invoke(account)
            result.exceptionOrNull()?.let {
                // The exception is discarded, so every request failure becomes SERVER_ERROR.
                mutableGetVerifyCodeEvent.value = GetVerifyCodeEvent.Failure(EventCode.SERVER_ERROR)
                return@launch
            }
            mutableGetVerifyCodeEvent.value = GetVerifyCodeEvent.Success
        }
    }
}
