/*
 * Koin definition that builds the email forgot-password verify-code view model from two
 * container-resolved use cases: one that checks the emailed code and one that requests a new one.
 */
package com.privovio.almevia.di

import com.privovio.almevia.view.verifycode.email.EmailForgotPasswordVerifyCodeViewModel

import org.koin.core.definition.Definition

internal val EmailForgotPasswordVerifyCodeViewModelDefinition: Definition<EmailForgotPasswordVerifyCodeViewModel> =
    {
        EmailForgotPasswordVerifyCodeViewModel(
            verifyEmailCodeForgotPasswordUseCase = get(),
            requestEmailVerifyCodeForgotPasswordUseCase = get()
        )
    }
