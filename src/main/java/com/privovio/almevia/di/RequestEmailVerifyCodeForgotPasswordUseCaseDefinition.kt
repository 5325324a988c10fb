/*
 * Koin definition that builds RequestEmailVerifyCodeForgotPasswordUseCase, which depends only on
 * the forgot-password repository resolved by type. ForgotPasswordViewModel and the email
 * verify-code view model both take this use case.
 */
package com.privovio.almevia.di

import com.privovio.almevia.module.usecase.email.requestverifycodeforgotpassword.RequestEmailVerifyCodeForgotPasswordUseCase

import org.koin.core.definition.Definition

internal val RequestEmailVerifyCodeForgotPasswordUseCaseDefinition: Definition<RequestEmailVerifyCodeForgotPasswordUseCase> =
    {
        RequestEmailVerifyCodeForgotPasswordUseCase(
            forgotPasswordRepository = get()
        )
    }
