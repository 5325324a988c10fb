/*
 * Builds a TrialRepositoryImpl for Koin. The trial web client comes from the scope by type, and
 * Gson comes by the BACKEND2_GSON qualifier. Remote config is taken from the Firebase singleton,
 * not from Koin.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.repositories.TrialRepositoryImpl
import com.privovio.backend2.base.di.BACKEND2_GSON
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class TrialRepositoryDefinition private constructor() :
    Function2<Scope, DefinitionParameters, TrialRepositoryImpl> {
    /**
     * Parameters passed at resolution are not read; every input comes from the scope or the
     * Firebase singleton.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters) = TrialRepositoryImpl(
        trialWeb = p1.get(),
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance(),
        gson = p1.get(qualifier = BACKEND2_GSON)
    )

    companion object {
        val instance = TrialRepositoryDefinition()
    }
}
