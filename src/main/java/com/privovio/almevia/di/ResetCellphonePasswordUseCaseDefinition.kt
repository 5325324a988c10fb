/*
 * Koin definition that builds ResetCellphonePasswordUseCase, whose only dependency is the
 * forgot-password repository resolved by type from the container.
 */
package com.privovio.almevia.di

import com.privovio.almevia.module.usecase.cellphone.resetpassword.ResetCellphonePasswordUseCase

import org.koin.core.definition.Definition

internal val ResetCellphonePasswordUseCaseDefinition: Definition<ResetCellphonePasswordUseCase> = {
    ResetCellphonePasswordUseCase(
        forgotPasswordRepository = get()
    )
}
