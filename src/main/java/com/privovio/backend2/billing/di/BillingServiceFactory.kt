/*
 * Builds BillingService as a Koin definition function by letting the Retrofit instance registered
 * under BACKEND2_RETROFIT generate an implementation of the interface.
 */
package com.privovio.backend2.billing.di

import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.billing.service.BillingService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object BillingServiceFactory : (Scope, DefinitionParameters) -> BillingService {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): BillingService {
        val retrofit: Retrofit = scope.get(BACKEND2_RETROFIT)
        // Retrofit returns a runtime proxy whose HTTP calls are built from the interface's
        // annotations.
        return retrofit.create(BillingService::class.java)
    }

}
