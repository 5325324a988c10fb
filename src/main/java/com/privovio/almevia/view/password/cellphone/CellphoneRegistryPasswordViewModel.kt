/*
 * Completes cellphone sign-up by setting the password. setBundle must run first to load the phone
 * number and registration code from the incoming Bundle. finishPassword then passes both password
 * fields, with those values, to the sign-up use case on viewModelScope. On success it publishes a
 * sign-up bundle built from the phone and password, and on failure it publishes the error.
 * getLoginEvent builds the mobile registration-success log event from the member id and guid in
 * the setting's identity token.
 */
package com.privovio.almevia.view.password.cellphone

import android.os.Bundle

import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope

import com.privovio.backend2.base.model.setting.Setting
import com.privovio.almevia.R
import com.privovio.almevia.module.log.LoginEvent
import com.privovio.almevia.module.usecase.cellphone.finishsignup.FinishCellphoneSignUpUseCase
import com.privovio.almevia.module.variable.event.english.Register
import com.privovio.almevia.module.variable.event.english.paramter.Guid
import com.privovio.almevia.module.variable.event.english.paramter.MemberId
import com.privovio.almevia.view.arguments.CellphoneRegistryBundleHandler
import com.privovio.almevia.view.password.PasswordViewModel
import com.privovio.almevia.view.password.data.FinishPasswordEvent

import kotlinx.coroutines.launch

class CellphoneRegistryPasswordViewModel(
    private val setting: Setting,
    private val finishCellphoneSignUpUseCase: FinishCellphoneSignUpUseCase
) : PasswordViewModel() {

    val bundleHandler = CellphoneRegistryBundleHandler()

    private var cellphone: String = ""

    private var registrationCode: String = ""

    @StringRes
    override fun getNextStepButtonText(): Int {
        return R.string.almevia_registry
    }

    override fun getLoginEvent(): LoginEvent {
        return Register.successByMobile(
            MemberId(setting.getIdentityToken().memberId),
            Guid(setting.getIdentityToken().memberGuid)
        )
    }

    override fun finishPassword(password: String, confirmPassword: String) {
        // The phone number is read once before launching, so the use case call and the sign-up
        // bundle get the same value.
        val requestCellphone = cellphone
        viewModelScope.launch {
            finishCellphoneSignUpUseCase(
                password = password,
                confirmPassword = confirmPassword,
                registrationCode = registrationCode,
                phone = requestCellphone
            ).onSuccess {
                mutableFinishPasswordEvent.value = FinishPasswordEvent.Success(
                    bundle = bundleHandler.createSignUpBundle(requestCellphone, password)
                )
            }.onFailure {
                // Failures are not retried, and the error is passed on to observers unchanged.
                mutableFinishPasswordEvent.value = FinishPasswordEvent.Failure(it)
            }
        }
    }

    override fun setBundle(bundle: Bundle) {
        // An absent phone number or registration code becomes an empty string rather than null.
        cellphone = bundleHandler.getCellphone(bundle) ?: ""
        registrationCode = bundleHandler.getRegistrationCode(bundle) ?: ""
    }
}
