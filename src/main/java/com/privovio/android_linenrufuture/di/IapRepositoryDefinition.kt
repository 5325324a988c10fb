/*
 * Builds the in-app purchase repository from the billing use case, the user-information shared
 * preference, the login auth use case and the backend Gson, all found in Koin. invoke declares
 * IapRepository as its result, not the implementation class, so consumers such as
 * RecoverPurchaseUseCaseDefinition can ask for the interface alone.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.module.sharedpreference.UserInformationSharedPreference
import com.privovio.android_linenrufuture.module.usecase.LoginUserAuthUseCase
import com.privovio.android_linenrufuture.repositories.purchase.IapRepository
import com.privovio.android_linenrufuture.repositories.purchase.IapRepositoryImpl
import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.purchase.usecase.BillingUseCase
import com.google.gson.Gson
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class IapRepositoryDefinition :
    Function2<Scope, DefinitionParameters, IapRepository> {
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): IapRepository {
        return IapRepositoryImpl(
            billingUseCase = scope.get<BillingUseCase>(),
            userInformationSharedPreference = scope.get<UserInformationSharedPreference>(),
            userAuthUseCase = scope.get<LoginUserAuthUseCase>(),
            gson = scope.get<Gson>(qualifier = BACKEND2_GSON)
        )
    }

    companion object {
        val instance = IapRepositoryDefinition()
    }
}
