/*
 * Koin module that registers two singletons: the activity Retrofit service and the ActivityWeb
 * implementation, both built from qualified backend2 dependencies.
 */
package com.privovio.backend2.activity.di

import com.privovio.backend2.activity.service.ActivityService
import com.privovio.backend2.activity.service.ActivityWeb
import com.privovio.backend2.activity.service.ActivityWebImpl
import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.base.di.BACKEND2_SETTING
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Activity 活動 service module
 *
 * @see com.privovio.backend2.activity.service.ActivityService
 */
val activityServiceModule = module {
  // Built once from the Retrofit instance qualified as BACKEND2_RETROFIT, so it uses that client's
  // configuration.
  single {
    get<Retrofit>(BACKEND2_RETROFIT).create(ActivityService::class.java)
  }
  // The last get() has no qualifier, so Koin resolves it by the constructor parameter's type
  // alone.
  single<ActivityWeb> {
    ActivityWebImpl(
      get(qualifier = BACKEND2_SETTING),
      get(qualifier = BACKEND2_GSON),
      get()
    )
  }
}
