/*
 * Supplies a purchase repository that takes no dependencies, so no other definition needs to be
 * registered before it.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.repositories.purchase.PurchaseRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class PurchaseRepositoryDefinition :
    Function2<Scope, DefinitionParameters, PurchaseRepositoryImpl> {
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): PurchaseRepositoryImpl {
        // Each call returns a new object; whether one is shared depends on how the definition is
        // registered.
        return PurchaseRepositoryImpl()
    }

    companion object {
        val instance = PurchaseRepositoryDefinition()
    }
}
