/*
 * Registers preference, user and Gson definitions, each built by a definition helper given the
 * Koin scope and call parameters; qualifiers keep them apart from other bindings of the same
 * types.
 */
package com.privovio.community.di

import android.content.SharedPreferences
import com.privovio.community.utils.CommunitySharedPreferences
import com.privovio.community.variable.User
import com.google.gson.Gson
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * 自建sharedPerferences
 */
val COMMUNITY_SHARED_PREFERENCES_NAME = named("community_sharedPreferences")

/**
 * 自建Gson
 */
val COMMUNITY_GSON_NAME = named("community_gson")

/**
 * google 提供的sharedPreferences
 */
internal val COMMUNITY_SHARED_PREFERENCES_INSTANCES = named("community_shared_preferences_instances")

val communityBaseModule = module {
    single<CommunitySharedPreferences>(COMMUNITY_SHARED_PREFERENCES_NAME) { CommunitySharedPreferencesDefinition(this, it) }

    single<SharedPreferences>(COMMUNITY_SHARED_PREFERENCES_INSTANCES) { SharedPreferencesDefinition.instance(this, it) }

    // As a factory, every get<User>() reruns UserDefinition.instance instead of reusing one stored
    // result.
    factory<User> { UserDefinition.instance(this, it) }

    /**
     * Gson
     */
    single<Gson>(COMMUNITY_GSON_NAME) { GsonDefinition.instance(this, it) }
}
