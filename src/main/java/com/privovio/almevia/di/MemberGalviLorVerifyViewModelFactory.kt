/*
 * Creates a MemberGalviLorVerifyViewModel for one cellphone number supplied by the caller. Its
 * MemberGalviLorVerifyUseCase is assembled inline from a new GetSmsCodeUseCase, a profileWeb and a
 * memberProfileCache, all fed by scope lookups.
 */
package com.privovio.almevia.di

import com.privovio.almevia.module.usecase.cellphone.sms.GetSmsCodeUseCase
import com.privovio.almevia.view.bind.cellphone.verify.MemberGalviLorVerifyViewModel
import com.privovio.almevia.view.bind.cellphone.verify.usecase.MemberGalviLorVerifyUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class MemberGalviLorVerifyViewModelFactory : Function2<Scope, DefinitionParameters, MemberGalviLorVerifyViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): MemberGalviLorVerifyViewModel {
        // The cellphone number is passed as the first definition parameter
        val cellphone = parameters.component1<String>()
        // The nested use cases are built here rather than taken from the scope, so each view model
        // gets its own instances of them.
        return MemberGalviLorVerifyViewModel(
            cellphone = cellphone,
            useCase = MemberGalviLorVerifyUseCase(
                getSmsCodeUseCase = GetSmsCodeUseCase(scope.get()),
                profileWeb = scope.get(),
                memberProfileCache = scope.get()
            )
        )
    }
}
