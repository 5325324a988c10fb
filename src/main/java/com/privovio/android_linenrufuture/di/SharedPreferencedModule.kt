/*
 * Registers the app's preference stores in one Koin module as singletons, each built by its own
 * definition object, so every consumer in the same Koin context shares one instance of each store.
 * The SharedPreferences entry has a name qualifier and must be requested with that exact name.
 */
package com.privovio.android_linenrufuture.di

import android.content.SharedPreferences
import com.privovio.android_linenrufuture.module.sharedpreference.AppInformationSharedPreference
import com.privovio.android_linenrufuture.module.sharedpreference.AppRecordSharedPreference
import com.privovio.android_linenrufuture.module.sharedpreference.DomainSharedPreferencesManager
import com.privovio.android_linenrufuture.module.sharedpreference.UserInformationSharedPreference
import org.koin.core.qualifier.named
import org.koin.dsl.module

val sharedPreferenceModule = module {

    // This definition is passed as the object itself; the others are passed through an instance
    // property.
    single<UserInformationSharedPreference>(definition = UserInformationSharedPreferenceDefinition)

    single<AppInformationSharedPreference>(definition = AppInformationSharedPreferenceDefinition)

    single<AppRecordSharedPreference>(definition = AppRecordSharedPreferenceFactory.instance)

    // Single, so the member's preference file is chosen once, at first resolution; later member
    // changes do not switch files.
    single<SharedPreferences>(named("getSharePreferenceByUser"), definition = UserSharedPreferenceFactory.instance)

    single<DomainSharedPreferencesManager>(definition = DomainSharedPreferencesManagerDefinition.instance)
}
