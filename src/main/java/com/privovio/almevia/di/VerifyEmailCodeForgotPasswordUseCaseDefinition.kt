/*
 * Koin definition that builds VerifyEmailCodeForgotPasswordUseCase from the forgot-password
 * repository resolved by type. The email verify-code view model takes this use case.
 */
package com.privovio.almevia.di

import com.privovio.almevia.module.usecase.email.verifycodeforgotpassword.VerifyEmailCodeForgotPasswordUseCase

import org.koin.core.definition.Definition

internal val VerifyEmailCodeForgotPasswordUseCaseDefinition: Definition<VerifyEmailCodeForgotPasswordUseCase> =
    {
        VerifyEmailCodeForgotPasswordUseCase(
            forgotPasswordRepository = get()
        )
    }
