/*
 * Builds a GalviLorRepository from the scope's ProfileWeb service. The registration and verify
 * view model factories in this package resolve GalviLorRepository by type, and this factory can
 * supply it.
 */
package com.privovio.almevia.di

import com.privovio.backend2.profile.service.ProfileWeb
import com.privovio.almevia.module.repository.GalviLorRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class GalviLorRepositoryFactory : Function2<Scope, DefinitionParameters, GalviLorRepository> {
    companion object {
        val instance: GalviLorRepositoryFactory = GalviLorRepositoryFactory()
    }

    override fun invoke(scope: Scope, parameters: DefinitionParameters): GalviLorRepository {
        // The remaining constructor parameter keeps its default value
        return GalviLorRepository(
            scope.get<ProfileWeb>()
        )
    }
}
