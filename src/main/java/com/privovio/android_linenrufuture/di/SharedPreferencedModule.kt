package com.privovio.android_linenrufuture.di

import android.content.Context
import com.privovio.android_linenrufuture.module.sharedpreference.AppInformationSharedPreference
import com.privovio.android_linenrufuture.module.sharedpreference.AppRecordSharedPreference
import com.privovio.android_linenrufuture.module.sharedpreference.DomainSharedPreferencesManager
import com.privovio.android_linenrufuture.module.sharedpreference.UserInformationSharedPreference
import org.koin.core.qualifier.named
import org.koin.dsl.module

val sharedPreferenceModule = module {

    // Shared by the store and by the named preference below, which reads its key.
    single<UserInformationSharedPreference> {
        UserInformationSharedPreference(get())
    }

    single<AppInformationSharedPreference> {
        AppInformationSharedPreference(get())
    }

    single {
        AppRecordSharedPreference(get())
    }

    // Single, so the user's preference key is read once, at first resolution; later key changes do
    // not switch files. Mode 0 is MODE_PRIVATE.
    single(named("getSharePreferenceByUser")) {
        get<Context>().getSharedPreferences(get<UserInformationSharedPreference>().getSharedPreferenceKey(), 0)
    }

    single {
        DomainSharedPreferencesManager(get())
    }
}
