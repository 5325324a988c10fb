/*
 * Registers two Koin singletons for trial features: a Retrofit-generated TrialService, and a
 * TrialWeb built from that service plus the backend's Gson and setting, so TrialWeb resolution
 * pulls TrialService from the same graph.
 */
package com.privovio.backend2.trial.di

import app.di.BackendQualifierProvider
import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.trial.service.TrialService
import com.privovio.backend2.trial.service.TrialWeb
import com.privovio.backend2.trial.service.TrialWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

val trialServiceModule = module {
    single<TrialService> {
        // Because this is a single, the qualifier is computed once, at first resolution, from the
        // current scope and the definition parameters.
        get<Retrofit>(BackendQualifierProvider.backendRetrofitQualifier(this, "scope", it, "parameters")).create(TrialService::class.java)
    }
    single<TrialWeb> {
        TrialWebImpl(
            gson = get(BACKEND2_GSON),
            setting = get(BACKEND2_SETTING),
            trialService = get()
        )
    }
}
