package com.privovio.almevia.di

import android.content.SharedPreferences
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.almevia.util.AlmeViaSharedPreferenceManager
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
    single<SharedPreferences>(
        qualifier = LOGIN_MEMBER_PROFILE_SHARED_PREF_NAMED,
        definition = MemberProfilePreferencesFactory.instance
    )

    single<AlmeViaSharedPreferenceManager>(definition = SharedPreferenceManagerFactory.instance)

    // Replaces the backend setting definition registered by the backend module
    // Without override = true, Koin would reject this second definition under BACKEND2_SETTING.
    single<Setting>(qualifier = BACKEND2_SETTING, override = true, definition = Backend2SettingFactory.instance)
}
