/*
 * Registers two Koin singletons. One is a CommonService built from the Retrofit instance qualified
 * BACKEND2_RETROFIT. The other is a CommonWeb built from that service with the qualified Gson and
 * Setting.
 */
package com.privovio.backend2.common.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.common.service.CommonService
import com.privovio.backend2.common.service.CommonWeb
import com.privovio.backend2.common.service.CommonWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

val commonServiceModule = module {
    single {
        get<Retrofit>(BACKEND2_RETROFIT).create(CommonService::class.java)
    }
    single<CommonWeb> {
        // service = get() picks the CommonService single by its type; gson and setting need
        // qualifiers.
        CommonWebImpl(
            service = get(),
            gson = get(BACKEND2_GSON),
            setting = get(BACKEND2_SETTING)
        )
    }
}
