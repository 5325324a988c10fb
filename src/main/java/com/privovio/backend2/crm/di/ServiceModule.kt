/*
 * Registers Koin singletons for the CRM layer: a Retrofit-generated CrmService, and a CrmWeb
 * implementation that wraps it using the backend setting and Gson.
 */
package com.privovio.backend2.crm.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.crm.service.CrmService
import com.privovio.backend2.crm.service.CrmWeb
import com.privovio.backend2.crm.service.CrmWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

val crmServiceModule = module {
    single<CrmService> {
        get<Retrofit>(BACKEND2_RETROFIT).create(CrmService::class.java)
    }

    // The unqualified get() for service resolves to the CrmService singleton declared above.
    single<CrmWeb> {
        CrmWebImpl(
            setting = get(BACKEND2_SETTING),
            gson = get(BACKEND2_GSON),
            service = get()
        )
    }
}
