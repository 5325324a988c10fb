/*
 * Registers Koin singletons that turn the backend2-qualified Retrofit into a NotificationService
 * and wrap it, with the backend2 Gson and Setting, in one NotificationWebImpl.
 */
package com.privovio.backend2.notification.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.notification.service.NotificationService
import com.privovio.backend2.notification.service.NotificationWeb
import com.privovio.backend2.notification.service.NotificationWebImpl
import com.google.gson.Gson
import org.koin.dsl.module
import retrofit2.Retrofit

val notificationServiceModule = module {
    single<NotificationService> {
        // Retrofit generates the interface implementation; this resolves only if the
        // BACKEND2_RETROFIT binding is loaded too.
        get<Retrofit>(BACKEND2_RETROFIT).create(
            NotificationService::class.java
        )
    }

    single<NotificationWeb> {
        // The service is fetched unqualified, matching the single declared above.
        NotificationWebImpl(
            gson = get<Gson>(BACKEND2_GSON),
            service = get<NotificationService>(),
            setting = get<Setting>(BACKEND2_SETTING)
        )
    }
}
