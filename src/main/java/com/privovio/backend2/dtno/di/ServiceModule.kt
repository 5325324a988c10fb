/*
 * Koin module for the Dtno API that registers two lazily created singletons: a Retrofit proxy for
 * DtnoService, and a DtnoWeb implementation built from that proxy plus the qualified Gson and
 * Setting instances.
 */
package com.privovio.backend2.dtno.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.dtno.service.DtnoService
import com.privovio.backend2.dtno.service.DtnoWeb
import com.privovio.backend2.dtno.service.DtnoWebImpl
import com.google.gson.Gson
import org.koin.dsl.module
import retrofit2.Retrofit

val dtnoServiceModule = module {

    single<DtnoService> {
        // Uses the qualified BACKEND2_RETROFIT instance, so the endpoints share that Retrofit's
        // base URL and converters.
        get<Retrofit>(BACKEND2_RETROFIT).create(DtnoService::class.java)
    }

    single<DtnoWeb> {
        val service = get<DtnoService>()
        val gson: Gson = get(BACKEND2_GSON)
        val setting: Setting = get(BACKEND2_SETTING)

        DtnoWebImpl(
            gson = gson,
            service = service,
            setting = setting,
        )
    }
}
