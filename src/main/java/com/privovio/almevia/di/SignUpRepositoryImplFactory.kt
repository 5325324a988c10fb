/*
 * Supplies the concrete SignUpRepositoryImpl, wired with a profileWeb from the scope, but returns
 * it as the SignUpRepository interface.
 */
package com.privovio.almevia.di

import com.privovio.almevia.module.repository.singup.SignUpRepository
import com.privovio.almevia.module.repository.singup.SignUpRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Because the declared result type is the interface, callers see only SignUpRepository and not the
 * implementation class.
 */
class SignUpRepositoryImplFactory : Function2<Scope, DefinitionParameters, SignUpRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SignUpRepository {
        return SignUpRepositoryImpl(
            profileWeb = scope.get(),
        )
    }
}
