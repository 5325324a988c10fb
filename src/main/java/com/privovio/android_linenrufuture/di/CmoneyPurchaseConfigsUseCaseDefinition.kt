/*
 * Creates the use case that reads purchase configuration and wires it to the purchase repository
 * found in the Koin scope.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.module.usecase.purchase.cmoney.GetCmoneyPurchaseConfigsUseCaseImpl
import com.privovio.android_linenrufuture.repositories.purchase.CmoneyPurchaseRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class CmoneyPurchaseConfigsUseCaseDefinition :
    Function2<Scope, DefinitionParameters, GetCmoneyPurchaseConfigsUseCaseImpl> {
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): GetCmoneyPurchaseConfigsUseCaseImpl {
        // Koin's get throws if no CmoneyPurchaseRepository is registered, so that definition must
        // be loaded in the same Koin setup as this one.
        return GetCmoneyPurchaseConfigsUseCaseImpl(repository = scope.get<CmoneyPurchaseRepository>())
    }

    companion object {
        val instance = CmoneyPurchaseConfigsUseCaseDefinition()
    }
}
