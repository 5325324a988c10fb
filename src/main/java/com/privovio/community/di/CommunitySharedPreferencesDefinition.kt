/*
 * Builds the community preferences wrapper for Koin. It fetches the SharedPreferences bound under
 * a named qualifier and wraps it, ignoring the passed parameters.
 */
package com.privovio.community.di

import android.content.SharedPreferences
import com.privovio.community.utils.CommunitySharedPreferencesImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CommunitySharedPreferencesDefinition :
    (Scope, DefinitionParameters) -> CommunitySharedPreferencesImpl {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): CommunitySharedPreferencesImpl {
        // If this qualifier has no binding in the resolving scope, Koin fails while creating the
        // wrapper.
        val sharedPreferences: SharedPreferences = scope.get(COMMUNITY_SHARED_PREFERENCES_INSTANCES)
        return CommunitySharedPreferencesImpl(sharedPreferences)
    }
}
