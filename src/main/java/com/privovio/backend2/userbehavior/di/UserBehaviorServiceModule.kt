/*
 * Registers Koin singletons for user-behavior calls: UserBehaviorService is created by a
 * backend-qualified Retrofit instance, and UserBehaviorWeb wraps it with the backend's Gson and
 * setting, so resolving UserBehaviorWeb also resolves the service.
 */
package com.privovio.backend2.userbehavior.di

import app.di.BackendQualifierProvider
import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.userbehavior.service.UserBehaviorService
import com.privovio.backend2.userbehavior.service.UserBehaviorWeb
import com.privovio.backend2.userbehavior.service.UserBehaviorWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

val userBehaviorServiceModule = module {
    single<UserBehaviorService> {
        // The Retrofit is chosen by a qualifier built from this scope and the parameters of the
        // first resolution; later resolutions reuse that instance.
        get<Retrofit>(BackendQualifierProvider.backendRetrofitQualifier(this, "scope", it, "parameters")).create(UserBehaviorService::class.java)
    }
    single<UserBehaviorWeb> {
        UserBehaviorWebImpl(
            gson = get(BACKEND2_GSON),
            userBehaviorService = get(),
            setting = get(BACKEND2_SETTING)
        )
    }
}
