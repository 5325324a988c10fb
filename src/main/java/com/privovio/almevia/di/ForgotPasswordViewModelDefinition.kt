/*
 * Koin definition that builds ForgotPasswordViewModel with the cellphone and the email
 * request-verify-code use cases, both resolved by type from the container.
 */
package com.privovio.almevia.di

import com.privovio.almevia.view.forgotpassword.ForgotPasswordViewModel

import org.koin.core.definition.Definition

internal val ForgotPasswordViewModelDefinition: Definition<ForgotPasswordViewModel> =
    {
        ForgotPasswordViewModel(
            requestCellphoneVerifyCodeForgotPasswordUseCase = get(),
            requestEmailVerifyCodeForgotPasswordUseCase = get()
        )
    }
