/*
 * Koin definition that builds RequestCellphoneVerifyCodeUseCase, whose only dependency is a
 * sign-up repository resolved by type from the container.
 */
package com.privovio.almevia.di

import com.privovio.almevia.module.usecase.cellphone.requestverifycode.RequestCellphoneVerifyCodeUseCase

import org.koin.core.definition.Definition

internal val RequestCellphoneVerifyCodeUseCaseDefinition: Definition<RequestCellphoneVerifyCodeUseCase> =
    {
        RequestCellphoneVerifyCodeUseCase(
            signUpRepository = get()
        )
    }
