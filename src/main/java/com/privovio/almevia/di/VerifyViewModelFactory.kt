/*
 * Creates the verify view model from the scope's GalviLorRepository and a VerifyData that the
 * caller passes in at resolution time. The other factories here ignore their parameters.
 */
package com.privovio.almevia.di

import com.privovio.almevia.module.repository.GalviLorRepository
import com.privovio.almevia.module.variable.VerifyData
import com.privovio.almevia.view.visitbind.verify.VerifyViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class VerifyViewModelFactory : Function2<Scope, DefinitionParameters, VerifyViewModel> {
    companion object {
        val instance: VerifyViewModelFactory = VerifyViewModelFactory()
    }

    override fun invoke(scope: Scope, parameters: DefinitionParameters): VerifyViewModel {
        // Destructuring takes the first definition parameter as VerifyData, so the caller must
        // supply one in that position or resolution fails.
        val (verifyData: VerifyData) = parameters
        return VerifyViewModel(
            scope.get<GalviLorRepository>(),
            verifyData
        )
    }
}
