/*
 * Registers two Koin singletons. One is a CellphoneService that Retrofit builds from the instance
 * qualified BACKEND2_RETROFIT. The other is the CellphoneWeb implementation, which gets that
 * service together with the qualified setting and Gson.
 */
package com.privovio.backend2.cellphone.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.cellphone.service.CellphoneService
import com.privovio.backend2.cellphone.service.CellphoneWeb
import com.privovio.backend2.cellphone.service.CellphoneWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

val cellphoneServiceModule = module {
    single {
        get<Retrofit>(BACKEND2_RETROFIT).create(CellphoneService::class.java)
    }
    single<CellphoneWeb> {
        // The unqualified get() for service resolves to the CellphoneService single declared
        // above, matched by type.
        CellphoneWebImpl(
            service = get(),
            setting = get(BACKEND2_SETTING),
            gson = get(BACKEND2_GSON)
        )
    }
}
