/*
 * Koin definition that builds VerifyCellphoneCodeForgotPasswordUseCase from the forgot-password
 * repository, which is resolved by type. It shares that repository with the reset and request use
 * cases.
 */
package com.privovio.almevia.di

import com.privovio.almevia.module.usecase.cellphone.verifycodeforgotpassword.VerifyCellphoneCodeForgotPasswordUseCase

import org.koin.core.definition.Definition

internal val VerifyCellphoneCodeForgotPasswordUseCaseDefinition: Definition<VerifyCellphoneCodeForgotPasswordUseCase> =
    {
        VerifyCellphoneCodeForgotPasswordUseCase(
            forgotPasswordRepository = get()
        )
    }
