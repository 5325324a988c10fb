/*
 * Registers identity-provider singletons with Koin. The IdentityProviderService proxy is built
 * from the Retrofit bound under BACKEND2_RETROFIT. IdentityProviderWebImpl receives that proxy by
 * type, plus the setting and Gson bound under their qualifiers.
 */
package com.privovio.backend2.identityprovider.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.identityprovider.service.IdentityProviderService
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.backend2.identityprovider.service.IdentityProviderWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

val identityProviderServiceModule = module {
    single {
        get<Retrofit>(BACKEND2_RETROFIT).create(IdentityProviderService::class.java)
    }
    single<IdentityProviderWeb> {
        IdentityProviderWebImpl(
            service = get(),
            setting = get(BACKEND2_SETTING),
            gson = get(BACKEND2_GSON)
        )
    }
}
