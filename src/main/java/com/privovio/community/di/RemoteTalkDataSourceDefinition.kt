/*
 * Builds RemoteTalkDataSource for Koin from two scope lookups: a setting bound under the
 * BACKEND2_SETTING qualifier and a talk service resolved by type.
 */
package com.privovio.community.di

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.community.source.remote.service.talk.RemoteTalkDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class RemoteTalkDataSourceDefinition : Function2<Scope, DefinitionParameters, RemoteTalkDataSource> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): RemoteTalkDataSource {
        // The setting lookup depends on a binding registered under the imported backend2 qualifier
        // being visible from this scope.
        return RemoteTalkDataSource(
            setting = scope.get(BACKEND2_SETTING),
            talkService = scope.get()
        )
    }

    companion object {
        val instance = RemoteTalkDataSourceDefinition()
    }
}
