/*
 * Supplies Koin with a StartConnectionUseCaseImpl whose repository is resolved by type from the
 * requesting scope.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.module.usecase.purchase.iap.StartConnectionUseCaseImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class StartConnectionUseCaseDefinition : Function2<Scope, DefinitionParameters, StartConnectionUseCaseImpl> {

    /**
     * No definition parameters are read, so each creation depends only on what the scope can
     * resolve.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): StartConnectionUseCaseImpl {
        return StartConnectionUseCaseImpl(
            repository = scope.get()
        )
    }

    companion object {
        val instance = StartConnectionUseCaseDefinition()
    }
}
