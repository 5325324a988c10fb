/*
 * Builds RemoteCommonMobileDataSource for Koin, passing it one positional dependency that Koin
 * resolves by the type of the constructor's first parameter.
 */
package com.privovio.community.di

import com.privovio.community.source.remote.service.mobile.common.RemoteCommonMobileDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class RemoteCommonMobileDataSourceDefinition : Function2<Scope, DefinitionParameters, RemoteCommonMobileDataSource> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): RemoteCommonMobileDataSource {
        // With no qualifier, exactly one binding of that type must be visible from this scope.
        return RemoteCommonMobileDataSource(scope.get())
    }

    companion object {
        val instance = RemoteCommonMobileDataSourceDefinition()
    }
}
