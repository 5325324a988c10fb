/*
 * Assembles BillingWebImpl for Koin from three scope lookups: the Gson and Setting registered
 * under their BACKEND2 qualifiers, and the unqualified BillingService, which billingServiceModule
 * supplies through BillingServiceFactory.
 */
package com.privovio.backend2.billing.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.billing.service.BillingService
import com.privovio.backend2.billing.service.BillingWeb
import com.privovio.backend2.billing.service.BillingWebImpl
import com.google.gson.Gson
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object BillingWebFactory : (Scope, DefinitionParameters) -> BillingWeb {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BillingWeb {
        val gson: Gson = scope.get(BACKEND2_GSON)
        // Resolved by type with no qualifier, so it matches the single<BillingService> definition,
        // which has to be loaded in the same Koin context.
        val billingService: BillingService = scope.get()
        val setting: Setting = scope.get(BACKEND2_SETTING)
        return BillingWebImpl(
            service = billingService,
            gson = gson,
            setting = setting)
    }
}
