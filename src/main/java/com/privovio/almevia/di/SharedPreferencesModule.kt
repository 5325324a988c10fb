package com.privovio.almevia.di

import android.content.SharedPreferences
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.almevia.util.AlmeViaSharedPreferenceManager
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

const val LOGIN_LIBRARY_MEMBER_PROFILE_KEY =
    "almeVia_member_profile_sharedPreferences_key"
private val memberProfileQualifier = named("login_library_memberProfile_named")
val LOGIN_MEMBER_PROFILE_SHARED_PREF_NAMED
    get() = memberProfileQualifier
val loginSharedPreferencesModule = module {
    // Qualified so it is kept apart from other SharedPreferences; memberProfileCacheModule looks
    // it up by this same qualifier.
    single<SharedPreferences>(qualifier = LOGIN_MEMBER_PROFILE_SHARED_PREF_NAMED) {
        MemberProfilePreferencesFactory(context = androidApplication())
    }

    single<AlmeViaSharedPreferenceManager> {
        SharedPreferenceManagerFactory(context = androidContext())
    }

    // Replaces the backend setting definition registered by the backend module
    single<Setting>(qualifier = BACKEND2_SETTING, override = true) {
        // Without override = true, Koin would reject this second definition under
        // BACKEND2_SETTING.
        Backend2SettingFactory(context = androidContext())
    }
}
