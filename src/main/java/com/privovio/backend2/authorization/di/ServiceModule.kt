/*
 * Koin module that registers two singletons: a Retrofit-generated AuthorizationService, and an
 * AuthorizationWebImpl exposed as AuthorizationWeb.
 */
package com.privovio.backend2.authorization.di

import com.privovio.backend2.authorization.service.AuthorizationService
import com.privovio.backend2.authorization.service.AuthorizationWeb
import com.privovio.backend2.authorization.service.AuthorizationWebImpl
import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.base.di.BACKEND2_SETTING
import org.koin.dsl.module
import retrofit2.Retrofit

val authorizationServiceModule = module {
    single {
        // The qualifier selects the backend2 Retrofit, so the service uses its base URL and
        // converters.
        get<Retrofit>(BACKEND2_RETROFIT).create(AuthorizationService::class.java)
    }
    single<AuthorizationWeb> {
        // The unqualified get() for service resolves the AuthorizationService singleton defined
        // above.
        AuthorizationWebImpl(
            service = get(),
            gson = get(BACKEND2_GSON),
            setting = get(BACKEND2_SETTING)
        )
    }
}
