/*
 * Drives the cellphone forgot-password verification step: getVerifyCode asks one use case to send
 * a code to account, and confirmVerifyCode checks the typed code with another. Each call runs on
 * viewModelScope and turns the use case's Result into a value on one of the base class's mutable
 * events. A confirmed code goes, together with the account, into a password bundle for the next
 * step.
 */
package com.privovio.almevia.view.verifycode.cellphone

import androidx.lifecycle.viewModelScope
import com.privovio.almevia.R
import com.privovio.almevia.module.usecase.cellphone.requestverifycodeforgotpassword.RequestCellphoneVerifyCodeForgotPasswordUseCase
import com.privovio.almevia.module.usecase.cellphone.verifycodeforgotpassword.VerifyCellphoneCodeForgotPasswordUseCase
import com.privovio.almevia.module.variable.event.english.VerifyCodeSuccess
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode
import com.privovio.almevia.view.arguments.CellphoneForgotPasswordBundleHandler
import com.privovio.almevia.view.verifycode.VerifyCodeViewModel
import com.privovio.almevia.view.verifycode.data.ConfirmVerifyCodeEvent
import com.privovio.almevia.view.verifycode.data.GetVerifyCodeEvent
import kotlinx.coroutines.launch

class CellphoneForgotPasswordVerifyCodeViewModel(
    private val verifyCellphoneCodeForgotPasswordUseCase: VerifyCellphoneCodeForgotPasswordUseCase,
    private val requestCellphoneVerifyCodeForgotPasswordUseCase: RequestCellphoneVerifyCodeForgotPasswordUseCase,
) : VerifyCodeViewModel() {

    private val bundleHandler = CellphoneForgotPasswordBundleHandler()
    private val giveUpEventCode = EventCode.GIVE_UP_VERIFY
    override val verifyCodeSuccess = VerifyCodeSuccess.fromMobileForForgotPassword()

    override fun confirmVerifyCode(code: String) {
        // Copied before launching so the coroutine uses the account as it was at call time, even
        // if account changes while the request runs.
        val account = this.account
        viewModelScope.launch {
            // On success the bundle carries the code the user typed; on failure the use case's
            // error is passed on unchanged inside Failure.
            verifyCellphoneCodeForgotPasswordUseCase(code, account).fold(
                onSuccess = {
                    mutableConfirmVerifyCodeEvent.value = ConfirmVerifyCodeEvent.Success(
                        bundleHandler.createPasswordBundle(account, code)
                    )
                },
                onFailure = {
                    mutableConfirmVerifyCodeEvent.value = ConfirmVerifyCodeEvent.Failure(it)
                }
            )
        }
    }

    override fun getGiveUpEventCode(): EventCode {
        return giveUpEventCode
    }

    override fun getVerifyCode() {
        val account = this.account
        viewModelScope.launch {
            // Any failure is reported as SERVER_ERROR, and the original error is dropped.
            requestCellphoneVerifyCodeForgotPasswordUseCase(account).fold(
                onSuccess = {
                    mutableGetVerifyCodeEvent.value = GetVerifyCodeEvent.Success
                },
                onFailure = {
                    mutableGetVerifyCodeEvent.value =
                        GetVerifyCodeEvent.Failure(EventCode.SERVER_ERROR)
                }
            )
        }
    }

    override val verifyCodeHint: Int
        get() = R.string.almevia_verify_code_editInfo_textView

    override val receiveInputTemplate: Int
        get() = R.string.almevia_verify_cellphone_text

    override val receiveInputArgs: Array<Any>
        get() {
            // Leading zeros are stripped for display, for example "0912345678" becomes
            // "912345678"; an empty or all-zero account gives "".
            val account: String = account.trimStart('0')
            return arrayOf<Any>("+886", account)
        }

}
