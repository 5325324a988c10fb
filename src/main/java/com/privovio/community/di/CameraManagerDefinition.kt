/*
 * Builds a CameraManager for Koin from the Android context, the CommunitySharedPreferences bound
 * under the shared preferences qualifier, and a database dependency resolved by type alone.
 */
package com.privovio.community.di

import com.privovio.community.utils.CommunitySharedPreferences
import com.privovio.community.utils.camara.CameraManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

object CameraManagerDefinition {
    val instance: Definition<CameraManager> = {
        CameraManager(
            context = androidContext(),
            communitySharedPreferences = get<CommunitySharedPreferences>(qualifier = COMMUNITY_SHARED_PREFERENCES_NAME),
            dataBase = get()
        )
    }
}
