/*
 * Registers two Koin singletons for front-end logging: a Retrofit-generated FrontEndLoggerService
 * and a FrontEndLoggerWeb that wraps it with the backend Setting and Gson.
 */
package com.privovio.backend2.frontendlogger.di

import app.di.BackendQualifierProvider
import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.frontendlogger.service.FrontEndLoggerService
import com.privovio.backend2.frontendlogger.service.FrontEndLoggerWeb
import com.privovio.backend2.frontendlogger.service.FrontEndLoggerWebImpl
import com.google.gson.Gson
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Service的相關dependency injection
 */
val frontEndLoggerServiceModule = module {
    single<FrontEndLoggerService> {
        // The Retrofit instance is resolved through a qualifier from BackendQualifierProvider,
        // which receives this scope and the definition parameters it.
        val retrofit = get<Retrofit>(
            BackendQualifierProvider.backendRetrofitQualifier(this, "scope", it, "parameters")
        )
        retrofit.create(FrontEndLoggerService::class.java)
    }
    single<FrontEndLoggerWeb> {
        val setting = get<Setting>(BACKEND2_SETTING)
        // One Setting supplies both the default host (domainUrl) and the access token used by
        // every call, and get() resolves the service registered above.
        FrontEndLoggerWebImpl(
            baseHost = setting.domainUrl,
            service = get(),
            setting = setting,
            gson = get<Gson>(BACKEND2_GSON)
        )
    }
}
