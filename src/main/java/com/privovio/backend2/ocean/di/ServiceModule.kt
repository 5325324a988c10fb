/*
 * Registers Koin singletons for the ocean backend: an OceanService proxy created from the
 * BACKEND2_RETROFIT instance, and an OceanWebImpl built from that service plus the qualified Gson
 * and setting.
 */
package com.privovio.backend2.ocean.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.ocean.service.OceanService
import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.backend2.ocean.service.OceanWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Service相關Koin module
 */
val oceanServiceModule = module {
    single<OceanService> {
        get<Retrofit>(BACKEND2_RETROFIT).create(OceanService::class.java)
    }
    single<OceanWeb> {
        // The unqualified get() resolves the OceanService single declared above.
        OceanWebImpl(
            gson = get(BACKEND2_GSON),
            oceanService = get(),
            setting = get(BACKEND2_SETTING),
        )
    }
}
