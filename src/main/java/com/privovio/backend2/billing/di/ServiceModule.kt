/*
 * Registers BillingService and BillingWeb as Koin singletons, each built once by its factory when
 * first requested.
 */
package com.privovio.backend2.billing.di

import com.privovio.backend2.billing.service.BillingService
import com.privovio.backend2.billing.service.BillingWeb
import org.koin.dsl.module

val billingServiceModule = module {
    single<BillingService> { BillingServiceFactory(this, it) }
    single<BillingWeb> { BillingWebFactory(this, it) }
}
