/*
 * Koin module that creates Notification2Service from the BACKEND2_RETROFIT Retrofit and builds
 * Notification2Web as Notification2WebImpl from it and the qualified gson and setting. Both are
 * single, so each Koin container holds one of each.
 */
package com.privovio.backend2.notification2.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.notification2.service.Notification2Service
import com.privovio.backend2.notification2.service.Notification2Web
import com.privovio.backend2.notification2.service.Notification2WebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

val notification2ServiceModule = module {
    // With no type argument, the definition is registered under the type create returns,
    // Notification2Service, which the get() below resolves.
    single {
        get<Retrofit>(BACKEND2_RETROFIT).create(Notification2Service::class.java)
    }
    single<Notification2Web> {
        Notification2WebImpl(
            gson = get(BACKEND2_GSON),
            service = get(),
            setting = get(BACKEND2_SETTING)
        )
    }
}
