/*
 * Registers a Koin factory that creates a new BillingUseCaseImpl for each BillingUseCase request,
 * taking its BillingWeb and AuthorizationWeb from the same container.
 */
package com.privovio.purchase.di

import com.privovio.backend2.authorization.service.AuthorizationWeb
import com.privovio.backend2.billing.service.BillingWeb
import com.privovio.purchase.usecase.BillingUseCase
import com.privovio.purchase.usecase.BillingUseCaseImpl
import org.koin.dsl.module

val purchaseUseCaseModule = module {
    factory<BillingUseCase> {
        BillingUseCaseImpl(
            billingWeb = get<BillingWeb>(),
            authorizationWeb = get<AuthorizationWeb>()
        )
    }
}
