/*
 * Koin module that creates the Retrofit service from the BACKEND2_RETROFIT instance. It wraps that
 * service in the web implementation together with the backend2 setting and Gson.
 */
package com.privovio.backend2.additioninformationrevisit.di

import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitService
import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWebImpl
import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.google.gson.Gson
import org.koin.dsl.module
import retrofit2.Retrofit

val additionalInformationRevisitServiceModule = module {
    // Declared as single, so Retrofit.create runs once and the same proxy is reused.
    single<AdditionalInformationRevisitService> {
        get<Retrofit>(BACKEND2_RETROFIT).create(AdditionalInformationRevisitService::class.java)
    }

    single<AdditionalInformationRevisitWeb> {
        // service = get() resolves the unqualified service single declared above.
        AdditionalInformationRevisitWebImpl(
            setting = get(BACKEND2_SETTING),
            service = get(),
            gson = get<Gson>(BACKEND2_GSON)
        )
    }
}
