/*
 * Constructs CmoneyPurchaseRepositoryImpl from four collaborators taken from the Koin scope. The
 * definition parameters are ignored.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.repositories.purchase.CmoneyPurchaseRepositoryImpl
import com.privovio.backend2.base.di.BACKEND2_GSON
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class CmoneyPurchaseRepositoryFactory: Function2<Scope, DefinitionParameters, CmoneyPurchaseRepositoryImpl>{
    companion object {
        val instance = CmoneyPurchaseRepositoryFactory()
    }
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CmoneyPurchaseRepositoryImpl {
        // Only gson is looked up by qualifier. The other three are resolved by their parameter
        // types, so each needs an unqualified definition in the scope.
        return CmoneyPurchaseRepositoryImpl(
            authWeb = scope.get(),
            userInformationSharedPreference = scope.get(),
            userAuthUseCase = scope.get(),
            gson = scope.get(BACKEND2_GSON)
        )
    }
}
