/*
 * Koin definition that builds a MemberGalviLorInputViewModel around a use case chain it creates
 * directly.
 */
package com.privovio.almevia.di

import com.privovio.almevia.module.usecase.cellphone.sms.GetSmsCodeUseCase
import com.privovio.almevia.view.bind.cellphone.input.MemberGalviLorInputViewModel
import com.privovio.almevia.view.bind.cellphone.input.usecase.MemberGalviLorInputUseCase

import org.koin.core.definition.Definition

/**
 * Only profileWeb is resolved from the container. MemberGalviLorInputUseCase and GetSmsCodeUseCase
 * are constructed inline, so each time this lambda runs it makes a new pair, and neither can be
 * swapped through Koin.
 */
internal val MemberGalviLorInputViewModelDefinition: Definition<MemberGalviLorInputViewModel> =
    {
        MemberGalviLorInputViewModel(
            useCase = MemberGalviLorInputUseCase(
                getSmsCodeUseCase = GetSmsCodeUseCase(
                    profileWeb = get()
                )
            )
        )
    }
