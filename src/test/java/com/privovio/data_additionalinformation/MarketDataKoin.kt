/*
 * startMarketDataKoin starts the global Koin with the app's backend base, revisit-service, helper,
 * websocket, data-source and repository modules. It also adds one module that builds
 * DomainSharedPreferencesManager over the "app_information" SharedPreferences with a Gson
 * instance. Before returning the Koin, it sets domainUrl on the Setting bound to BACKEND2_SETTING.
 * Every caller must stopKoin before calling it again in the same JVM, as the tests' tearDown
 * methods do.
 */
package com.privovio.data_additionalinformation

import android.app.Application
import com.google.gson.Gson
import com.privovio.android_linenrufuture.di.additionInformationHelperModule
import com.privovio.android_linenrufuture.di.additionalInformationDataSourceModule
import com.privovio.android_linenrufuture.di.additionalInformationRepositoryModule
import com.privovio.android_linenrufuture.di.additionalInformationWebSocketDtaSourceModule
import com.privovio.android_linenrufuture.model.remoteconfig.CustomRemoteConfig
import com.privovio.android_linenrufuture.module.sharedpreference.AppInformationSharedPreference
import com.privovio.android_linenrufuture.module.sharedpreference.DomainSharedPreferencesManager
import com.privovio.backend2.additioninformationrevisit.di.additionalInformationRevisitServiceModule
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.di.backendBaseModule
import com.privovio.backend2.base.model.setting.Setting
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.dsl.module

/** Starts the market-data modules of the app's graph, with the backend's revisit service pointed at the stand-in. */
fun startMarketDataKoin(context: Application): Koin {
    // startKoin registers the graph globally, which is how GlobalContext.get() in other tests
    // finds it.
    val koin = startKoin {
        androidContext(context)
        modules(
            backendBaseModule, additionalInformationRevisitServiceModule,
            module {
                // single gives one shared manager for the whole graph. Mode 0 is
                // Context.MODE_PRIVATE.
                single {
                    DomainSharedPreferencesManager(
                        CustomRemoteConfig,
                        AppInformationSharedPreference(context.getSharedPreferences("app_information", 0), Gson())
                    )
                }
            },
            additionInformationHelperModule, additionalInformationWebSocketDtaSourceModule,
            additionalInformationDataSourceModule, additionalInformationRepositoryModule
        )
    }.koin
    // As the Application's setBackend2Setting does.
    koin.get<Setting>(BACKEND2_SETTING).domainUrl = "https://mobile.service.example/"
    // Returned so callers can resolve from this graph directly.
    return koin
}
