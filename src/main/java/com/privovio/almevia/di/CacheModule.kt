/*
 * Registers one MemberProfileCache with Koin: the member-profile SharedPreferences, fetched by
 * qualifier, and a MemberProfileManager that draws on CommonWeb and CellphoneWeb through a
 * MemberProfileDataProvider.
 */
package com.privovio.almevia.di

import android.content.SharedPreferences
import com.privovio.backend2.cellphone.service.CellphoneWeb
import com.privovio.backend2.common.service.CommonWeb
import com.privovio.almevia.module.manager.MemberProfileManager
import com.privovio.almevia.module.provider.data.MemberProfileDataProvider
import com.privovio.almevia.util.MemberProfileCache
import org.koin.dsl.module

val memberProfileCacheModule = module {
    single {
        // Resolves only if a module such as loginSharedPreferencesModule binds SharedPreferences
        // under this qualifier.
        val sharePreference: SharedPreferences = get(LOGIN_MEMBER_PROFILE_SHARED_PREF_NAMED)
        val commonWeb: CommonWeb = get()
        val cellphoneWeb: CellphoneWeb = get()
        val memberProfileDataProvider = MemberProfileDataProvider(
            commonWeb = commonWeb,
            cellphoneWeb = cellphoneWeb
        )
        val memberProfileManager = MemberProfileManager(
            dataProvider = memberProfileDataProvider
        )
        MemberProfileCache(
            sharedPreferences = sharePreference,
            profileManager = memberProfileManager
        )
    }
}
