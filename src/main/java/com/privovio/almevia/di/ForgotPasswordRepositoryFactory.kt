/*
 * Creates the forgot-password repository around a ProfileWeb service resolved from the scope. The
 * factory's declared result is the concrete class ForgotPasswordRepositoryImpl.
 */
package com.privovio.almevia.di

import com.privovio.backend2.profile.service.ProfileWeb
import com.privovio.almevia.module.repository.forgotpassword.ForgotPasswordRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class ForgotPasswordRepositoryFactory : Function2<Scope, DefinitionParameters, ForgotPasswordRepositoryImpl> {
    companion object {
        val instance: ForgotPasswordRepositoryFactory = ForgotPasswordRepositoryFactory()
    }

    override fun invoke(scope: Scope, parameters: DefinitionParameters): ForgotPasswordRepositoryImpl {
        return ForgotPasswordRepositoryImpl(
            scope.get<ProfileWeb>()
        )
    }
}
