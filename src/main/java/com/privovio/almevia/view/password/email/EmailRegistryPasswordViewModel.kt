/*
 * Runs the password step of email sign-up. setBundle keeps the email and registration code, and
 * finishPassword passes them with both password entries to the sign-up use case. It then sets a
 * Failure event holding the exception, or a Success event whose bundle carries the email and
 * password. getLoginEvent builds the email registration event from the setting's identity token.
 */
package com.privovio.almevia.view.password.email

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.almevia.R
import com.privovio.almevia.module.log.LoginEvent
import com.privovio.almevia.module.usecase.email.finishsignup.FinishEmailSignUpUseCase
import com.privovio.almevia.module.variable.event.english.Register
import com.privovio.almevia.module.variable.event.english.paramter.Guid
import com.privovio.almevia.module.variable.event.english.paramter.MemberId
import com.privovio.almevia.view.arguments.EmailRegistryBundleHandler
import com.privovio.almevia.view.password.PasswordViewModel
import com.privovio.almevia.view.password.data.FinishPasswordEvent
import kotlinx.coroutines.launch

internal class EmailRegistryPasswordViewModel(
    private val setting: Setting,
    private val finishSignUpUseCase: FinishEmailSignUpUseCase,
) : PasswordViewModel() {

    private val bundleHandler = EmailRegistryBundleHandler()

    /**
     * These start empty and fall back to an empty string when the bundle lacks them, so setBundle
     * must run before finishPassword.
     */
    private var email = ""
    private var registrationCode = ""

    override fun getNextStepButtonText() = R.string.almevia_registry

    override fun finishPassword(password: String, confirmPassword: String) {
        // The email is taken before launch, and the sign-up bundle reuses this same value.
        val requestAccount = email
        viewModelScope.launch {
            // The password check happens in the use case, since both entries are passed through
            // unchanged.
            val result = finishSignUpUseCase(
                password = password,
                confirmPassword = confirmPassword,
                registrationCode = registrationCode,
                email = requestAccount
            )
            // The event depends only on whether the result holds an exception, and a success value
            // is not read.
            result.exceptionOrNull().let {
                it?.let {
                    mutableFinishPasswordEvent.value = FinishPasswordEvent.Failure(it)
                } ?: run {
                    mutableFinishPasswordEvent.value = FinishPasswordEvent.Success(
                        bundleHandler.createSignUpBundle(
                            email = requestAccount,
                            password = password
                        )
                    )
                }
            }
        }
    }

    override fun getLoginEvent(): LoginEvent {
        return Register.successByEmail(
            memberId = MemberId(setting.identityToken.memberId),
            guid = Guid(setting.identityToken.memberGuid)
        )
    }

    override fun setBundle(bundle: Bundle) {
        email = bundleHandler.getEmail(bundle) ?: ""
        registrationCode = bundleHandler.getRegistrationCode(bundle) ?: ""
    }
}
