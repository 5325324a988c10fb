/*
 * Koin definition that builds ResetEmailPasswordUseCase, whose only dependency is the
 * forgot-password repository resolved by type from the container.
 */
package com.privovio.almevia.di

import com.privovio.almevia.module.usecase.email.resetpassword.ResetEmailPasswordUseCase

import org.koin.core.definition.Definition

internal val ResetEmailPasswordUseCaseDefinition: Definition<ResetEmailPasswordUseCase> =
    {
        ResetEmailPasswordUseCase(
            forgotPasswordRepository = get()
        )
    }
