/*
 * Creates a RegistryCellphoneViewModel from two use cases resolved from the Koin scope: one for
 * requesting a cellphone verify code and one for Google sign-in.
 */
package com.privovio.almevia.di

import com.privovio.almevia.module.usecase.cellphone.requestverifycode.RequestCellphoneVerifyCodeUseCase
import com.privovio.almevia.module.usecase.login.googlesignin.GoogleSignInUseCase
import com.privovio.almevia.view.registery.cellphone.RegistryCellphoneViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class RegistryCellphoneViewModelFactory : Function2<Scope, DefinitionParameters, RegistryCellphoneViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): RegistryCellphoneViewModel {
        // The explicit types on these locals tell Koin which definition to resolve. This one is
        // resolved before the Google sign-in use case.
        val requestCellphoneVerifyCodeUseCase: RequestCellphoneVerifyCodeUseCase = scope.get()
        val googleSignInUseCase: GoogleSignInUseCase = scope.get()
        // Named arguments keep each local matched to its parameter whatever the order of lookups
        // above.
        return RegistryCellphoneViewModel (
            googleSignInUseCase = googleSignInUseCase,
            requestCellphoneVerifyCodeUseCase = requestCellphoneVerifyCodeUseCase
        )
    }
}
