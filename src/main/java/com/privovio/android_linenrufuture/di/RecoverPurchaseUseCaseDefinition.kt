/*
 * Builds the purchase-recovery use case on top of the in-app purchase repository.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.module.usecase.purchase.iap.RecoverPurchaseUseCaseImpl
import com.privovio.android_linenrufuture.repositories.purchase.IapRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class RecoverPurchaseUseCaseDefinition :
    Function2<Scope, DefinitionParameters, RecoverPurchaseUseCaseImpl> {
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): RecoverPurchaseUseCaseImpl {
        return RecoverPurchaseUseCaseImpl(
            repository = scope.get<IapRepository>()
        )
    }

    companion object {
        val instance = RecoverPurchaseUseCaseDefinition()
    }
}
