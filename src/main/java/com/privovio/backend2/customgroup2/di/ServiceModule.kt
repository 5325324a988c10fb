/*
 * Registers two Koin singletons, each built lazily on first lookup. The Retrofit service is
 * created from the instance qualified as BACKEND2_RETROFIT. The web implementation takes the
 * qualified setting and Gson, and its unqualified get() resolves to the service single above.
 */
package com.privovio.backend2.customgroup2.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.customgroup2.service.CustomGroup2Service
import com.privovio.backend2.customgroup2.service.CustomGroup2Web
import com.privovio.backend2.customgroup2.service.CustomGroup2WebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

val customGroup2ServiceModule = module {
    single<CustomGroup2Service> {
        get<Retrofit>(BACKEND2_RETROFIT).create(CustomGroup2Service::class.java)
    }

    single<CustomGroup2Web> {
        CustomGroup2WebImpl(
            setting = get(BACKEND2_SETTING),
            gson = get(BACKEND2_GSON),
            service = get()
        )
    }
}
