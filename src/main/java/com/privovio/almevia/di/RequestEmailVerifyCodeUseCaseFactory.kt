/*
 * Builds a RequestEmailVerifyCodeUseCase on the signUpRepository resolved from the Koin scope,
 * with the definition parameters left unused.
 */
package com.privovio.almevia.di

import com.privovio.almevia.module.usecase.email.requestverifycode.RequestEmailVerifyCodeUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class RequestEmailVerifyCodeUseCaseFactory : Function2<Scope, DefinitionParameters, RequestEmailVerifyCodeUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RequestEmailVerifyCodeUseCase {
        return RequestEmailVerifyCodeUseCase(signUpRepository = scope.get())
    }

}
