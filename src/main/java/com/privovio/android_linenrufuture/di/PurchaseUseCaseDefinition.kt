/*
 * Provides a PurchaseUseCaseImpl to Koin, resolving its repository by type from the requesting
 * scope p1; the parameters p2 are not used.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.module.usecase.purchase.iap.PurchaseUseCaseImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class PurchaseUseCaseDefinition : Function2<Scope, DefinitionParameters, PurchaseUseCaseImpl> {

    override fun invoke(p1: Scope, p2: DefinitionParameters): PurchaseUseCaseImpl {
        return PurchaseUseCaseImpl(
            repository = p1.get()
        )
    }

    companion object {
        val instance = PurchaseUseCaseDefinition()
    }
}
