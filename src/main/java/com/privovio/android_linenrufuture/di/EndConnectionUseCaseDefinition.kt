/*
 * Supplies Koin with an EndConnectionUseCaseImpl whose repository is resolved by type from the
 * requesting scope.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.module.usecase.purchase.iap.EndConnectionUseCaseImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class EndConnectionUseCaseDefinition : Function2<Scope, DefinitionParameters, EndConnectionUseCaseImpl> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): EndConnectionUseCaseImpl {
        return EndConnectionUseCaseImpl(
            repository = scope.get()
        )
    }

    companion object {
        /**
         * The definition keeps no state, so this single instance can be reused wherever the
         * factory is needed.
         */
        val instance = EndConnectionUseCaseDefinition()
    }
}
