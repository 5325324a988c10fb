/*
 * Koin definition that builds the email forgot-password password step view model. The setting
 * comes from the BACKEND2_SETTING qualifier, and the reset password use case is resolved by type.
 */
package com.privovio.almevia.di

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.almevia.view.password.email.EmailForgotPasswordPasswordViewModel

import org.koin.core.definition.Definition

internal val EmailForgotPasswordPasswordViewModelDefinition: Definition<EmailForgotPasswordPasswordViewModel> =
    {
        EmailForgotPasswordPasswordViewModel(
            setting = get(BACKEND2_SETTING),
            resetPasswordUseCase = get()
        )
    }
