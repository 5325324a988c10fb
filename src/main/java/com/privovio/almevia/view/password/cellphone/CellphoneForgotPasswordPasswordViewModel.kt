/*
 * Resets a cellphone account's password. setBundle must run first to load the phone number and
 * verify code from the incoming Bundle. finishPassword then sends both password fields, with those
 * values, to the reset use case on viewModelScope. The outcome goes out through
 * mutableFinishPasswordEvent: Success carries a bundle with the phone and new password, and
 * Failure carries the error. getLoginEvent builds the reset-success log event from the member id
 * and guid in the setting's identity token.
 */
package com.privovio.almevia.view.password.cellphone

import android.os.Bundle

import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope

import com.privovio.backend2.base.model.setting.Setting
import com.privovio.almevia.R
import com.privovio.almevia.module.log.LoginEvent
import com.privovio.almevia.module.usecase.cellphone.resetpassword.ResetCellphonePasswordUseCase
import com.privovio.almevia.module.variable.event.english.ResetPasswordSuccess
import com.privovio.almevia.module.variable.event.english.paramter.Guid
import com.privovio.almevia.module.variable.event.english.paramter.MemberId
import com.privovio.almevia.view.arguments.CellphoneForgotPasswordBundleHandler
import com.privovio.almevia.view.password.PasswordViewModel
import com.privovio.almevia.view.password.data.FinishPasswordEvent

import kotlinx.coroutines.launch

class CellphoneForgotPasswordPasswordViewModel(
    private val setting: Setting,
    private val resetCellphonePasswordUseCase: ResetCellphonePasswordUseCase
) : PasswordViewModel() {

    val bundleHandler = CellphoneForgotPasswordBundleHandler()

    private var cellphone: String = ""

    private var verifyCode: String = ""

    @StringRes
    override fun getNextStepButtonText(): Int {
        return R.string.almevia_reset_password
    }

    override fun getLoginEvent(): LoginEvent {
        return ResetPasswordSuccess.fromMobileAndAccount(
            MemberId(setting.getIdentityToken().memberId),
            Guid(setting.getIdentityToken().memberGuid),
        )
    }

    override fun finishPassword(password: String, confirmPassword: String) {
        // The phone number is captured before launching, so the request and the success bundle use
        // the same value even if setBundle runs again before the coroutine finishes.
        val requestCellphone = cellphone
        viewModelScope.launch {
            resetCellphonePasswordUseCase(
                newPassword = password,
                confirmPassword = confirmPassword,
                verifyCode = verifyCode,
                phone = requestCellphone
            ).onSuccess {
                mutableFinishPasswordEvent.value = FinishPasswordEvent.Success(
                    bundle = bundleHandler.createFlowSuccessBundle(
                        cellphone = requestCellphone,
                        password = password
                    )
                )
            }.onFailure {
                mutableFinishPasswordEvent.value = FinishPasswordEvent.Failure(it)
            }
        }
    }

    override fun setBundle(bundle: Bundle) {
        // A missing entry falls back to an empty string, which is sent to the use case as is.
        cellphone = bundleHandler.getCellphone(bundle) ?: ""
        verifyCode = bundleHandler.getVerifyCode(bundle) ?: ""
    }
}
